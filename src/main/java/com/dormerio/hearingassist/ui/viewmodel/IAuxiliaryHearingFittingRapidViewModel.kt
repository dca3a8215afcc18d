package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 助听快速复诊
 */
interface IAuxiliaryHearingFittingRapidViewModel : IBaseViewModel

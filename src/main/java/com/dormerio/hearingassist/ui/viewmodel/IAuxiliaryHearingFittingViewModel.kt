package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 助听复测
 */
interface IAuxiliaryHearingFittingViewModel : IBaseViewModel

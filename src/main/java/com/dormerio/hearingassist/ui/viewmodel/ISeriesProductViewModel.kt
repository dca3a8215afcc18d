package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 系列产品
 */
interface ISeriesProductViewModel : IBaseViewModel

package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 听力报告
 */
interface IReportViewModel : IBaseViewModel

package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 日志
 */
interface ILogViewModel : IBaseViewModel

package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 启动
 */
interface ILauncherViewModel : IBaseViewModel

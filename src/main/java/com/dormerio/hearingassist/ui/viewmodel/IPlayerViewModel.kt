package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 播放器
 */
interface IPlayerViewModel : IBaseViewModel

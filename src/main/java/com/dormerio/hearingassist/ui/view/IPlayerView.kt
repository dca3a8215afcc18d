package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//播放器
interface IPlayerView:IBaseView

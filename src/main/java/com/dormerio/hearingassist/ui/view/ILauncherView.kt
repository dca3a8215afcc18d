package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//启动器
interface ILauncherView:IBaseView

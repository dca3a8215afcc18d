package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//日志
interface ILogView:IBaseView

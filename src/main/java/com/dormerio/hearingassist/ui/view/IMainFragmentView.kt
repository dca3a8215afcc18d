package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//主界面
interface IMainFragmentView:IBaseView

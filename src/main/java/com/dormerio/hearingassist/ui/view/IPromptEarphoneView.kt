package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//耳机提示界面
interface IPromptEarphoneView:IBaseView

package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//问题界面
interface IQuestionView:IBaseView

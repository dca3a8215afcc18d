package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//保存提示界面
interface IPromptHearingAssistSaveView:IBaseView

package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//提示界面
interface IPromptBluetoothView:IBaseView

package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//连接器
interface IConnectorView:IBaseView

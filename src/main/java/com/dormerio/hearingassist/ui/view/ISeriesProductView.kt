package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//系列产品
interface ISeriesProductView:IBaseView

package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//助听复诊
interface IAuxiliaryHearingFittingView:IBaseView

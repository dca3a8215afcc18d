package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//助听快速复诊
interface IAuxiliaryHearingFittingRapidView:IBaseView

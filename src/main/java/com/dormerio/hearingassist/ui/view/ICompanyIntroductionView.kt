package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//公司介绍
interface ICompanyIntroductionView:IBaseView

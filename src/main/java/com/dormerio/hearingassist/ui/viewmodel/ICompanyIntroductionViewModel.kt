package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 公司介绍
 */
interface ICompanyIntroductionViewModel : IBaseViewModel

package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * h5交互
 */
interface IWebViewModel : IBaseViewModel

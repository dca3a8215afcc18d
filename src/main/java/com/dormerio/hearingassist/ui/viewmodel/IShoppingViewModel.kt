package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 商城
 */
interface IShoppingViewModel : IBaseViewModel

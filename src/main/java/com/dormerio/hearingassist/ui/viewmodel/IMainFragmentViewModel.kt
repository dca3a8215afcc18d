package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 主界面
 */
interface IMainFragmentViewModel : IBaseViewModel

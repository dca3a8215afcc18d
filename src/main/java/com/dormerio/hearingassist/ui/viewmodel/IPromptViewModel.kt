package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 提示
 */
interface IPromptViewModel : IBaseViewModel

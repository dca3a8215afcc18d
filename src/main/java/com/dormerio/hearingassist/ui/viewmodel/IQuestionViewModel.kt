package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 问题
 */
interface IQuestionViewModel : IBaseViewModel

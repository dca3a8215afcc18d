/*
 * Binds a question view model to BaseModel's shared behaviour, adding no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IQuestionModel
import com.dormerio.hearingassist.ui.viewmodel.IQuestionViewModel

class QuestionModel(viewModel: IQuestionViewModel) : BaseModel<IQuestionViewModel>(viewModel), IQuestionModel

/*
 * Connects the question screen's view and binding to BaseViewModel and names QuestionModel as the
 * model, adding no methods.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityQuestionBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IQuestionModel
import com.dormerio.hearingassist.ui.model.impl.QuestionModel
import com.dormerio.hearingassist.ui.view.IQuestionView
import com.dormerio.hearingassist.ui.viewmodel.IQuestionViewModel

class QuestionViewModel(view: IQuestionView, binding: ActivityQuestionBinding) : BaseViewModel<IQuestionView, IQuestionModel, ActivityQuestionBinding>(view, binding), IQuestionViewModel {
    /**
     * Builds the model with this instance, so the model keeps a reference to its view model.
     */
    override fun createModel() = QuestionModel(this)
}

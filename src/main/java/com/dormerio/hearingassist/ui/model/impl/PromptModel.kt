/*
 * Connects an IPromptViewModel to BaseModel and implements IPromptModel with no members of its
 * own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPromptModel
import com.dormerio.hearingassist.ui.viewmodel.IPromptViewModel

class PromptModel(viewModel: IPromptViewModel) : BaseModel<IPromptViewModel>(viewModel), IPromptModel {
}

/*
 * Ties the main fragment view model to BaseModel and adds no members beyond those it inherits.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IMainFragmentModel
import com.dormerio.hearingassist.ui.viewmodel.IMainFragmentViewModel

class MainFragmentModel(viewModel: IMainFragmentViewModel) : BaseModel<IMainFragmentViewModel>(viewModel), IMainFragmentModel

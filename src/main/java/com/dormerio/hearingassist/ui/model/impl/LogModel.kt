/*
 * Ties the log view model to BaseModel and declares no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.ILogModel
import com.dormerio.hearingassist.ui.viewmodel.ILogViewModel

class LogModel(viewModel: ILogViewModel) : BaseModel<ILogViewModel>(viewModel), ILogModel

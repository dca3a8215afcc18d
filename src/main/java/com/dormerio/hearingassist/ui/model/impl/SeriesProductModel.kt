/*
 * Binds a series product view model to BaseModel's shared behaviour, with no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.ISeriesProductModel
import com.dormerio.hearingassist.ui.viewmodel.ISeriesProductViewModel

class SeriesProductModel(viewModel: ISeriesProductViewModel) : BaseModel<ISeriesProductViewModel>(viewModel), ISeriesProductModel

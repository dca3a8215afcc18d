/*
 * Ties the rapid auxiliary hearing fitting view model to BaseModel and adds no members beyond what
 * BaseModel and its interface give.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IAuxiliaryHearingFittingRapidModel
import com.dormerio.hearingassist.ui.viewmodel.IAuxiliaryHearingFittingRapidViewModel

class AuxiliaryHearingFittingRapidModel(viewModel: IAuxiliaryHearingFittingRapidViewModel) : BaseModel<IAuxiliaryHearingFittingRapidViewModel>(viewModel), IAuxiliaryHearingFittingRapidModel

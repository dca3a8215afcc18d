/*
 * Ties the auxiliary hearing fitting view model to BaseModel and declares no members beyond those
 * it inherits.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IAuxiliaryHearingFittingModel
import com.dormerio.hearingassist.ui.viewmodel.IAuxiliaryHearingFittingViewModel

class AuxiliaryHearingFittingModel(viewModel: IAuxiliaryHearingFittingViewModel) : BaseModel<IAuxiliaryHearingFittingViewModel>(viewModel), IAuxiliaryHearingFittingModel

/*
 * Fixes the generic types of BaseViewModel for the auxiliary hearing fitting screen and supplies
 * its model; it declares nothing else.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityAuxiliaryHearingFittingBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IAuxiliaryHearingFittingModel
import com.dormerio.hearingassist.ui.model.impl.AuxiliaryHearingFittingModel
import com.dormerio.hearingassist.ui.view.IAuxiliaryHearingFittingView
import com.dormerio.hearingassist.ui.viewmodel.IAuxiliaryHearingFittingViewModel

class AuxiliaryHearingFittingViewModel(view: IAuxiliaryHearingFittingView, binding: ActivityAuxiliaryHearingFittingBinding) : BaseViewModel<IAuxiliaryHearingFittingView, IAuxiliaryHearingFittingModel, ActivityAuxiliaryHearingFittingBinding>(view, binding), IAuxiliaryHearingFittingViewModel {
    /**
     * The model is built with this instance passed in, so the model can reach the view model that
     * owns it.
     */
    override fun createModel() = AuxiliaryHearingFittingModel(this)
}

/*
 * Binds the rapid auxiliary hearing fitting screen's view and view binding to BaseViewModel and
 * adds no behaviour beyond choosing the model type.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityAuxiliaryHearingFittingRapidBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IAuxiliaryHearingFittingRapidModel
import com.dormerio.hearingassist.ui.model.impl.AuxiliaryHearingFittingRapidModel
import com.dormerio.hearingassist.ui.view.IAuxiliaryHearingFittingRapidView
import com.dormerio.hearingassist.ui.viewmodel.IAuxiliaryHearingFittingRapidViewModel

class AuxiliaryHearingFittingRapidViewModel(view: IAuxiliaryHearingFittingRapidView, binding: ActivityAuxiliaryHearingFittingRapidBinding) : BaseViewModel<IAuxiliaryHearingFittingRapidView, IAuxiliaryHearingFittingRapidModel, ActivityAuxiliaryHearingFittingRapidBinding>(view, binding), IAuxiliaryHearingFittingRapidViewModel {
    /**
     * Builds the model with this view model as its argument, so the model holds a reference back
     * here; there are no forwarding methods.
     */
    override fun createModel() = AuxiliaryHearingFittingRapidModel(this)
}

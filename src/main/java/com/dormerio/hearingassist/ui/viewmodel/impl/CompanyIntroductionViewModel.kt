/*
 * Connects the company introduction screen's view and binding to BaseViewModel and names
 * CompanyIntroductionModel as the model to create.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityCompanyIntroductionBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.ICompanyIntroductionModel
import com.dormerio.hearingassist.ui.model.impl.CompanyIntroductionModel
import com.dormerio.hearingassist.ui.view.ICompanyIntroductionView
import com.dormerio.hearingassist.ui.viewmodel.ICompanyIntroductionViewModel

class CompanyIntroductionViewModel(view: ICompanyIntroductionView, binding: ActivityCompanyIntroductionBinding) : BaseViewModel<ICompanyIntroductionView, ICompanyIntroductionModel, ActivityCompanyIntroductionBinding>(view, binding), ICompanyIntroductionViewModel {
    /**
     * Passes this into the model's constructor, giving the model a handle on this view model.
     */
    override fun createModel() = CompanyIntroductionModel(this)
}

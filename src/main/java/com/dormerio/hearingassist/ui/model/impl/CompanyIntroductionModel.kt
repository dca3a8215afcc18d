/*
 * Ties the company introduction view model to BaseModel and declares no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.ICompanyIntroductionModel
import com.dormerio.hearingassist.ui.viewmodel.ICompanyIntroductionViewModel

class CompanyIntroductionModel(viewModel: ICompanyIntroductionViewModel) : BaseModel<ICompanyIntroductionViewModel>(viewModel), ICompanyIntroductionModel

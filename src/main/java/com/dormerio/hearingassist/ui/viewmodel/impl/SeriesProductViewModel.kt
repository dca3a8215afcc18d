/*
 * Joins the series product screen's view and binding to a SeriesProductModel. Beyond the base
 * class, the only code is createModel, which builds that model and hands it this view model,
 * giving the model a way to reach back to it.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivitySeriesProductBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.ISeriesProductModel
import com.dormerio.hearingassist.ui.model.impl.SeriesProductModel
import com.dormerio.hearingassist.ui.view.ISeriesProductView
import com.dormerio.hearingassist.ui.viewmodel.ISeriesProductViewModel

class SeriesProductViewModel (
    view: ISeriesProductView, binding: ActivitySeriesProductBinding
) : BaseViewModel<ISeriesProductView, ISeriesProductModel, ActivitySeriesProductBinding> (
    view, binding
), ISeriesProductViewModel {
    override fun createModel(): SeriesProductModel {
        return SeriesProductModel(this)
    }
}

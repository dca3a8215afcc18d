/*
 * Pairs the log screen's view and binding with LogModel through BaseViewModel; the class declares
 * no behaviour of its own.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityLogBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.ILogModel
import com.dormerio.hearingassist.ui.model.impl.LogModel
import com.dormerio.hearingassist.ui.view.ILogView
import com.dormerio.hearingassist.ui.viewmodel.ILogViewModel

class LogViewModel(view: ILogView, binding: ActivityLogBinding) : BaseViewModel<ILogView, ILogModel, ActivityLogBinding>(view, binding), ILogViewModel {
    /**
     * The model is built with a reference to this view model.
     */
    override fun createModel() = LogModel(this)
}

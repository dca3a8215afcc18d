/*
 * Connects the launcher screen's view and binding to BaseViewModel and names LauncherModel as its
 * model, with no further logic.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityLauncherBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.ILauncherModel
import com.dormerio.hearingassist.ui.model.impl.LauncherModel
import com.dormerio.hearingassist.ui.view.ILauncherView
import com.dormerio.hearingassist.ui.viewmodel.ILauncherViewModel

class LauncherViewModel(view: ILauncherView, binding: ActivityLauncherBinding) : BaseViewModel<ILauncherView, ILauncherModel, ActivityLauncherBinding>(view, binding), ILauncherViewModel {
    /**
     * This instance is handed to the model's constructor.
     */
    override fun createModel() = LauncherModel(this)
}

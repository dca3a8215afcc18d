/*
 * Ties the main screen's view and binding to MainModel and forwards version data to the view.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityMainBinding
import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IMainModel
import com.dormerio.hearingassist.ui.model.impl.MainModel
import com.dormerio.hearingassist.ui.view.IMainView
import com.dormerio.hearingassist.ui.viewmodel.IMainViewModel

class MainViewModel(view: IMainView, binding: ActivityMainBinding) : BaseViewModel<IMainView, IMainModel, ActivityMainBinding>(view, binding), IMainViewModel {
    override fun createModel() = MainModel(this)

    /**
     * Unlike AboutViewModel's overload, data is non-null, so Kotlin callers cannot pass a missing
     * Version.
     */
    override fun version(data: Version) {
        view.version(data)
    }
}

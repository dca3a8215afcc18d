/*
 * Relays version-update work between an about screen and its model: the no-argument
 * versionUpdate() goes to the model, and versionUpdate(version) hands a possibly null Version to
 * the view.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityAboutBinding
import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IAboutModel
import com.dormerio.hearingassist.ui.model.impl.AboutModel
import com.dormerio.hearingassist.ui.view.IAboutView
import com.dormerio.hearingassist.ui.viewmodel.IAboutViewModel

class AboutViewModel(view: IAboutView, binding: ActivityAboutBinding) : BaseViewModel<IAboutView, IAboutModel, ActivityAboutBinding>(view, binding), IAboutViewModel {
    /**
     * Passing this gives the model a reference back to this class, whose overloads below carry
     * requests out and results back.
     */
    override fun createModel() = AboutModel(this)

    override fun versionUpdate() {
        model.versionUpdate()
    }

    override fun versionUpdate(version: Version?) {
        view.versionUpdate(version)
    }
}

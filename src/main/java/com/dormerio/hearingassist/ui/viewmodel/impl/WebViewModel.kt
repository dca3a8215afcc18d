/*
 * Supplies the web screen with a WebModel built around this view model. Everything else comes from
 * BaseViewModel, which receives the view and binding directly.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityWebBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IWebModel
import com.dormerio.hearingassist.ui.model.impl.WebModel
import com.dormerio.hearingassist.ui.view.IWebView
import com.dormerio.hearingassist.ui.viewmodel.IWebViewModel

class WebViewModel (
    view: IWebView, binding: ActivityWebBinding
) : BaseViewModel<IWebView, IWebModel, ActivityWebBinding> (
    view, binding
), IWebViewModel {

    override fun createModel(): WebModel {
        return WebModel(this)
    }
}

/*
 * Relays account actions from the more fragment to MoreModel and sends their outcomes back to the
 * view. logout and logoff each have a matching result method that passes a success flag to the
 * view unchanged.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentMoreBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IMoreModel
import com.dormerio.hearingassist.ui.model.impl.MoreModel
import com.dormerio.hearingassist.ui.view.IMoreView
import com.dormerio.hearingassist.ui.viewmodel.IMoreViewModel

class MoreViewModel(view: IMoreView, binding: FragmentMoreBinding) : BaseViewModel<IMoreView, IMoreModel, FragmentMoreBinding>(view, binding), IMoreViewModel {
    override fun createModel() = MoreModel(this)

    override fun logout() {
        model.logout()
    }

    override fun logoutResult(success: Boolean) {
        view.logoutResult(success)
    }

    override fun logoff() {
        model.logoff()
    }

    override fun logoffResult(success: Boolean) {
        view.logoffResult(success)
    }

    /**
     * refreshToken has no matching result method in this class, so its outcome does not return
     * through here.
     */
    override fun refreshToken() {
        model.refreshToken()
    }
}

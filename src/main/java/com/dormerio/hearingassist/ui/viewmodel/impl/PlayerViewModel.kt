/*
 * Binds the player screen's view and binding to BaseViewModel and picks PlayerModel as its model,
 * with no other logic.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityPlayerBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPlayerModel
import com.dormerio.hearingassist.ui.model.impl.PlayerModel
import com.dormerio.hearingassist.ui.view.IPlayerView
import com.dormerio.hearingassist.ui.viewmodel.IPlayerViewModel

class PlayerViewModel(view: IPlayerView, binding: ActivityPlayerBinding) : BaseViewModel<IPlayerView, IPlayerModel, ActivityPlayerBinding>(view, binding), IPlayerViewModel {
    /**
     * This instance is passed to the model's constructor, so the model holds a reference back to
     * it.
     */
    override fun createModel() = PlayerModel(this)
}

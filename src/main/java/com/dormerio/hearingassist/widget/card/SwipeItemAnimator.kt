/*
 * Replaces the default removal with a slide over the card's full width plus a fade: to the right
 * for tag 2, to the left for anything else.
 */
package com.dormerio.hearingassist.widget.card

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipes a removed card out of the stack: to the right when its row tag is 2 (not heard), to the
 * left otherwise.
 */
class SwipeItemAnimator : DefaultItemAnimator() {
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        // The tag is compared with equals, so only an Integer 2 sends the card right; a null or
        // any other tag sends it left.
        val direction = if (view.tag == 2) 1 else -1
        view.animate().translationX(direction * view.width.toFloat()).alpha(0f).setDuration(removeDuration)
            .withEndAction {
                // Translation and alpha are reset before completion is reported, since the view
                // may be recycled and shown again.
                view.translationX = 0f
                view.alpha = 1f
                dispatchRemoveFinished(holder)
            }.start()
        // Returns false because the animation has already started, so no runPendingAnimations call
        // is requested.
        return false
    }
}

/*
 * Callback given the holder, which may be null, along with the item and position when an animation
 * ends.
 */
package com.dormerio.hearingassist.helper

import com.dormerio.hearingassist.widget.card.ViewHolder

interface AnimationEndListener<T> {
    fun onAnimationEnd(holder: ViewHolder?, item: T, position: Int)
}

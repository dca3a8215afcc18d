/*
 * Calls listener.onFinish on the view's long click and replaces any long-click listener set
 * before. Returning true consumes the press, so no click follows it.
 */
package com.dormerio.hearingassist.helper

import android.view.View

/**
 * Reports a long press on a view once the press has been held long enough.
 */
object LongTouchHelper {

    fun setOnLongTouchListener(view: View, listener: OnTouchFinishListener) {
        view.setOnLongClickListener {
            listener.onFinish()
            true
        }
    }

    interface OnTouchFinishListener {
        fun onFinish()
    }
}

/*
 * A RadioGroup whose listener can veto a selection. When the listener returns false, the group
 * re-checks currentId.
 */
package com.dormerio.hearingassist.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * 功能描述: 记住本次的RadioGroup改造类
 */
class RememberRadioGroup(context: Context?, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    var currentId: Int = 0
    private var rememberListener: ((Int) -> Boolean)? = null

    fun setOnRememberCheckedChangeListener(l: (Int) -> Boolean) {
        this.rememberListener = l
    }

    init {
        // Read before any listener exists, so it holds the id checked in XML, or -1 if none is
        // checked.
        currentId = checkedRadioButtonId
        setOnCheckedChangeListener { _, checkedId ->
            if (rememberListener == null) {
                currentId = checkedId
            } else {
                // With a listener set, currentId changes only when the caller sets it. Calling
                // check(currentId) after a veto fires this callback again with that id.
                val invoke: Boolean = rememberListener?.invoke(checkedId) ?: throw NullPointerException()
                if (!invoke) {
                    check(currentId)
                }
            }
        }
    }

}

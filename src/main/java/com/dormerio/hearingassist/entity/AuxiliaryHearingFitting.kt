/*
 * Holds one frequency point of a per-ear fitting, with an observable dBHL value that starts at 70
 * for data binding. Setting checked pushes three observable fields: the selected flag, a
 * background color resource and a text color resource. The background color is chosen by isLeft,
 * so isLeft must be assigned before checked, which is what create does.
 */
package com.dormerio.hearingassist.entity

import androidx.databinding.ObservableField
import com.dormerio.hearingassist.R

/**
 *  辅听Hz
 */
class AuxiliaryHearingFitting {

    //dBHL
    val value = ObservableField(70)

    //频率
    var frequency = 0

    //是不是选中状态
    var checked = false
        set(value) {
            field = value
            select.set(value)
            selectColor.set(
                if (value) {
                    if (isLeft)
                        R.color.blue_4d8cff
                    else
                        R.color.blue_05bcc1
                } else {
                    R.color.translate
                }
            )
            selectTextColor.set(
                if (value) {
                    R.color.white
                } else {
                    R.color.gray_6666
                }
            )
        }

    var isLeft = true

    var hzName = ""
        get() {
            // The label uses whole kilohertz by integer division, so 1500 gives "1KHz" and 500
            // gives "500Hz". The empty backing value is never read.
            return if (frequency >= 1000) "${frequency / 1000}KHz" else "${frequency}Hz"
        }

    val select = ObservableField(false)

    val selectColor = ObservableField(R.color.translate)

    val selectTextColor = ObservableField(R.color.gray_6666)

    /**
     * Debug text showing the ear, checked state, current dBHL and label.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("channel:")
            .append(if (isLeft) "left" else "right")
            .append(" , checked:")
            .append(checked)
            .append(" , value:")
            .append(value.get())
            .append(" ,hzName:")
            .append(hzName)
        return builder.toString()
    }

    companion object {
        fun create(
            dp: Int,
            checked: Boolean,
            frequency: Int,
            isLeft: Boolean
        ): AuxiliaryHearingFitting {
            val hz = AuxiliaryHearingFitting()
            hz.value.set(dp)
            hz.isLeft = isLeft
            // isLeft is set before checked because the checked setter reads it. If the order were
            // reversed, a checked right-ear point would keep the default isLeft of true and get
            // blue_4d8cff.
            hz.checked = checked
            hz.frequency = frequency
            return hz
        }
    }

}

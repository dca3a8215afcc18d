/*
 * Data-binding model of one frequency point for one ear, with an observable dB value that starts
 * at 30. Setting select updates the background and text color resources, picking the ear's blue
 * from isLeft. For that reason create assigns isLeft before select.
 */
package com.dormerio.hearingassist.entity

import androidx.databinding.ObservableField
import com.dormerio.hearingassist.R

/**
 * hz实体
 */
class Hz {
    //dBHL
    val dp = ObservableField(30)

    //频率
    var frequency = 0

    //是不是选中状态
    var select = false
        set(value) {
            // Unlike AuxiliaryHearingFitting, there is no observable select flag here, so only the
            // two colors notify bindings.
            field = value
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
            // Integer division truncates, so 2500 gives "2KHz".
            return if (frequency >= 1000) "${frequency / 1000}KHz" else "${frequency}Hz"
        }

    val selectColor = ObservableField(R.color.translate)

    val selectTextColor = ObservableField(R.color.gray_6666)

    companion object {
        fun create(
            dp: Int,
            select: Boolean,
            frequency: Int,
            isLeft: Boolean
        ): Hz {
            val hz = Hz()
            hz.dp.set(dp)
            hz.isLeft = isLeft
            hz.select = select
            hz.frequency = frequency
            return hz
        }
    }
}

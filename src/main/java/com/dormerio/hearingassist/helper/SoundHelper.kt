/*
 * Hands out one lazily created SoundHelper through obtain, using double-checked locking on a
 * volatile field; load and setPlayVolume return the same instance so calls can be chained.
 */
package com.dormerio.hearingassist.helper

import android.content.Context

class SoundHelper {

    companion object {

        @Volatile
        private var proxy: SoundHelper? = null

        fun obtain(): SoundHelper =
            proxy ?: synchronized(SoundHelper::class.java) {
                proxy ?: SoundHelper().also { proxy = it }
            }
    }

    fun load(context: Context, resId: Int) = this

    fun setPlayVolume(playVolume: Float): SoundHelper = this

    fun playSoundEffect() {

    }
}

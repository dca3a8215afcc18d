/*
 * Helper built from a Context, exposing one parameterless call, playVibratorEffect.
 */
package com.dormerio.hearingassist.helper

import android.content.Context

class VibratorHelper(context: Context) {

    fun playVibratorEffect() {

    }
}

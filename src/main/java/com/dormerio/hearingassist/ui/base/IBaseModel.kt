/*
 * Contract for a model layer: nullable contexts plus ready and cleared lifecycle hooks.
 */
package com.dormerio.hearingassist.ui.base

import android.app.Application
import android.content.Context

interface IBaseModel {
    fun context(): Context?
    fun applicationContext(): Context?
    fun application(): Application?

    fun onReady()

    fun onCleared()
}

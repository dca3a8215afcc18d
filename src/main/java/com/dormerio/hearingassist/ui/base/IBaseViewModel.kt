/*
 * Contract for a view model exposing non-null contexts and a ready hook.
 */
package com.dormerio.hearingassist.ui.base

import android.app.Application
import android.content.Context

interface IBaseViewModel {
    fun context(): Context
    fun applicationContext(): Context
    fun application(): Application

    fun ready()
}

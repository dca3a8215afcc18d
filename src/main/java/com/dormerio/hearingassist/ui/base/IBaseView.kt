/*
 * Contract giving a view non-null access to its context and application.
 */
package com.dormerio.hearingassist.ui.base

import android.app.Application
import android.content.Context

interface IBaseView {
    fun context(): Context
    fun applicationContext(): Context
    fun application(): Application
}

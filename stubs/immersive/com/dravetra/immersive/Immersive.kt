/*
 * Stand-in for the maker's immersive library: lays an activity out edge to edge in a container
 * with id immersive_content, colours the status and navigation bars and keeps the content out
 * from under each bar unless it is embedded there.
 */
package com.dravetra.immersive

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dormerio.hearingassist.R

/** The colour of the icons and text shown in a system bar. */
enum class MODE {
    BLACK,
    WHITE
}

fun setContentView(
    activity: Activity,
    layoutRes: Int,
    statusColorRes: Int,
    navigationColorRes: Int,
    statusEmbed: Boolean,
    navigationEmbed: Boolean
) {
    val window = activity.window
    window.statusBarColor = ContextCompat.getColor(activity, statusColorRes)
    window.navigationBarColor = ContextCompat.getColor(activity, navigationColorRes)
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    val content = FrameLayout(activity)
    content.id = R.id.immersive_content
    LayoutInflater.from(activity).inflate(layoutRes, content, true)
    content.setOnApplyWindowInsetsListener { view, insets ->
        view.setPadding(
            0, if (statusEmbed) 0 else insets.systemWindowInsetTop,
            0, if (navigationEmbed) 0 else insets.systemWindowInsetBottom
        )
        insets
    }
    activity.setContentView(content)
}

fun setStatusContentColor(activity: Activity, mode: MODE) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setBarFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, mode == MODE.BLACK)
    }
}

fun setNavigationContentColor(activity: Activity, mode: MODE) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        setBarFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, mode == MODE.BLACK)
    }
}

private fun setBarFlag(activity: Activity, flag: Int, on: Boolean) {
    val decor = activity.window.decorView
    decor.systemUiVisibility = if (on) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
}

/*
 * Drives a full app start under Robolectric and saves each screen as a PNG. waitFor repeatedly
 * drains the main looper and polls a condition against a real-time deadline, so work that finishes
 * on background threads can post its result back. The test grants the install-time permissions,
 * starts the launcher activity and accepts its consent dialog. It then follows the activity that
 * one starts and waits for a dialog over the main screen. shot draws the decor view and then each
 * showing dialog onto one bitmap before writing the file.
 */
package com.dormerio.hearingassist

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Runs the main thread's work until [what] gives a value; the app's own threads go on meanwhile. */
fun <T> waitFor(what: () -> T?): T {
    // The deadline is in wall-clock time, because idle() runs only what is due now and never moves
    // the looper clock.
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        // The check comes after the poll, so a value that arrives in the final round still counts;
        // past the deadline this throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "the app did not get there in 15 s" }
        // A real sleep lets the app's other threads make progress between polls.
        Thread.sleep(50)
    }
}

/** The host's part at install: the normal (install-time) permissions that the manifest asks for are held. */
fun install() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)

/**
 * The start command (see the README): runs the app in Robolectric the way a phone starts it from
 * its launcher, against the stand-in server on loopback, and writes a PNG of each screen shown to
 * target/screens. It does the host's part only: it starts the manifest's LAUNCHER activity and
 * each activity the app asks for, and taps "agree" on the consent popup as the user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : ServedByStandIn() {
    @Test
    fun start() {
        install()
        val app = RuntimeEnvironment.getApplication()
        val launcher = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shot("1-launcher", launcher)
        // At this point the consent dialog of the launcher activity is the latest dialog, and the
        // next step waits for the activity started after the tap.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agreeBt).performClick()
        val main = launch(waitFor { shadowOf(launcher).nextStartedActivity })
        // Dialogs are left out because whatever shows over the main screen is captured in the
        // third shot.
        shot("2-main", main, false)
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        shot("3-update", main)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The activity's window with, over it, the dialogs that show (dimmed behind, placed by their gravity). */
    private fun shot(name: String, activity: Activity, dialogs: Boolean = true) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialogs) ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            val window = dialog.window!!
            val view = window.decorView
            // A dialog decor that has not been laid out yet has width 0. Measuring it at most to
            // the screen size gives it a size to draw at.
            if (view.width == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.AT_MOST))
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            if (window.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                // The dim alpha comes from dimAmount: 0.6 gives 153 out of 255.
                canvas.drawColor(Color.argb((255 * window.attributes.dimAmount).toInt(), 0, 0, 0))
            }
            val bottom = window.attributes.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
            canvas.save()
            // At 720x1280 px, a 600x400 dialog lands at (60, 440) when centred, or at (60, 880)
            // with bottom gravity.
            canvas.translate((root.width - view.width) / 2f, if (bottom) root.height - view.height * 1f else (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.absolutePath}")
    }
}

/*
 * Drives app start under Robolectric. LauncherActivity shows a consent popup unless the stored
 * consent flag is already true, then hands over to MainActivity and finishes, while the catalogue
 * tables are refilled with rows from the test server. The MainActivity tests check the tabs and
 * the version check; startMain feeds that check by serving versions.json with the app's row
 * changed to a chosen version. After each test that file is served as null again, so a version put
 * there by one test does not reach the next.
 */
package com.dormerio.hearingassist.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.lite.BleDeviceLite
import com.dormerio.hearingassist.lite.SeriesLite
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.service.UpdateService
import com.dormerio.hearingassist.ServedByStandIn
import com.dormerio.hearingassist.install
import com.dormerio.hearingassist.waitFor
import com.dormerio.hearingassist.widget.dialog.PromptDialog
import com.dravetra.onlite.OnLiteFactory
import com.dravetra.onlite.OnLiteSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Start: the consent popup, the catalogue, Main after 2 s, its tabs, and the update check at start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartTest : ServedByStandIn() {
    @Before
    fun installed() = install()

    @After
    fun served() = server.serve("versions.json", null)

    @Test
    fun consentThenMain() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        popup.findViewById<View>(R.id.privacyPolicyTv).performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)

        popup.findViewById<View>(R.id.agreeBt).performClick()
        assertFalse(popup.isShowing)
        // Agree wrote the flag that Launcher reads at start. False is only the fallback for a
        // missing key, so true here proves the flag was stored.
        assertTrue(OnLiteSharedPreferences.obtain("first_per_apply_state_new", false))
        // Main is started after a delay, so waitFor keeps asking for the next started activity
        // until one is there.
        val next = waitFor { shadowOf(launcher).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)
        catalogueFromServer()

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.binding.rbHome.isChecked)
        // Index 0 is Home and index 1 is the More page (tabsShowTheLinkAndShopOpens sees 1 after
        // tapping More); only Home is visible at first.
        assertTrue(main.fragments[0].isVisible)
        assertFalse(main.fragments[1].isVisible)
    }

    @Test
    fun agreedBeforeGoesStraightToMain() {
        OnLiteSharedPreferences.hold("first_per_apply_state_new", true)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(launcher).nextStartedActivity }.component!!.className)
        catalogueFromServer()
    }

    /** Waits until the stored catalogue, products and series, is the server's (its images are served there), not the seeds. */
    private fun catalogueFromServer() = waitFor {
        val series = OnLiteFactory.create(SeriesLite::class.java).select(null).map { it.img }
        // The block gives null, so waitFor tries again, while either table is empty or any link
        // lies outside server.url(). A single seeded row whose link points elsewhere keeps it
        // waiting.
        val products = OnLiteFactory.create(BleDeviceLite::class.java).select(null).map { it.productImageLink }
        (series + products).takeIf { series.isNotEmpty() && products.isNotEmpty() && it.all { image -> image!!.startsWith(server.url()) } }
    }

    @Test
    fun tabsShowTheLinkAndShopOpens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The link state is posted on the bus by hand. The looper is then idled so Main's
        // observers redraw the tab before it is read.
        ObserverBus.post(State.BLE_CONNECTED)
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.binding.rbHome
        assertFalse(home.compoundDrawables[1].bounds.isEmpty)
        assertEquals(0xFF2E9D4F.toInt(), home.currentTextColor) // tab_color_green when checked; blue and yellow differ there only

        main.binding.rbMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.fragments[1].isVisible)
        main.binding.rbShop.performClick()
        assertEquals(ShoppingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun newerVersionPromptsAndInstalls() {
        // Robolectric keeps the HttpClient of an earlier test, which downloads into that test's cache folder.
        HttpClient::class.java.getDeclaredField("sHttpClient").apply { isAccessible = true }.set(null, null)
        HttpClient.init(RuntimeEnvironment.getApplication())
        // The app is at 1.6.4, since equalVersionDoesNotPrompt gets no prompt there. A prompt for
        // 1.6.10 therefore needs the parts compared as numbers, 10 > 4; compared as text, 1.6.10
        // would sort before 1.6.4.
        val main = startMain("1.6.10")
        val prompt = ShadowDialog.getLatestDialog() as PromptDialog
        assertTrue(prompt.isShowing)

        prompt.binding.tbConfirm.performClick()
        // Robolectric records a started service instead of running it, so the intent is taken here
        // and the service is built by hand.
        val update = shadowOf(main).nextStartedService
        val service = Robolectric.buildService(UpdateService::class.java, update).create().startCommand(0, 1)
        // As the system does, the service is destroyed once it has stopped itself, before the main thread runs again.
        for (i in 0 until 300) if (!shadowOf(service.get()).isStoppedBySelf) Thread.sleep(50)
        service.destroy()
        // nextStartedActivity removes each activity it returns, so one that is not a VIEW intent
        // is dropped and the next is tried.
        val install = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.dormerio.hearingassist", install.data!!.authority)
        assertTrue(File(main.cacheDir, "com.dormerio.hearingassist.apk").length() > 0)
    }

    @Test
    fun equalVersionDoesNotPrompt() {
        startMain("1.6.4")
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    /** Starts Main while the server lists [version] for the app, and gives the version check 3 s to prompt. */
    private fun startMain(version: String): MainActivity {
        // The app's row in the served list is at 1.7.0.
        server.serve("versions.json", javaClass.getResource("/server/versions.json")!!.readText().replace("\"1.7.0\"", "\"$version\""))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls for up to 3 000 ms in 50 ms steps, idling the main looper each time so the check's
        // result can show its dialog. It returns early on the first dialog, otherwise after the
        // full 3 s.
        val end = System.currentTimeMillis() + 3_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return main
    }
}

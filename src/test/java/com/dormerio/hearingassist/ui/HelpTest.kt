/*
 * Robolectric tests for the help and prompt screens: the FAQ with its expandable rows, prompt
 * pages and video player, About, the log viewer and its share, the shop's web client, and
 * fragments, a dialog and a popup that no screen opens. start() builds an activity through setup
 * and then idles the main looper, so posted work has run. next() checks that the next activity
 * started from a screen is of the expected class and returns its intent. That intent is passed to
 * start(), so the following screen opens as the app started it. A connected earphone is simulated
 * by posting State.BLE_CONNECTED on ObserverBus.
 */
package com.dormerio.hearingassist.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.databinding.DialogPromptBinding
import com.dormerio.hearingassist.helper.LogHelper
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.widget.dialog.base.BasePopupWindow
import com.dormerio.hearingassist.widget.dialog.base.EditNameDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** FAQ with its guide pages and video, About, the log viewer, and the prompt pages nothing opens. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private fun <T : Activity> start(c: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(c, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Fails at once when a different screen was started. The intent is returned so that its extras
     * reach the opened screen.
     */
    private fun next(a: Activity, c: Class<*>) = shadowOf(a).nextStartedActivity.also { assertEquals(c.name, it.component!!.className) }

    @Test
    fun faqLinksOpenGuidesAndVideo() {
        val faq = start(QuestionActivity::class.java)
        // Row 0 holds the connect questions. Its sub2 link stays hidden until the row is clicked
        // open.
        val connect = faq.binding.rcView.getChildAt(0)
        val link = connect.findViewById<View>(R.id.sub2)
        assertFalse(link.isShown)
        connect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(link.isShown)
        link.performClick()
        val prompt = start(PromptActivity::class.java, next(faq, PromptActivity::class.java))
        // Three pages, with the left button off on the first one.
        assertEquals(3, prompt.fragments.size)
        assertFalse(prompt.binding.left.isEnabled)
        // Two steps right reach the last page, index 2, where the right button turns off.
        prompt.binding.right.performClick()
        prompt.binding.right.performClick()
        assertEquals(2, prompt.binding.viewPager.currentItem)
        assertFalse(prompt.binding.right.isEnabled)
        prompt.binding.left.performClick()
        assertEquals(1, prompt.binding.viewPager.currentItem)
        // Once the earphone connects, the guide closes by itself.
        ObserverBus.post(State.BLE_CONNECTED)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prompt.isFinishing)

        val tests = faq.binding.rcView.getChildAt(1)
        tests.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tests.findViewById<View>(R.id.sub3).performClick()
        val guides = start(PromptActivity::class.java, next(faq, PromptActivity::class.java))
        // The test-guide link opens eight pages, and a tap on the outer area closes them.
        assertEquals(8, guides.fragments.size)
        guides.binding.outer.performClick()
        assertTrue(guides.isFinishing)
        tests.findViewById<View>(R.id.sub2).performClick()
        start(PlayerActivity::class.java, next(faq, PlayerActivity::class.java))
    }

    @Test
    fun aboutAgreementOpensWebPage() {
        val about = start(AboutActivity::class.java)
        about.binding.protocolOfService.performClick()
        val web = next(about, WebActivity::class.java)
        // Both the page address and the page title travel as extras, under WEB_URL and WEB_TITLE.
        assertEquals("https://www.vendor.example/cn/zh/terms/HearingAssist-service-agreement", web.getStringExtra("WEB_URL"))
        assertEquals(about.getString(R.string.title_protocol_of_service), web.getStringExtra("WEB_TITLE"))
    }

    @Test
    fun logListsAndSharesLines() {
        // Clearing the log first makes the held line child 0 of the list.
        LogHelper.get().logs().clear() // the app's own lines so far, so the held line is the first
        LogHelper.get().add("12:00:00/app : held line")
        val log = start(LogActivity::class.java)
        assertEquals("12:00:00/app : held line", log.binding.rcView.getChildAt(0).findViewById<TextView>(R.id.tvContent).text.toString())
        log.findViewById<View>(R.id.iv_right_tip).performClick()
        // Sharing starts a chooser. The wrapped send intent carries the log as a content URI under
        // the app's own authority.
        val chooser = shadowOf(log).nextStartedActivity
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.dormerio.hearingassist", uri.authority)
        // Reading that URI back through the content resolver returns the log text.
        assertTrue(log.contentResolver.openInputStream(uri)!!.use { it.reader().readText() }.contains("held line"))
    }

    /** A shop page's WeChat link on a phone without WeChat: the shop stays open. */
    @Test
    fun shopWeChatLinkWithoutTheAppStaysInTheShop() {
        // When no activity resolves an intent, startActivity now throws, as on a phone without the
        // app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val shop = start(ShoppingActivity::class.java)
        // Only the URL of the request matters here; the other members return fixed values.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("weixin://dl/business/?t=shop")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client handled the WeChat link itself rather than loading it in the web
        // view.
        assertTrue(shadowOf(shop.binding.web).webViewClient.shouldOverrideUrlLoading(shop.binding.web, link))
        assertFalse(shop.isFinishing)
    }

    /** Rebuilt on rotation: the old prompt is off the bus, and the connected part comes back with its texts. */
    @Test
    fun rebuiltScreensLeaveTheBusAndKeepTheirParts() {
        val prompt = Robolectric.buildActivity(PromptActivity::class.java).setup()
        val old = prompt.get()
        // The prompt is rebuilt as on rotation, so old and new instances both exist.
        prompt.recreate()
        ObserverBus.post(State.BLE_CONNECTED)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the new instance reacts to the event; the old one has left the bus.
        assertFalse(old.isFinishing)
        assertTrue(prompt.get().isFinishing)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, PromptConnectedFragment(true)).commitNow()
        // The rebuilt fragment comes from the fragment manager, not from the constructor call, so
        // its true flag must survive the rebuild for the text below.
        val connected = host.recreate().get().supportFragmentManager.findFragmentById(android.R.id.content) as PromptConnectedFragment
        assertEquals(host.get().getString(R.string.prompt_connected_2), connected.binding.title.text.toString())
    }

    @Test
    fun partsNothingOpensShowWhenStarted() {
        val host = start(AppCompatActivity::class.java)
        val connected = PromptConnectedFragment(true)
        listOf(PromptBluetoothFragment(), connected, PromptDisconnectedFragment(), PromptEarphoneFragment(),
            PromptHearingAssistLeftFragment(), PromptHearingAssistRightFragment(), PromptHearingAssistSaveFragment(),
            PromptReportFragment(), SeriesProductFragment.newInstance(arrayListOf(), "S", "", false)
        ).forEach { f: Fragment ->
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, f).commitNow()
            // Each fragment replaces the previous one in the content area. Its class name is the
            // failure message.
            assertTrue(f.javaClass.simpleName, f.requireView().isShown)
        }
        assertEquals(host.getString(R.string.prompt_connected_2), connected.binding.title.text.toString())

        var named: String? = null
        // display() returns the dialog itself, hence the cast.
        val dialog = EditNameDialog(host).apply { setOnConfirmListener { named = it } }.display() as EditNameDialog
        dialog.binding.editNameEt.setText("Left ear")
        // Confirm passes the typed name to the listener and closes the dialog.
        dialog.binding.tbConfirm.performClick()
        assertEquals("Left ear", named)
        assertFalse(dialog.isShowing)

        // A minimal subclass: the layout and the drop-down anchor are all it supplies.
        val popup = object : BasePopupWindow<DialogPromptBinding>(host.window.decorView) {
            override fun attachLayoutRes() = R.layout.dialog_prompt
            override fun show(view: View) = showAsDropDown(view)
            override fun onReady(view: View) {}
        }
        popup.show()
        // The popup's content view is the root of the binding inflated from attachLayoutRes().
        assertTrue(popup.isShowing && popup.contentView === popup.binding.root)
    }
}

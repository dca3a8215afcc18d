/*
 * Runs the app with the Bluetooth adapter and LE scanner shadowed and the earphone object
 * answering as the linked device. The tests check that dialogs opened from the running app send
 * settings to it and show its replies. Most tests go through connect, which seeds the product and
 * series tables, starts the earphone, builds MainActivity and waits for the connector screen's
 * title icon and a reported link; openDeviceDialog taps that icon. waitForClock and shown poll
 * until a value, or a showing dialog of the asked type, turns up. Earphone fields are set before
 * connect.
 */
package com.dormerio.hearingassist.widget

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.catalogue
import com.dormerio.hearingassist.install
import com.dormerio.hearingassist.release
import com.dormerio.hearingassist.waitForClock
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.lite.BleDeviceLite
import com.dormerio.hearingassist.lite.Series
import com.dormerio.hearingassist.lite.SeriesLite
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.stubs.device.ShadowStandInBluetoothAdapter
import com.dormerio.hearingassist.stubs.device.ShadowStandInBluetoothLeScanner
import com.dormerio.hearingassist.stubs.device.StandInEarphone
import com.dormerio.hearingassist.ServedByStandIn
import com.dormerio.hearingassist.ui.ConnectorFragment
import com.dormerio.hearingassist.ui.MainActivity
import com.dormerio.hearingassist.ui.MoreFragment
import com.dormerio.hearingassist.ui.SeriesProductActivity
import com.dormerio.hearingassist.widget.dialog.BleInfoDialog
import com.dormerio.hearingassist.widget.dialog.CheckDialog
import com.dormerio.hearingassist.widget.dialog.ModifyDialog
import com.dormerio.hearingassist.widget.dialog.MoreSettingsDialog
import com.dormerio.hearingassist.widget.dialog.ProductDetailsDialog
import com.dormerio.hearingassist.widget.dialog.PromptDialog
import com.dormerio.hearingassist.widget.dialog.SuperSettingDialog
import com.dravetra.onlite.OnLiteFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The device dialog, the music-mode dialog and product details, opened from the running app, on the stand-in earphone (protocol 2). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothAdapter::class, ShadowStandInBluetoothLeScanner::class])
class SettingsDialogTest : ServedByStandIn() {
    /**
     * JUnit makes a new instance for each test, so every test gets its own earphone with fields at
     * their start values.
     */
    private val earphone = StandInEarphone(protocolVersion = 2)
    /**
     * Set only by connect, so tests that use it call connect first.
     */
    private lateinit var activity: MainActivity

    @After
    fun release() {
        release(earphone)
    }

    @Test
    fun environmentVolumeSeekBarSetsTheEarphone() {
        val dialog = openDeviceDialog()
        val seek = dialog.binding.seekEnvironment
        // Waits until the bar reads 4 before moving it, so the later check cannot pass on a value
        // the bar already showed.
        waitForClock { (seek.progress == 4).takeIf { it } }

        seek.progress = 2
        // Setting progress in code is not a user drag, so the listener's onStopTrackingTouch is
        // called by hand. The earphone is expected to get the value from that call.
        shadowOf(seek as SeekBar).onSeekBarChangeListener.onStopTrackingTouch(seek)
        seek.progress = 0 // only the earphone's reply can bring it back to 2
        // Both must hold: the earphone stores 2, and the bar, forced to 0 above, shows 2 again,
        // which only the round trip can do.
        waitForClock { (earphone.environmentVol == 2 && seek.progress == 2).takeIf { it } }
        assertEquals("2", dialog.binding.tvEnvironment.text.toString())
    }

    /** The prompt-volume sheet that no menu tile opens (see README): its seek bar still sets the earphone. */
    @Test
    fun promptVolumeSheetSetsTheEarphone() {
        connect()
        val dialog = MoreSettingsDialog(activity).apply { show() }
        val seek = dialog.binding.seek
        waitForClock { (seek.progress == 8).takeIf { it } }

        seek.progress = 5
        shadowOf(seek as SeekBar).onSeekBarChangeListener.onStopTrackingTouch(seek)
        // Forced to 0 as in the environment test, so only the earphone's answer can bring back 5.
        seek.progress = 0
        waitForClock { (earphone.beepVol == 5 && seek.progress == 5).takeIf { it } }
        assertEquals("5", dialog.binding.tvVol.text.toString())
    }

    /** An earphone with no prompt tone and no sensitivity setting: the device dialog hides those two rows. */
    @Test
    fun deviceDialogHidesTheRowsTheEarphoneLacks() {
        // Set before the dialog opens, so these are what the earphone reports when the dialog
        // builds its rows.
        earphone.functions = byteArrayOf(0, 12, 0, 1, 24, 0, 1, 1)
        val dialog = openDeviceDialog()
        waitForClock { dialog.binding.seekEnvironment.takeIf { it.progress == 4 } }
        val rows = listOf(dialog.binding.seek, dialog.binding.seekEnvironment, dialog.binding.seekSensitivity)
        // Each seek bar's parent is its row. The order is prompt, environment, sensitivity, so
        // only the environment row stays.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { (it.parent as View).visibility })
    }

    /** The super check (inspection builds): after a pair of EQ writes with one refused, Submit sends again. */
    @Test
    fun checkDialogSendsAgainAfterARefusedEq() {
        // Raises the earphone's refusal count by one before linking, so one EQ write of the first
        // Submit is refused.
        earphone.refusedEq += 1
        connect()
        val dialog = CheckDialog(activity).apply { show() }
        dialog.binding.faq.performClick()
        val first = waitForClock { earphone.eq[2] }
        // Each retry taps Submit again until slot 2 holds a different object (!== compares
        // references), so the wait passes only on a write that arrived after the first.
        waitForClock { dialog.binding.faq.performClick(); earphone.eq[2]?.takeIf { it !== first } }
    }

    @Test
    fun renameReachesTheEarphone() {
        val dialog = openDeviceDialog()
        dialog.binding.modifyBtNameIv.performClick()
        val modify = shown<ModifyDialog>()
        modify.binding.etContent.setText("Garden bud")
        modify.binding.tbConfirm.performClick()

        waitForClock { (earphone.name == "Garden bud" && dialog.binding.deviceName.text.toString() == "Garden bud").takeIf { it } }
    }

    @Test
    fun musicModeOffThenOn() {
        // Set before connect so the switch starts checked.
        earphone.musicMode = 1
        connect()
        activity.findViewById<View>(R.id.rb_more).performClick()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MoreFragment") as MoreFragment
        // The music-mode menu (5 tiles); tile 3 is bound and tapped here, as the re-shown tab gets no layout pass in Robolectric
        @Suppress("UNCHECKED_CAST")
        val menu = waitForClock { (fragment.binding.rcView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).takeIf { it.itemCount == 5 } }
        // Tile 3 of the 5 is built with view type 0 and bound by hand; clicking its item view runs
        // the listener that a tap on the list would.
        menu.createViewHolder(fragment.binding.rcView, 0).also { menu.bindViewHolder(it, 3) }.itemView.performClick()
        val dialog = shown<SuperSettingDialog>()
        val switch = dialog.binding.musicSwitch
        waitForClock { switch.isChecked.takeIf { it } }

        // Turning off asks nothing: the earphone drops to 0 and the noise-reduction row hides.
        tap(switch)
        waitForClock { (earphone.musicMode == 0 && dialog.binding.noiseReductionLL.visibility == View.GONE).takeIf { it } }

        tap(switch)
        // Turning on again asks first. The earphone goes back to 1 only after Confirm, and the
        // settings dialog then closes.
        shown<PromptDialog>().binding.tbConfirm.performClick()
        waitForClock { (earphone.musicMode == 1).takeIf { it } }
        assertFalse(dialog.isShowing)
    }

    /** A series' products with Bluetooth just turned on: product details' Connect opens the system Bluetooth settings. */
    @Test
    fun productDetailsConnectOpensBluetoothSettings() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SeriesProductActivity::class.java)
            .putExtra(SeriesProductActivity.PRODUCTLIST, ArrayList(catalogue<BleDevice>("products.json")))
            .putExtra(SeriesProductActivity.SERIESNAME, "Bar")
        val series = Robolectric.buildActivity(SeriesProductActivity::class.java, intent).setup().get()
        ObserverBus.post(State.BLUETOOTH_ON)
        waitForClock { series.findViewById<RecyclerView>(R.id.seriesProductRv).findViewHolderForAdapterPosition(0) }.itemView.performClick()
        shown<ProductDetailsDialog>().binding.btTv.performClick()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(series).nextStartedActivity.action)
    }

    /** A series' product list open as the earphone, of a series not listed, links: it closes, and Home goes on to the connector screen; opened as linked, it still opens. */
    @Test
    fun earphoneOfNoListedSeries() {
        val wireless = ArrayList(catalogue<BleDevice>("products.json").filter { it.series!!.contains(1) })
        val intent = Intent(RuntimeEnvironment.getApplication(), SeriesProductActivity::class.java)
            .putExtra(SeriesProductActivity.PRODUCTLIST, wireless)
        val products = Robolectric.buildActivity(SeriesProductActivity::class.java, intent).setup().get()
        connect { it.series_id == 1 }
        assertTrue(products.isFinishing)
        // Adding ISCONNECTED true to the same intent marks the list as opened while linked, and
        // then it stays open.
        val linked = Robolectric.buildActivity(SeriesProductActivity::class.java, intent.putExtra(SeriesProductActivity.ISCONNECTED, true)).setup().get()
        assertFalse(linked.isFinishing)
        linked.finish() // its open flag is the process's, seen by later tests
    }

    /** Starts the app on the earphone, with the [listed] series, and gives the connector screen's title-right icon once the link is up. */
    private fun connect(listed: (Series) -> Boolean = { true }): View {
        install()
        OnLiteFactory.create(BleDeviceLite::class.java).insert(catalogue<BleDevice>("products.json"))
        OnLiteFactory.create(SeriesLite::class.java).insert(catalogue<Series>("series.json").filter(listed))
        // Started before MainActivity is built, so it is already there when the app begins looking
        // for devices.
        earphone.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Gives null, so waitForClock tries again, until the connector fragment's view exists and
        // the proxy reports connected. The icon alone can be there before the link is up.
        return waitForClock {
            // The connector screen sits under fragmentContent in the child manager of one of the
            // activity's fragments, so each fragment is searched.
            activity.supportFragmentManager.fragments.firstNotNullOfOrNull {
                it.childFragmentManager.findFragmentById(R.id.fragmentContent) as? ConnectorFragment
            }?.view?.findViewById<View>(R.id.iv_right_tip)?.takeIf { DualModelBluetoothConnectorProxy.get().isConnected }
        }
    }

    private fun openDeviceDialog(): BleInfoDialog {
        connect().performClick()
        return shown()
    }

    /** A user's tap: the switch is pressed while it toggles. */
    private fun tap(view: View) {
        // Pressed around the click, so code that uses isPressed to tell a user's toggle from one
        // made in code takes this as a tap.
        view.isPressed = true
        view.performClick()
        view.isPressed = false
    }

    /**
     * Takes the last shown dialog of type T that is still showing, so closed dialogs of that type
     * are passed over; reified T makes the is check possible.
     */
    private inline fun <reified T> shown(): T = waitForClock { ShadowDialog.getShownDialogs().lastOrNull { it is T && it.isShowing } as T? }


}

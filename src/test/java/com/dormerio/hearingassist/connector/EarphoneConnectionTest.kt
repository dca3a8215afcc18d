package com.dormerio.hearingassist.connector

import android.os.Looper
import android.widget.TextView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.catalogue
import com.dormerio.hearingassist.release
import com.dormerio.hearingassist.waitForClock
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
import com.dormerio.hearingassist.connector.cmd.type.receiver.VersionReceiver
import com.dravetra.onlite.OnLiteFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

/** The app's own chain (A2DP, LE scan, GATT) to the stand-in earphone, from the Home tab. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothAdapter::class, ShadowStandInBluetoothLeScanner::class])
class EarphoneConnectionTest : ServedByStandIn() {
    private lateinit var earphone: StandInEarphone

    /** The proxy is a process singleton: each test gets a fresh one on its own adapter. */
    @After
    fun release() {
        release(earphone)
    }

    @Test
    fun homeTabConnectsAndShowsTheEarphone() {
        OnLiteFactory.create(BleDeviceLite::class.java).insert(catalogue<BleDevice>("products.json"))
        OnLiteFactory.create(SeriesLite::class.java).insert(catalogue<Series>("series.json"))
        // The name given here is the title the Home tab is expected to show below.
        earphone = StandInEarphone(name = "W330FT test").start()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Searches each top-level fragment's child manager for a ConnectorFragment in
        // fragmentContent and yields its view once it exists; a null result keeps the wait going.
        val connector = waitForClock {
            activity.supportFragmentManager.fragments.firstNotNullOfOrNull {
                it.childFragmentManager.findFragmentById(R.id.fragmentContent) as? ConnectorFragment
            }?.view
        }
        assertEquals("W330FT test", connector.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(DualModelBluetoothConnectorProxy.get().isConnected)
    }

    @Test
    fun aForeignEarphoneIsNotConnected() {
        // Only the address differs from the defaults, and this earphone must be reported as
        // ILLEGITIMATE_DEVICE.
        earphone = StandInEarphone(address = "AA:BB:CC:12:34:56").start()
        val states = Collections.synchronizedList(mutableListOf<State>())
        // Subscribes before connect() so that no early state is missed.
        val watch = ObserverBus.toObservable(State::class.java).subscribe { states += it }

        // create() must come before get(), because release() cleared the singleton after the
        // previous test.
        DualModelBluetoothConnectorProxy.create()
        DualModelBluetoothConnectorProxy.get().connect()

        // takeIf turns false into null, which waitForClock treats as not there yet.
        waitForClock { states.contains(State.ILLEGITIMATE_DEVICE).takeIf { it } }
        // The A2DP step ends instead of blocking the chain
        val linker = DualModelBluetoothConnectorProxy.get().connector().adapter().connectorLinker()
        waitForClock { linker.a2dpConnector()!!.isConnecting().not().takeIf { it } }
        // A real 1.5 s pause and a final idle give any late step the chance to start a scan before
        // the check.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(states.contains(State.SCAN_START))
        assertFalse(DualModelBluetoothConnectorProxy.get().isConnected)
        watch.dispose()
    }

    @Test
    fun anEarphoneWithoutItsNotifyCharacteristicIsLetGo() {
        OnLiteFactory.create(BleDeviceLite::class.java).insert(catalogue<BleDevice>("products.json"))
        // Only the read UUID differs, so the expected notify characteristic is absent and the link
        // must drop without ever reaching BLE_CONNECTED.
        earphone = StandInEarphone(readUuid = "48090009-1a48-11e9-ab14-d663bd873d93").start()
        val states = Collections.synchronizedList(mutableListOf<State>())
        val watch = ObserverBus.toObservable(State::class.java).subscribe { states += it }

        DualModelBluetoothConnectorProxy.create()
        DualModelBluetoothConnectorProxy.get().connect()

        waitForClock { states.contains(State.BLE_DISCONNECT).takeIf { it } }
        assertFalse(states.contains(State.BLE_CONNECTED))
        watch.dispose()
        // The app retries the chain at once; the retries under way end before release() wakes any left waiting
        DualModelBluetoothConnectorProxy.get().disconnect()
        Thread.sleep(3000)
    }

    /** Firmware 1.1.5.0.0.0 passes the version gate but is older than music mode (1.2): the Mine tab keeps its plain menu. */
    @Test
    fun olderSixPartFirmwareGetsNoMusicModeMenu() {
        OnLiteFactory.create(BleDeviceLite::class.java).insert(catalogue<BleDevice>("products.json"))
        OnLiteFactory.create(SeriesLite::class.java).insert(catalogue<Series>("series.json"))
        // The six version bytes are 1, 1, 5, 0, 0, 0, matching the firmware named above.
        earphone = StandInEarphone(version = byteArrayOf(1, 1, 5, 0, 0, 0)).start()
        val versions = Collections.synchronizedList(mutableListOf<VersionReceiver>())
        val watch = ObserverBus.toObservable(VersionReceiver::class.java).subscribe { versions += it }

        // The controller is kept so the activity can be torn down at the end.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        // Waits for the earphone's first version reply, caught on the bus.
        waitForClock { versions.firstOrNull() }
        // Idles once more so the Mine tab reacts to that reply before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val more = main.get().supportFragmentManager.findFragmentByTag("MoreFragment") as MoreFragment
        // Four entries make the plain menu, with no music mode item.
        assertEquals(4, more.binding.rcView.adapter!!.itemCount)
        watch.dispose()
        // Its screens would otherwise still follow the bus in the next test
        main.pause().stop().destroy()
    }
}

/*
 * Robolectric tests that drive the rapid and the professional hearing-test screens against a
 * StandInEarphone reached through the shadowed Bluetooth adapter and LE scanner. Every test opens
 * its screen through open(), which connects the connector proxy, waits for the link and sends the
 * start-measure command before the activity is built, so each screen starts in measure mode. The
 * rapid screen is answered card by card through press(), which waits until the named card is on
 * top and taking answers. The professional screen is set through slide(), which drags one band's
 * slider by a number of dB. Results are read back from the single saved LocalReportRecord and from
 * the EQ and environment volume that the earphone received.
 */
package com.dormerio.hearingassist.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.catalogue
import com.dormerio.hearingassist.eqPayload
import com.dormerio.hearingassist.release
import com.dormerio.hearingassist.waitForClock
import com.dormerio.hearingassist.adapter.AhfrRecycleAdapter
import com.dormerio.hearingassist.adapter.AuxiliaryHearingFittingAdapter
import com.dormerio.hearingassist.adapter.viewholder.AuxiliaryHearingFittingViewHolder
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.AuxiliaryHearingFitting
import com.dormerio.hearingassist.helper.toPojos
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.lite.BleDeviceLite
import com.dormerio.hearingassist.lite.LocalReportRecordLite
import com.dormerio.hearingassist.stubs.device.ShadowStandInBluetoothAdapter
import com.dormerio.hearingassist.stubs.device.ShadowStandInBluetoothLeScanner
import com.dormerio.hearingassist.stubs.device.StandInEarphone
import com.dormerio.hearingassist.widget.card.ViewHolder
import com.dravetra.onlite.OnLiteFactory
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** The rapid and the professional hearing test on the stand-in earphone. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothAdapter::class, ShadowStandInBluetoothLeScanner::class])
class HearingFittingTest {
    /**
     * Started fresh in connect() for every test and handed to the release helper afterwards; the
     * EQ checks read its eq entries and environmentVol.
     */
    private lateinit var earphone: StandInEarphone
    /**
     * A getter, not a stored value, so each read creates a new accessor and select sees every row
     * saved up to that moment.
     */
    private val lite get() = OnLiteFactory.create(LocalReportRecordLite::class.java)

    @Before
    fun connect() {
        // Every media player gets an empty MediaInfo for any source, so the test tones can be
        // prepared without real media data.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // The device catalogue from products.json goes into BleDeviceLite before the earphone is
        // started, so it is present when open() connects.
        OnLiteFactory.create(BleDeviceLite::class.java).insert(catalogue<BleDevice>("products.json"))
        earphone = StandInEarphone().start()
    }

    @After
    fun release() {
        // With an argument this resolves to the imported top-level release, not to this
        // no-argument member.
        release(earphone)
    }

    @Test
    fun rapidTestAnsweredThroughItsCardsShowsItsLogSavesTheReportAndWritesTheEq() {
        // Starting from 0 makes the final check show the 4 that the end of the rapid test writes.
        earphone.environmentVol = 0
        val rapid = open(AuxiliaryHearingFittingRapidActivity::class.java).get()
        // H = heard, N = not heard; five halvings, then the sixth answer keeps the card's value.
        listOf("HHHHHH", "HNHNHH", "NNHHHH", "NHNHNN", "NHNHNN", "NNHHHH", "HNHNHH", "HHHHHH").forEachIndexed { n, answers ->
            answers.forEach { press(rapid.binding.ahfrRecyclerView, n, if (it == 'H') R.id.rapidSuccess else R.id.rapidFail) }
        }
        // A long click on the title opens the fitting-log dialog, whose list must hold exactly one
        // row per fittingLogList entry.
        rapid.findViewById<View>(R.id.tv_title).performLongClick()
        assertEquals(rapid.fittingLogList.size, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.logRv).adapter!!.itemCount)
        // After the log check, a further heard on card 8; the confirm button of the latest dialog
        // is then clicked.
        press(rapid.binding.ahfrRecyclerView, 7, R.id.rapidSuccess)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tb_confirm).performClick()

        // The report and the EQ are read only once the screen is finishing.
        waitForClock { rapid.takeIf { it.isFinishing } }
        // Cards 1-4 fill left bands 1-4, and cards 5-8 fill the right bands in the same places;
        // the outer bands hold 65, the start value. For example, card 2, HNHNHH, runs
        // 65→47→56→51→53→52, and its sixth heard keeps 52.
        val left = listOf(65, 31, 52, 83, 77, 65)
        val right = listOf(65, 77, 83, 52, 31, 65)
        // single() also asserts that the test saved exactly one report.
        val report = lite.select(null).single()
        assertEquals(listOf(left, right), listOf(report.data_left, report.data_right))
        // 1-4 kHz as 100 - dB less the quietest of both ears, capped at 24: left 21, 24, 24 dB, right 24, 21, 0 dB. Bands
        // 2-4 mix them (1.35a - 0.714b + 0.09c, 1.714b - 0.714a - 0.714c, 1.35c - 0.714b + 0.09a, in tenths of a dB);
        // compensation is the largest of a, b, c.
        assertArrayEquals(eqPayload(1, 240, 0, 0, 134, 90, 172, 0), earphone.eq[1])
        // The same mixing as the comment above, applied to the right ear's 24, 21 and 0 dB.
        assertArrayEquals(eqPayload(2, 240, 0, 0, 174, 189, -128, 0), earphone.eq[2])
        assertEquals(4, earphone.environmentVol)
    }

    @Test
    fun rapidBinarySearchHeardNotHeardUndoAndKeep() {
        val rapid = open(AuxiliaryHearingFittingRapidActivity::class.java).get()
        val cards = rapid.binding.ahfrRecyclerView
        // The adapter is read through a lambda, so each call sees the adapter the RecyclerView
        // holds at that moment.
        val adapter = { cards.adapter as AhfrRecycleAdapter }
        // Returns currentValue after press() has idled the main looper, that is, the level the
        // card shows next.
        fun answer(n: Int, id: Int): Int = press(cards, n, id).let { adapter().currentValue }

        // 30..100 from 65: heard lowers the ceiling, not heard raises the floor, to the floored midpoint.
        assertEquals(listOf(47, 56, 51, 53, 52), "HNHNH".map { answer(0, if (it == 'H') R.id.rapidSuccess else R.id.rapidFail) })
        // Undo after the fifth answer restores the value shown before it: 53, not 52.
        assertEquals(53, answer(0, R.id.backBtn))
        // Heard again within 51..53 comes back to 52, so the undo also restored the search range.
        assertEquals(52, answer(0, R.id.rapidSuccess))
        // Not heard at the end keeps the lowest level heard (53); the next card starts again at 65.
        assertEquals(65, answer(0, R.id.rapidFail))
        // lData gains one kept level for each finished card.
        assertEquals(listOf(53), adapter().lData)
        // Undo on a fresh card goes back into the previous one, whose kept value is dropped.
        answer(1, R.id.backBtn)
        // Undoing back into the previous card takes effect only after the looper runs. The wait
        // needs the adapter enabled again, lData emptied of card 1's kept 53, and the value back
        // at 52.
        waitForClock { adapter().takeIf { it.isEnable && it.lData.isEmpty() && it.currentValue == 52 } }
        // This is card 1's sixth answer again; heard now keeps 52.
        answer(0, R.id.rapidSuccess)
        assertEquals(listOf(52), adapter().lData)
        // An undone "heard" (U) is not kept: ended with only "not heard", card 2 keeps 65.
        val key = mapOf('H' to R.id.rapidSuccess, 'N' to R.id.rapidFail, 'U' to R.id.backBtn)
        "NHUNNNNN".forEach { answer(1, key.getValue(it)) }
        assertEquals(listOf(52, 65), adapter().lData)
        // Nor is a last "heard" undone from the next card.
        answer(2, R.id.backBtn)
        // A sixth heard on card 2, which would keep 65 as heard.
        answer(1, R.id.rapidSuccess)
        answer(2, R.id.backBtn)
        // Answered again after that heard was also undone: the kept value is still 65, as with
        // nothing heard.
        answer(1, R.id.rapidFail)
        assertEquals(listOf(52, 65), adapter().lData)
    }

    @Test
    fun professionalTestSavesTheSliderValues() {
        // The professional screen starts every band of both ears at 70 dB.
        val fitting = open(AuxiliaryHearingFittingActivity::class.java).get()
        val bands = fitting.binding.rcView
        // Band 0 stays at 70 dB: the finger demo has already dragged it (down and back) while the screen opened.
        val left = listOf(0, -20, -10, 5, 10, 20)
        (1..5).forEach { slide(bands, it, left[it]) }
        // Switches to the right ear. The 200 ms idle lets the new band list settle before slide()
        // looks for sliders at 70.
        fitting.binding.tvRightVertical.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Right band 5 moved 40 dB up, to 30 dB; the other right bands stay at 70.
        slide(bands, 5, -40)
        // Completing opens the naming dialog; its confirm saves the report under the typed title.
        fitting.binding.tvCompleteVertical.performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.et_content).setText("Mine")
            findViewById<View>(R.id.tb_confirm).performClick()
        }

        // The save completes asynchronously, so the clock is run until exactly one report exists.
        val report = waitForClock { lite.select(null).singleOrNull() }
        assertEquals("Mine", report.title)
        assertEquals(left.map { 70 + it }, report.data_left)
        assertEquals(listOf(70, 70, 70, 70, 70, 30), report.data_right)
        // After saving, the screen goes on to ReportActivity.
        assertEquals(ReportActivity::class.java.name, shadowOf(fitting).nextStartedActivity.component!!.className)
    }

    /** The title-right icon turns the screen: it is rebuilt with six columns and the bands as they were. */
    @Test
    fun rotationRebuildsTheProfessionalTestWithSixColumnsAndItsBands() {
        val fitting = open(AuxiliaryHearingFittingActivity::class.java)
        // Band 1 of the left ear becomes 50 dB before the turn.
        slide(fitting.get().binding.rcView, 1, -20)
        fitting.get().findViewById<View>(R.id.iv_right_tip).performClick()
        // Landscape qualifiers make configurationChange() rebuild the activity with landscape
        // resources.
        RuntimeEnvironment.setQualifiers("+land")
        val bands = fitting.configurationChange().get().binding.rcView
        val band = try {
            bands.measure(0, 0); bands.layout(0, 0, 1280, 600) // the rebuilt window gets no layout pass here
            shadowOf(Looper.getMainLooper()).idle()
            (bands.findViewHolderForAdapterPosition(1) as AuxiliaryHearingFittingViewHolder).binding.hz.value()
        } finally {
            fitting.destroy() // its tone player released, or it would play on into later tests
        }
        // The rebuilt grid lays the six bands out in one row.
        assertEquals(6, (bands.layoutManager as GridLayoutManager).spanCount)
        // The rebuilt band 1 still reads 50, the value dragged before the turn.
        assertEquals(50, band)
    }

    /** Home mid-test: the state save keeps the bands (and leaves out the listeners that the sliders hold). */
    @Test
    fun homeMidProfessionalTestSavesTheBands() {
        val state = Bundle()
        val fitting = open(AuxiliaryHearingFittingActivity::class.java)
        // Then off the bus and its tone player released, or the end-measure reply and the tone would reach later tests.
        try { fitting.pause().stop().saveInstanceState(state) } finally { fitting.get().finish(); fitting.destroy() }
        // The right ear is stored under hearingAssistRight as a JSON list. No slider was moved, so
        // all six values read back as 70.
        assertEquals(List(6) { 70 }, state.getString("hearingAssistRight")!!.toPojos<AuxiliaryHearingFitting>().map { it.value.get() })
    }

    /** Home and back, before and after the phone is turned as the title-right icon asks: each leaving ends the measurement. */
    @Test
    fun leavingTheProfessionalTestEndsTheMeasurementEachTime() {
        val app = RuntimeEnvironment.getApplication()
        // Auto-rotation is turned on, so the screen reacts to the accelerometer readings sent
        // below.
        Settings.System.putInt(app.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // An accelerometer is registered with the shadow SensorManager; it is the sensor the
        // held() events come from.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        // Sends one reading with the given gravity vector to every listener registered for
        // sensors.
        fun held(vararg gravity: Float) =
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(gravity).build())
        val fitting = open(AuxiliaryHearingFittingActivity::class.java)
        val proxy = DualModelBluetoothConnectorProxy.get()
        // Pause, stop and state save, as when going home; the wait needs the proxy to leave
        // measure mode.
        fun leave() { fitting.pause().stop().saveInstanceState(Bundle()); waitForClock { proxy.isMeasure.takeIf { !it } } }
        // Restart and resume, as on return; the wait needs measure mode back on.
        fun back() { fitting.restart().resume(); waitForClock { proxy.isMeasure.takeIf { it } } }
        try {
            // Opening the screen by itself starts measuring.
            waitForClock { proxy.isMeasure.takeIf { it } }
            fitting.get().findViewById<View>(R.id.iv_right_tip).performClick()
            RuntimeEnvironment.setQualifiers("+land")
            fitting.configurationChange()
            held(0f, 9.8f, 0f) // still upright: landscape holds
            leave()
            back()
            leave()
            back()
            held(-9.8f, 0f, 0f) // turned to landscape: nothing to rebuild
            leave()
        } finally {
            fitting.get().finish(); fitting.destroy()
        }
    }

    /** A touch between the finger demo's two passes ends it with band 0 still chosen, so the left ear can be shown again. */
    @Test
    fun touchBetweenTheDemoPassesKeepsALeftBandChosen() {
        ShadowChoreographer.setPaused(true) // the demo's frames only as the clock goes
        val fitting = open(AuxiliaryHearingFittingActivity::class.java)
        try {
            val activity = fitting.get()
            val bands = activity.binding.rcView.adapter as AuxiliaryHearingFittingAdapter
            // The demo's first pass is over once no band is checked.
            waitForClock { bands.data().takeIf { list -> list.none { it.checked } } } // the first pass is over
            val t = SystemClock.uptimeMillis()
            // A touch at this point ends the demo between its passes.
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            activity.binding.tvRightVertical.performClick()
            activity.binding.tvLeftVertical.performClick()
            // Exactly band 0 is checked after returning to the left ear.
            assertEquals(listOf(0), bands.data().indices.filter { bands.data(it).checked })
        } finally {
            fitting.get().finish(); fitting.destroy()
        }
    }

    /** Links the earphone and opens a test as the connector screen does: measure mode first. */
    private fun <T : Activity> open(test: Class<T>): ActivityController<T> {
        // A new proxy is created and connected for each screen opened.
        DualModelBluetoothConnectorProxy.create().connect()
        waitForClock { DualModelBluetoothConnectorProxy.get().isConnected.takeIf { it } }
        // Measure mode is asked for before the activity exists, as the connector screen does.
        Command.createStartMeasureSender().build().send()
        // setup() runs create, start, resume and the first layout.
        return Robolectric.buildActivity(test).setup()
    }

    /** Taps a button on card [n] once it is the top card and takes answers. */
    private fun press(cards: RecyclerView, n: Int, id: Int) {
        // The top card must show the step n+1 of 8 and the adapter must be enabled; taps that
        // arrive during a card change would otherwise be lost.
        waitForClock {
            (cards.findViewHolderForAdapterPosition(0) as? ViewHolder)
                ?.takeIf { it.getView<TextView>(R.id.stepTv)!!.text.toString() == "${n + 1}/8" && (cards.adapter as AhfrRecycleAdapter).isEnable }
        }.getView<View>(id)!!.performClick()
        // Idling runs the click's posted work, so currentValue and lData are current when read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Drags band [i]'s slider from the 70 dB it starts at by [ticks] dB (down = more), as a finger does, and lets it draw. */
    private fun slide(bands: RecyclerView, i: Int, ticks: Int) {
        // Only a holder whose slider still reads 70 is used, so the drag always starts from the
        // known level.
        val slider = waitForClock {
            (bands.findViewHolderForAdapterPosition(i) as? AuxiliaryHearingFittingViewHolder)?.binding?.hz?.takeIf { it.value() == 70 }
        }
        // The slider is drawn before and after the touch, as it would be on screen.
        val canvas = Canvas(Bitmap.createBitmap(slider.width, slider.height, Bitmap.Config.ARGB_8888))
        slider.draw(canvas)
        val t = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
        // 8 px per tick. The checks, where -20 ticks gives 50 dB, rely on 8 px being one dB here.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10f, 100f + ticks * 8f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10f, 100f + ticks * 8f, 0))
        slider.draw(canvas)
        // The 200 ms idle lets the value that was set take effect before the next band is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }


}

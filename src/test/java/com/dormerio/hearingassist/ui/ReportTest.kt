/*
 * Robolectric tests for saved reports. They cover the My tests list, with rename and delete
 * through long-press dialogs, and export of both ears' EQ from ReportActivity to a
 * StandInEarphone. They also cover saving a report image as a JPEG gallery entry, and upload and
 * full sync through SynchronousService against the server that ServedByStandIn provides. record()
 * builds reports with fixed ear data. register() signs a user up through the app's Api, and sync()
 * runs one start of the service with the given intent. userinfo is global and is cleared after
 * each test, so no login carries over.
 */
package com.dormerio.hearingassist.ui

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.catalogue
import com.dormerio.hearingassist.eqPayload
import com.dormerio.hearingassist.release
import com.dormerio.hearingassist.waitForClock
import com.dormerio.hearingassist.app.userinfo
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.helper.toEntity
import com.dormerio.hearingassist.helper.SaveViewImageHelper
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.http.model.ReportValue
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.lite.BleDeviceLite
import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.lite.LocalReportRecordLite
import com.dormerio.hearingassist.service.SynchronousService
import com.dormerio.hearingassist.stubs.device.ShadowStandInBluetoothAdapter
import com.dormerio.hearingassist.stubs.device.ShadowStandInBluetoothLeScanner
import com.dormerio.hearingassist.stubs.device.StandInEarphone
import com.dormerio.hearingassist.ServedByStandIn
import com.dravetra.onlite.OnLiteFactory
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/** Reports: My tests (list, rename, delete), export EQ to the stand-in earphone, cloud sync with the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothAdapter::class, ShadowStandInBluetoothLeScanner::class])
class ReportTest : ServedByStandIn() {
    /**
     * A getter, so each use creates a new accessor on the current database.
     */
    private val lite get() = OnLiteFactory.create(LocalReportRecordLite::class.java)
    /**
     * The application context, used for intents, the content resolver and views.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A report as the professional test saves it. */
    private fun record(id: String, title: String, time: Long) = LocalReportRecord().apply {
        local_id = id
        this.title = title
        local_modify_time = time
        data_left = listOf(40, 45, 50, 55, 60, 65)
        data_right = listOf(35, 40, 45, 50, 55, 60)
    }

    @After
    fun release() {
        userinfo = null
    }

    @Test
    fun myTestsListsRenamesAndDeletes() {
        // Of the two modify times, the later one is expected first in the list.
        lite.insert(record("1", "Older", 1_600_000_000))
        lite.insert(record("2", "Newer", 1_700_000_000))
        val activity = Robolectric.buildActivity(ReportRecordActivity::class.java).setup().get()
        val list = activity.binding.rcView
        fun titles() = activity.adapter.data().map { it.title }
        fun press(title: String) {
            // The list is measured and laid out by hand, so view holders exist for
            // findViewHolderForAdapterPosition.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(titles().indexOf(title))!!.itemView.performLongClick()
        }
        waitForClock { titles().takeIf { it == listOf("Newer", "Older") } }

        press("Older")
        // The long-press dialog offers modify and delete. Modify opens the name dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tb_modify).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.et_content).setText("Renamed")
            findViewById<View>(R.id.tb_confirm).performClick()
        }
        // The rename is expected to move the report above Newer.
        waitForClock { titles().takeIf { it == listOf("Renamed", "Newer") } }
        // The new title is also written to the stored row with local_id 1.
        assertEquals("Renamed", lite.select(LocalReportRecord().apply { local_id = "1" })[0].title)

        press("Newer")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tb_delete).performClick()
        // Delete asks for confirmation before removing the report.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tb_confirm).performClick()
        waitForClock { titles().takeIf { it == listOf("Renamed") } }
        // Only report 1 remains in storage.
        assertEquals(listOf("1"), lite.select(null).map { it.local_id })
    }

    @Test
    fun exportWritesBothEarsEqToTheEarphone() {
        OnLiteFactory.create(BleDeviceLite::class.java).insert(catalogue<BleDevice>("products.json"))
        // The volume starts at 0, so the 4 awaited below can only come from the export.
        val earphone = StandInEarphone().apply { environmentVol = 0 }.start()
        try {
            DualModelBluetoothConnectorProxy.create().connect()
            waitForClock { DualModelBluetoothConnectorProxy.get().isConnected.takeIf { it } }
            // The report reaches the screen as a JSON extra, together with its title.
            val intent = Intent(app, ReportActivity::class.java).putExtra("report_title", "Mine")
                .putExtra("report_record", record("3", "Mine", 1_700_000_000).toJson())
            ShadowChoreographer.setPaused(true) // the export button breathes for ever: frames only as the clock goes
            val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()

            activity.binding.tbExport.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tb_confirm).performClick()
            // The earphone's saved time must be set, and its volume 4, before the EQ is compared.
            waitForClock { earphone.eqSavedAt?.takeIf { earphone.environmentVol == 4 } }
            // 1-4 kHz as 100 - dB less the quietest of both ears: left 5, 10, 15 dB, right 0, 5, 10 dB, mixed as in the
            // rapid test's check (HearingFittingTest).
            assertArrayEquals(eqPayload(1, 150, 0, 0, 10, 29, 136, 0), earphone.eq[1])
            // The right ear's payload, from its 0, 5 and 10 dB.
            assertArrayEquals(eqPayload(2, 100, 0, 0, -27, 14, 99, 0), earphone.eq[2])
        } finally {
            release(earphone)
        }
    }

    @Test
    fun savedReportImageIsTheJpegItsGalleryEntryDeclares() {
        val image = ByteArrayOutputStream()
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null) // inserts are only recorded
        // The inserted image is given id 1, so the bytes written to that URI land in image.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), image)
        var status: Int? = null
        // as SavePreviewActivity saves its laid-out report (its own call waits 200 ms on a Timer for the layout)
        SaveViewImageHelper.instance.getViewContent(View(app).apply { layout(0, 0, 40, 30) }, "Lee") { code, _ -> status = code }
        assertEquals(0, status)
        assertEquals("image/jpeg", shadowOf(app.contentResolver).insertStatements.single().contentValues.getAsString("mime_type"))
        // FF D8 is the JPEG start-of-image marker, so the bytes match the declared MIME type.
        assertEquals(listOf(0xFF, 0xD8), image.toByteArray().take(2).map { it.toInt() and 0xff })
    }

    @Test
    fun uploadThenFullSyncOnAFreshInstallBringsTheReportBack() {
        val api = HttpClient.create(Api::class.java)
        // A new user on the server; the token authorises the queries below.
        userinfo = register(api, "13800000042")
        val token = userinfo!!.token!!
        // The phone number ties the report to the logged-in user.
        lite.insert(record("4", "Cloud", 1_700_000_000).apply { phone = userinfo!!.mob })

        // LOCAL_REPORT_ID uploads just this one report.
        sync(Intent().putExtra(SynchronousService.LOCAL_REPORT_ID, "4"))
        // The upload is done once the row gets the server's id.
        val remoteId = waitForClock { lite.select(null).single().remote_id }
        assertEquals(listOf(remoteId), api.queryData(token).blockingFirst().data!!.list!!.map { it.id })

        // Emptying the table stands for a fresh install.
        lite.delete(null)
        // SYNCHRONOUS asks for a full sync, which brings the server's reports down again.
        sync(Intent().putExtra(SynchronousService.SYNCHRONOUS, true))
        val back = waitForClock { lite.select(null).singleOrNull() }
        assertEquals(listOf("Cloud", remoteId, "13800000042"), listOf(back.title, back.remote_id, back.phone))
        // The ear data comes back unchanged from the server.
        assertEquals(listOf(35, 40, 45, 50, 55, 60), back.data_right)
    }

    @Test
    fun fullSyncPushesUnsentAndLocallyEditedReports() {
        val api = HttpClient.create(Api::class.java)
        userinfo = register(api, "13800000043")
        lite.insert(record("6", "Sent", 1_700_000_000).apply { phone = userinfo!!.mob })
        sync(Intent().putExtra(SynchronousService.LOCAL_REPORT_ID, "6"))
        // Report 6 is on the server before the edits below.
        waitForClock { lite.select(null).single().remote_id }

        // renamed later on this phone, and one report whose upload failed
        lite.updata(LocalReportRecord().apply { title = "Edited"; local_modify_time = 1_700_000_100 },
            LocalReportRecord().apply { local_id = "6" })
        // No remote_id, as when an upload failed.
        lite.insert(record("7", "Unsent", 1_700_000_200).apply { phone = userinfo!!.mob })
        sync(Intent().putExtra(SynchronousService.SYNCHRONOUS, true))
        // The server must end with exactly the names Edited and Unsent. The earlier Sent entry was
        // replaced, not kept alongside.
        waitForClock { api.queryData(userinfo!!.token!!).blockingFirst().data!!.list!!
            .mapNotNull { toEntity(it.value!!, ReportValue::class.java).name }.sorted().takeIf { it == listOf("Edited", "Unsent") } }
        // Afterwards every local row holds a remote id.
        assertEquals(listOf("Edited", "Unsent"), waitForClock { lite.select(null).takeIf { l -> l.all { it.remote_id != null } } }
            .mapNotNull { it.title }.sorted())
    }

    /** Registers [mob] on the server stand-in through the app's Api and returns the user it gives. */
    private fun register(api: Api, mob: String) = api.picCode().blockingFirst().data!!.let { pic ->
        api.verify(mob, "1", pic.id!!, server.captcha(pic.id)).blockingFirst()
        api.register(mob, server.smsCode(mob), "abc123").blockingFirst().data!!
    }

    private fun sync(intent: Intent) =
        Robolectric.buildService(SynchronousService::class.java, intent.setClass(app, SynchronousService::class.java))
            .create().startCommand(0, 1)

}

/*
 * Renders one hearing report and saves it as an image, then closes itself. The report is built
 * from intent extras: a Gson JSON LocalReportRecord plus name, age and gender, and each of these
 * four extras must be present or the assertions throw. After a 200 ms timer, it hands the
 * contentLL layout to SaveViewImageHelper. On success it shows an XPopup tip for 800 ms and then
 * finishes; on failure it only toasts and stays open. Timer tasks run off the main thread, so
 * every UI change is posted with runOnUiThread.
 */
package com.dormerio.hearingassist.ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.SaveViewImageHelper
import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.widget.HearingAssistBrokenLine
import com.dormerio.hearingassist.widget.ReportValueView
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class SavePreviewActivity : AppCompatActivity() {
    private lateinit var name: String
    private lateinit var gender: String
    private lateinit var age: String
    private var rapid = false
    private lateinit var record: LocalReportRecord

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_save_preview
        )

        val tvDate = findViewById<TextView>(
            R.id.dateTv
        )
        // Today's date is formatted as yyyy-MM-dd in the default locale and appended to the date_
        // label.
        tvDate.text = getString(
            R.string.date_
        ) + SimpleDateFormat(
            "yyyy-MM-dd"
        ).format(
            Date(
                System.currentTimeMillis()
            )
        )

        record = Gson().fromJson(
            intent.getStringExtra(
                "report_record"
            )!!,
            LocalReportRecord::class.java
        )

        // Read with a false default when the extra is absent.
        rapid = intent.getBooleanExtra(
            "report_rapid",
            false
        )

        name = intent.getStringExtra(
            "name"
        )!!

        age = intent.getStringExtra(
            "age"
        )!!
        gender =
            intent.getStringExtra(
                "gender"
            )!!

        val tvGender =
            findViewById<TextView>(
                R.id.genderTv
            )
        tvGender.text = gender

        val tvAge = findViewById<TextView>(
            R.id.ageTv
        )
        // Age is shown as the raw extra followed by the age_year suffix.
        tvAge.text = age + getString(
            R.string.age_year
        )


        val tvName = findViewById<TextView>(
            R.id.nameTv
        )
        tvName.text = name


        // Each left and right value is shifted down by 30 and made a Float. For example, 45
        // becomes 15f. Both data lists must be non-null.
        val dataLeftList = record.data_left!!.map { (it - 30) * 1f }
        val dataRightList = record.data_right!!.map { (it - 30) * 1f }
        // The chart gets 70 minus each shifted value, so 45 → 15f → 55f, while the value views
        // below get the shifted values unchanged.
        findViewById<HearingAssistBrokenLine>(
            R.id.brokenLine
        ).setBrokenLineLeft(dataLeftList.map { 70 - it })
        findViewById<HearingAssistBrokenLine>(
            R.id.brokenLine
        ).setBrokenLineRight(dataRightList.map { 70 - it })
        findViewById<ReportValueView>(
            R.id.rvLeft
        ).setValues(
            dataLeftList
        )
        findViewById<ReportValueView>(
            R.id.rvRight
        ).setValues(
            dataRightList
        )

        // Save the report content as an image once the layout has settled, then close
        val saveTimer = Timer()
        saveTimer.schedule(
            object : TimerTask() {
                override fun run() {
                    // Cancelling on the first run makes the schedule one-shot and ends the Timer's
                    // background thread.
                    saveTimer.cancel()
                    // The callback's code selects the branch: 0 is handled as success, anything
                    // else as failure, and msg is not used.
                    SaveViewImageHelper.instance.getViewContent(
                        findViewById<LinearLayout>(
                            R.id.contentLL
                        ), name
                    ) { code, msg ->
                        if (code != 0) {
                            // Failure leaves the activity open so the preview stays visible.
                            runOnUiThread {
                                Toast.makeText(
                                    this@SavePreviewActivity,
                                    getString(
                                        R.string.save_image_error
                                    ),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            runOnUiThread {
                                val pop = XPopup.Builder(
                                    this@SavePreviewActivity
                                ).asCustom(
                                    object : CenterPopupView(
                                        this@SavePreviewActivity
                                    ) {
                                        override fun getImplLayoutId(): Int {
                                            return R.layout.save_pop_tip_bg_gray_layout
                                        }
                                    }).show()
                                // A second one-shot timer keeps the tip up for 800 ms. It then
                                // dismisses the popup and finishes on the UI thread, so the popup
                                // is closed before the activity goes away.
                                val tipTimer = Timer()
                                tipTimer.schedule(
                                    object : TimerTask() {
                                        override fun run() {
                                            tipTimer.cancel()
                                            runOnUiThread {
                                                pop.dismiss()
                                                finish()
                                            }
                                        }
                                    },
                                    800
                                )
                            }
                        }
                    }
                }
            },
            200
        )
    }
}

/*
 * Shows one saved hearing-test report and lets the user save it, export it to the connected
 * device, or measure again. onReady decodes the LocalReportRecord from the intent, feeds its left
 * and right values to the chart and value views, and wires the export and modify buttons. Export
 * posts two custom EQ commands to ObserverBus; observerBusEvents counts their successful replies
 * in cusEQ, and the second one triggers a save-EQ command plus a delayed environment-voice
 * setting. Modify sends a start-measure command, whose reply opens the fitting screen. The
 * title-bar save icon opens a popup that collects name, age and gender for SavePreviewActivity.
 */
package com.dormerio.hearingassist.ui

import android.Manifest
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.CustomEQReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.ObtainEQReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SaveEQReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.StartMeasureReceiver
import com.dormerio.hearingassist.connector.cmd.type.sender.CustomEQSender
import com.dormerio.hearingassist.databinding.ActivityReportBinding
import com.dormerio.hearingassist.helper.CommonUtils
import com.dormerio.hearingassist.helper.startBreathAnimation
import com.dormerio.hearingassist.helper.stopBreathAnimation
import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IReportView
import com.dormerio.hearingassist.ui.viewmodel.IReportViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.ReportViewModel
import com.dormerio.hearingassist.widget.dialog.PromptDialog
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.orhanobut.logger.Logger
import com.permissionx.guolindev.PermissionX
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ReportActivity:BaseActivity<IReportViewModel,ActivityReportBinding>(),IReportView {
    private val TAG = "ReportActivity"

    override fun attachBackEnable(): Boolean  =true

    override fun attachLayoutRes(): Int =R.layout.activity_report

    /**
     * The title extra must be present; the non-null assertion throws if the caller omitted
     * "report_title".
     */
    override fun attachTitleStr(): String = intent.getStringExtra("report_title")!!

    override fun attachTipViewRightRes(): Int? = R.mipmap.save_icon

    override fun createViewModel(): Class<ReportViewModel> =ReportViewModel::class.java

    /**
     * Action for the right title-bar icon: below API 29 the popup opens only after the storage
     * write permission is fully granted, so a denial ends the action with nothing shown.
     */
    override fun attachTipRightMethod(): (() -> Unit)? = {
        if (Build.VERSION.SDK_INT < 29){
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        getString(R.string.save_image_tip),
                        getString(R.string.i_see)
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        getString(R.string.permission_initiative_setting),
                        getString(R.string.i_see),
                        getString(R.string.cancel)
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                      showInputInformationPop()
                    }
                }
        }else{
            //安卓10以上  不需要WRITE_EXTERNAL_STORAGE权限
            showInputInformationPop()
        }
    }

    /**
     * The popup is centered, opens the soft keyboard itself, and is capped at 76% of the window
     * width, e.g. 1080 px gives 820 px after truncation.
     */
    fun showInputInformationPop(){
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .asCustom(object : CenterPopupView(this) {
                override fun getMaxWidth(): Int {
                    return (XPopupUtils.getWindowWidth(context) * .76f).toInt()
                }
                override fun getImplLayoutId(): Int {
                   return R.layout.personal_information_input_layout
                }
                override fun onCreate() {
                    super.onCreate()
                    // Checks run in order (name, then empty age, then age range), and each failure
                    // shows a toast and keeps the popup open.
                    findViewById<TextView>(R.id.saveTb).setOnClickListener {
                        val nameEt = findViewById<TextView>(R.id.nameEt).text
                        val ageEt = findViewById<TextView>(R.id.ageEt).text
                        val sexMale = findViewById<RadioButton>(R.id.male)
                        // Anything other than the male button being checked, including neither
                        // button checked, records the female string.
                        val sex = if (sexMale.isChecked) {
                            context.getString(R.string.male)
                        } else {
                            context.getString(R.string.female)
                        }

                        // Only space characters are stripped before the emptiness test, so a name
                        // of "   " is rejected.
                        if (TextUtils.isEmpty(nameEt.toString().replace(" ",""))){
                            Toast.makeText(
                                this@ReportActivity,
                                getString(R.string.report_pop_name_tip),
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }
                        if (TextUtils.isEmpty(ageEt)) {
                            Toast.makeText(
                                this@ReportActivity,
                                getString(R.string.report_pop_age_tip),
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        } else if (ageEt.toString().toInt() > 200 || ageEt.toString().toInt() < 0){
                            Toast.makeText(
                                this@ReportActivity,
                               context.getString(R.string.age_illegal_tip),
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        } else {
                            //跳转界面
                            startActivity(
                                SavePreviewActivity::class.java,
                                "report_title", record.title!!,
                                "report_record", record,
                                "report_rapid", rapid,
                                "age", ageEt.toString(),
                                "name", nameEt.toString(),
                                "gender", sex

                            )
                            // The popup closes only after the preview screen is launched with the
                            // record object, the rapid flag and the typed values as strings.
                            dismiss()
                        }
                    }
                    findViewById<TextView>(R.id.cancelTb).setOnClickListener {
                        dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Assigned in onReady, so the popup and the bus handlers depend on onReady having run first.
     */
    private lateinit var record: LocalReportRecord

    /**
     * When true, the modify row is hidden, so measuring again is not offered.
     */
    private var rapid: Boolean = false

    override fun onReady() {
        ImageView(this).setScaleType(ImageView.ScaleType.CENTER)
        // The record arrives as JSON text; a missing extra throws before anything is shown.
        record = Gson().fromJson<LocalReportRecord>(
            intent.getStringExtra("report_record")!!,
            LocalReportRecord::class.java
        )
        rapid = intent.getBooleanExtra("report_rapid",false)

        if (rapid){
            binding.llModify.visibility = View.GONE
        }

        // 测量结果数据 -30
        val left = record.data_left!!.map { 1f * (it - 30) }
        // For example a stored 45 becomes 15f, and the same shift applies to each ear.
        val right = record.data_right!!.map { 1f * (it - 30) }

        binding.brokenLine.apply {
            // The chart receives 70 minus the shifted value, so a stored 45 is plotted as 55,
            // which is 100 minus the stored value.
            setBrokenLineLeft(left.map { 70 - it }.toList())
            setBrokenLineRight(right.map { 70 - it }.toList())
        }

        // The value views get the shifted numbers directly, without the 70-minus inversion used
        // for the chart.
        binding.rvLeft.setValues(left)
        binding.rvRight.setValues(right)

        //一键导出补偿
        binding.tbExport.setOnClickListener {
            // Export is refused with a toast when the Bluetooth proxy reports no connection.
            if (!DualModelBluetoothConnectorProxy.get().isConnected){
                toast(R.string.bluetooth_disconnect)
                return@setOnClickListener
            }
            PromptDialog(this)
                .title(R.string.modify_report_title)
                .content(R.string.modify_report_content)
                .cancel(R.string.cancel)
                .confirm(R.string.confirm)
                .confirmListener {
                    // The counter is reset so that exactly two fresh successful replies are needed
                    // to trigger the save, even if an earlier export already left it at 2.
                    cusEQ = 0
                    //发送左右声道自定义EQ
                    ObserverBus.post(
                        Command.createCustomEQSender()
                            .channel(CustomEQSender.State.Left)
                            .gain(0)
                            .compensate(
                                record.data_left!!.toIntArray(),
                                record.data_right!!.toIntArray(),
                                true)
                            .build())
                    // Both commands carry the full left and right data; only the channel and the
                    // final flag (true for left, false for right) differ.
                    ObserverBus.post(
                        Command.createCustomEQSender()
                            .channel(CustomEQSender.State.Right)
                            .gain(0)
                            .compensate(
                                record.data_left!!.toIntArray(),
                                record.data_right!!.toIntArray(),
                                false)
                            .build())
                }
                .show()
        }

        //修改测量
        binding.tbModify.setOnClickListener {
            if (!DualModelBluetoothConnectorProxy.get().isConnected){
                toast(R.string.bluetooth_disconnect)
                return@setOnClickListener
            }
            // The waiting dialog stays up until the StartMeasureReceiver handler dismisses it.
            showWaitingDialog()
            Command.createStartMeasureSender()
                .build().send()
        }

        // The export button keeps breathing until a successful save reply stops it.
        binding.tbExport.startBreathAnimation()
    }

    /**
     * Counts successful custom EQ replies since the last export confirmation. Failed replies do
     * not count, so a single failure means the save is never sent, and a third success does not
     * trigger it again.
     */
    var cusEQ = 0

    /**
     * Maps each receiver type to its handler for ObserverBus delivery, with one handler per reply
     * type.
     */
    override fun observerBusEvents(): Array<Event<*>> {
        return arrayOf(
            Event(ObtainEQReceiver::class.java){
            },
            Event(CustomEQReceiver::class.java){
                if (it.isSuccess){
                    cusEQ++
                    Logger.v("自定义EQ结果："+it.isSuccess +"  cusEQ:"+cusEQ)
                    //发送保存音效数据
                    if (cusEQ == 2){
                        // The save command uses the record's local_id as its time value and its
                        // title as its name; both are asserted non-null.
                        Command.createSaveEQSender()
                            .setTime(record.local_id!!.toLong())
                            .setName(record.title!!)
                            .build().send()

                        // The environment-voice command is emitted one second after the save
                        // command, and the subscription is held in disposable.
                        Observable.just(
                            Command.createSettingEnvironmentVoiceSender().setValue(4).build()
                        ).delay(1,TimeUnit.SECONDS)
                            .subscribeWithDisposable(disposable) {
                                Logger.v("send:" + it.toJson())
                                ObserverBus.post(it)
                            }
                    }
                }
            },
            Event(StartMeasureReceiver::class.java){
                dismissWaitingDialog()
                Log.d(TAG, "observerBusEvents: 跳转修改")
                // Passes the original JSON string from this screen's intent rather than the
                // decoded record.
                startActivity(
                    AuxiliaryHearingFittingActivity::class.java,
                    "report_record", intent.getStringExtra("report_record")!!,
                )
                // Finishing removes this report from the back stack, so returning from the fitting
                // screen does not show it again.
                finish()
            },
            Event(SaveEQReceiver::class.java){
                // Logs the raw reply bytes as hex before checking the result.
                Log.d(TAG, "reciveSaveEqData:"+CommonUtils.Bytes2HexString(it.bytes))
                if (it.isSuccess){
                    toast(R.string.export_successful)
                    // The animation stops only on success; after a failure the button keeps
                    // breathing, so the user can tell the export still needs to be done.
                    binding.tbExport.stopBreathAnimation()
                }else{
                    toast(R.string.export_failed)
                }
            }
        )
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
        super.onDestroy()
    }
}

/*
 * Runs a hearing-assist fitting screen where the user sets a level for each frequency band of each
 * ear while a tone for the selected band plays on that ear alone. Band lists come from saved
 * state, from a report passed in the intent, or from defaults, and are swapped into one shared
 * adapter when the user switches ear. Device measurement is framed by start-measure and
 * end-measure commands, and the end-measure reply, keyed by measureState, decides whether to save
 * a report, open it and close. isRebuild and isBackPress keep onCease from ending the measurement
 * during rotation or after a handled close. A two-pass scripted finger animation shows how to drag
 * a band slider until a real touch stops it.
 */
package com.dormerio.hearingassist.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.AuxiliaryHearingFittingAdapter
import com.dormerio.hearingassist.adapter.AuxiliaryHearingFittingGridLayoutManager
import com.dormerio.hearingassist.adapter.viewholder.AuxiliaryHearingFittingViewHolder
import com.dormerio.hearingassist.app.userinfo
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.EndMeasureReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.StartMeasureReceiver
import com.dormerio.hearingassist.databinding.ActivityAuxiliaryHearingFittingBinding
import com.dormerio.hearingassist.entity.AuxiliaryHearingFitting
import com.dormerio.hearingassist.helper.HzVoicePlayer
import com.dormerio.hearingassist.helper.VolumeManager
import com.dormerio.hearingassist.helper.currentDate
import com.dormerio.hearingassist.helper.isHorizontal
import com.dormerio.hearingassist.helper.screenWidth
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.lite.LocalReportRecordLite
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.observerbus.Receiver
import com.dormerio.hearingassist.observerbus.RecordChange
import com.dormerio.hearingassist.service.SynchronousService
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IAuxiliaryHearingFittingView
import com.dormerio.hearingassist.ui.viewmodel.IAuxiliaryHearingFittingViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.AuxiliaryHearingFittingViewModel
import com.dormerio.hearingassist.widget.dialog.ModifyDialog
import com.dormerio.hearingassist.widget.dialog.PromptDialog
import com.dormerio.hearingassist.widget.dialog.WarningDialog
import com.dormerio.hearingassist.widget.dialog.base.BaseDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravetra.onlite.OnLiteFactory
import com.orhanobut.logger.Logger

import java.math.BigInteger

import me.jessyan.autosize.internal.CustomAdapt

/**
 * Also implements CustomAdapt, so the screen-size library scales layouts from the fixed design
 * size returned below for each orientation.
 */
class AuxiliaryHearingFittingActivity : BaseActivity<IAuxiliaryHearingFittingViewModel, ActivityAuxiliaryHearingFittingBinding>(),
    IAuxiliaryHearingFittingView, CustomAdapt {

    companion object {
        /**
         * System broadcast sent when a stream volume changes; attachReceiver listens for it.
         */
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        /**
         * Bundle keys for the two band lists, stored as JSON, and for which ear was showing.
         */
        private const val hearingAssistLeft = "hearingAssistLeft"
        private const val hearingAssistRight = "hearingAssistRight"
        private const val isLeftChannel = "isLeftChannel"
    }

    /**
     * Enabled in onReady(savedInstanceState) and disabled in onDestroy.
     */
    private lateinit var orientationListener: MyOrientationListener
    /**
     * Set before rotation or state saving so that onCease does not send an end-measure command
     * while the activity is only being recreated. onReady and onResurrect reset it.
     */
    private var isRebuild = false
    private val hearingAssistLeftList = arrayListOf<AuxiliaryHearingFitting>()
    private val hearingAssistRightList = arrayListOf<AuxiliaryHearingFitting>()
    /**
     * Which band the demo drives: true means band 0 on the first pass, and false means band 1 on
     * the second.
     */
    private var fingerIsLocatedFirst = true
    private var fingerAnimation: ValueAnimator? = null
    /**
     * Values of measureState, compared only for equality. They tell the end-measure reply handler
     * which action is waiting for the reply. measureCease has no branch there, so its reply only
     * closes the waiting dialog.
     */
    private val measureNone = -1
    private val measureCreate = 1
    private val measureModify = 2
    private val measureBack = 4
    private val measureCease = 5
    private var measureState = measureNone
    /**
     * Set by any real touch, so stopFingerAnimation keeps the band the user picked instead of
     * moving back to band 0.
     */
    private var isTouchFinishAnimation = false
    /**
     * onComplete will not finish until the right ear has been shown at least once.
     */
    private var isRightChannelClick = false
    /**
     * Set when the demo ends or is stopped, and also when lists are restored or a report is passed
     * in, so the demo does not replay after rotation or while an existing report is being edited.
     */
    private var fingerAnimationFinished = false
    /**
     * Built by onComplete and read with !! by the end-measure reply handler.
     */
    private var record: LocalReportRecord? = null
    private val hzPlayer: HzVoicePlayer by lazy {
        HzVoicePlayer(this)
    }
    private val adapter: AuxiliaryHearingFittingAdapter by lazy {
        AuxiliaryHearingFittingAdapter(isHorizontal())
    }
    /**
     * Set once a completion or back reply has been handled, so onCease does not send another
     * end-measure.
     */
    private var isBackPress = false
    private lateinit var volumeManager: VolumeManager
    /**
     * Media volume from before this screen forced it to maximum; onRelease restores it.
     */
    private var currentVolume = 0
    /**
     * The volume prompt currently shown, or null when none is; this stops prompts from stacking.
     */
    var dialog: BaseDialog<*>? = null

    override fun createViewModel(): Class<AuxiliaryHearingFittingViewModel> =
        AuxiliaryHearingFittingViewModel::class.java

    /**
     * Portrait scales by width and landscape by height, both against the same 375 dp design size,
     * so each orientation scales to its shorter side.
     */
    override fun isBaseOnWidth(): Boolean {
        return !isHorizontal()
    }

    override fun getSizeInDp(): Float {
        return if (isHorizontal())
            375f
        else
            375f
    }

    /**
     * The toolbar button's icon shows the orientation it switches to.
     */
    override fun attachTipViewRightRes(): Int =
        if (isHorizontal())
            R.drawable.activity_direction_switch_to_vertical
        else
            R.drawable.activity_direction_switch_to_horizontal

    /**
     * Flags the rebuild before requesting the other orientation, so the onCease that follows does
     * not end the measurement.
     */
    override fun attachTipRightMethod(): (() -> Unit)? = {
        isRebuild = true
        requestedOrientation =
            if (isHorizontal())
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun attachLayoutRes(): Int = R.layout.activity_auxiliary_hearing_fitting
    override fun attachNavigationEmbed(): Boolean = false
    override fun attachBackEnable(): Boolean = true
    override fun attachStatusColor(): Int = R.color.white
    override fun attachTitleRes(): Int = R.string.hearing_assist

    /**
     * Marks a rebuild for configuration changes that reach this activity without recreating it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        isRebuild = true
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Losing A2DP, BLE or Bluetooth, or a scan timeout, ends the fitting: the tone stops and the
     * screen closes.
     */
    override fun observerBusEvent(): Event<*>? {

        return Event(State::class.java) {
            if (it == State.A2DP_DISCONNECT || it == State.SCAN_TIMEOUT || it == State.BLE_DISCONNECT || it == State.BLUETOOTH_DISCONNECT) {
                toast(R.string.bluetooth_already_disconnect)
                hzPlayer.stop()
                finish()
            }
        }
    }

    // Releases the fixed orientation when the device is physically rotated and auto-rotate is on
    private inner class MyOrientationListener(var activity: Activity) :
        OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
        /**
         * Last orientation bucket: 0, 90 or 270, or -1 when unknown.
         */
        var mOrientation = -1
        override fun onOrientationChanged(orientation: Int) {
            val tempOrientation = mOrientation
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                mOrientation = -1
                return
            }
            // Angles within about ten degrees of upright, right side or left side map to a bucket.
            // Other angles, such as 45 or 180, keep the previous bucket, so small wobbles do not
            // count as a turn.
            if (orientation > 350 || orientation < 10) {
                mOrientation = 0
            } else if (orientation in 81..99) {
                mOrientation = 90
            } else if (orientation in 261..279) {
                mOrientation = 270
            }
            try {
                // Read after the bucket is updated, so tracking stays current even while
                // auto-rotate is off.
                val isAutoRotateOff = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION
                ) == 0
                if (isAutoRotateOff) {
                    return
                }
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            // Only a change from a known bucket releases the fixed orientation, so a forced
            // orientation holds until the device is physically turned. The screen is rebuilt
            // only when it turns to the new bucket.
            if (tempOrientation != -1 && tempOrientation != mOrientation) {
                // Example: with a landscape screen and the device turned upright, (true) ==
                // (true), so isRebuild is true and onCease skips end-measure. Turning from 90 to
                // 270 in landscape gives false, because the screen stays landscape.
                isRebuild = (mOrientation == 0) == activity.isHorizontal()
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    /**
     * Fills both band lists from, in priority order, the saved Bundle, the report in the intent,
     * and six default bands at level 70. Each later source only fills a list still empty. It then
     * selects an ear and a band.
     */
    override fun onReady(savedInstanceState: Bundle?) {
        isRebuild = false
        orientationListener = MyOrientationListener(this@AuxiliaryHearingFittingActivity)
        orientationListener.enable()
        if (savedInstanceState != null) {
            // Restored lists mean the demo already ran or was skipped, so the flag stops it from
            // replaying.
            savedInstanceState.getString(hearingAssistLeft)?.let { json ->
                hearingAssistLeftList.clear()
                val list = Gson().fromJson<List<AuxiliaryHearingFitting>>(
                    json,
                    object : TypeToken<List<AuxiliaryHearingFitting>>() {}.type
                )
                hearingAssistLeftList.addAll(list)
                fingerAnimationFinished = true
            }
            savedInstanceState.getString(hearingAssistRight)?.let { json ->
                hearingAssistRightList.clear()
                val list = Gson().fromJson<List<AuxiliaryHearingFitting>>(
                    json,
                    object : TypeToken<List<AuxiliaryHearingFitting>>() {}.type
                )
                hearingAssistRightList.addAll(list)
                fingerAnimationFinished = true
            }
        }
        // Band frequencies start at 250 Hz and double for every following band
        intent.getStringExtra("report_record")?.let {
            // An existing report is being edited, so there is no demo, and its saved levels fill
            // any list not restored from the Bundle. A null data_left or data_right leaves that
            // list to the defaults below.
            Gson().fromJson(it, LocalReportRecord::class.java)?.let { rcr ->
                fingerAnimationFinished = true
                if (hearingAssistLeftList.isEmpty()) {
                    // Example: index 3 gives 250 × 2^3 = 2000 Hz.
                    rcr.data_left?.forEachIndexed { index, i ->
                        hearingAssistLeftList.add(
                            AuxiliaryHearingFitting.create(
                                i,
                                index == 0,
                                (BigInteger.valueOf(250) * (BigInteger.valueOf(2)
                                    .pow(index))).toInt(),
                                true
                            )
                        )
                    }
                }
                if (hearingAssistRightList.isEmpty()) {
                    rcr.data_right?.forEachIndexed { index, i ->
                        hearingAssistRightList.add(
                            AuxiliaryHearingFitting.create(
                                i,
                                index == 0,
                                (BigInteger.valueOf(250) * (BigInteger.valueOf(2)
                                    .pow(index))).toInt(),
                                false
                            )
                        )
                    }
                }
            }
        }


        // Defaults are bands at 250, 500, 1000, 2000, 4000 and 8000 Hz, each at level 70. They are
        // also used when a report holds an empty array.
        if (hearingAssistLeftList.isEmpty()) {
            for (i in 0..5) {
                hearingAssistLeftList.add(
                    AuxiliaryHearingFitting.create(
                        70, i == 0,
                        (BigInteger.valueOf(250) * (BigInteger.valueOf(2).pow(i))).toInt(), true
                    )
                )
            }
        }

        if (hearingAssistRightList.isEmpty()) {
            for (i in 0..5) {
                hearingAssistRightList.add(
                    AuxiliaryHearingFitting.create(
                        70, i == 0,
                        (BigInteger.valueOf(250) * (BigInteger.valueOf(2).pow(i))).toInt(), false
                    )
                )
            }
        }

        // Reopens the right ear only when saved state says it was showing; otherwise, including a
        // first start, the left ear opens. A checked band is ensured first, because onRightChannel
        // and onLeftChannel pick it with first(), which throws when no band is checked.
        if (savedInstanceState != null && !savedInstanceState.getBoolean(isLeftChannel, true)) {
            (hearingAssistRightList.firstOrNull { it.checked } ?: hearingAssistRightList[0].apply {
                checked = true
            }).let { right ->
                onRightChannel()
                hzPlayer.resetPlayer(right.hzName, right.frequency)
                hzPlayer.setVolume(0, right.value.get()!!)
            }
        } else {
            if (hearingAssistLeftList.firstOrNull { it.checked } == null)
                hearingAssistLeftList[0].apply { checked = true }
            onLeftChannel()
        }
    }

    /**
     * Saves both lists as JSON along with the shown ear. binding.isLeft must already be set, which
     * onReady(savedInstanceState) does by selecting an ear. isRebuild is set because saving state
     * comes before a stop that may only be a recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(hearingAssistLeft, hearingAssistLeftList.toJson())
        outState.putString(hearingAssistRight, hearingAssistRightList.toJson())
        outState.putBoolean(isLeftChannel, binding.isLeft!!)
        Logger.v("on Save Instance State")
        isRebuild = true
        super.onSaveInstanceState(outState)
    }

    /**
     * Records the user's media volume before forcing it to maximum, then wires the band grid and
     * the ear buttons and starts the demo.
     */
    override fun onReady() {
        Logger.v("on Restore Instance State")
        volumeManager = VolumeManager(this)
        currentVolume = volumeManager.getMediaVolume()
        volumeManager.setMediaVolume(volumeManager.getMediaMaxVolume())
        binding.isHorizontal = isHorizontal()
        // Six columns in landscape put all six bands in one row; three columns in portrait give
        // two rows.
        binding.rcView.layoutManager = AuxiliaryHearingFittingGridLayoutManager(
            binding.rcView, this, if (isHorizontal()) 6 else 3, RecyclerView.VERTICAL, false
        )
        // Dragging a band's level changes the tone volume on that band's ear only, with the other
        // side held at 0.
        adapter.setOnHzChangeListener { hz, value ->
            if (hz.isLeft)
                hzPlayer.setVolume(value, 0)
            else
                hzPlayer.setVolume(0, value)
        }
        // Returning true consumes the click. Reselecting the checked band does nothing, and an
        // oldPosition of -1 means nothing was checked. The newly checked band becomes the tone
        // playing on its ear.
        adapter.setOnItemClickListener { hz, oldPosition, newPosition, _ ->
            if (oldPosition == newPosition) {
                return@setOnItemClickListener true
            }
            if (oldPosition != -1)
                adapter.data(oldPosition).apply {
                    checked = false
                }
            adapter.data(newPosition).apply {
                checked = true
            }
            hzPlayer.resetPlayer(hz.hzName, hz.frequency)
            if (hz.isLeft)
                hzPlayer.setVolume(hz.value.get()!!, 0)
            else
                hzPlayer.setVolume(0, hz.value.get()!!)
            return@setOnItemClickListener true
        }
        binding.rcView.adapter = adapter
        // Portrait and landscape layouts each have their own ear and complete buttons, and both
        // sets are wired.
        binding.tvLeftVertical.setOnClickListener { onLeftChannel() }
        binding.tvLeftHorizontal.setOnClickListener { onLeftChannel() }
        binding.tvRightVertical.setOnClickListener { onRightChannel() }
        binding.tvRightHorizontal.setOnClickListener { onRightChannel() }
        binding.tvCompleteVertical.setOnClickListener { onComplete() }
        binding.tvCompleteHorizontal.setOnClickListener { onComplete() }
        startFingerAnimation()
    }

    /**
     * Switches the grid and tone to the right ear; the early return keeps repeated taps from
     * reloading the tone. It also records that the right ear was seen, which onComplete requires.
     */
    private fun onRightChannel() {
        if (binding.isLeft == false)
            return
        binding.isLeft = false
        isRightChannelClick = true
        adapter.bindData(hearingAssistRightList)
        (hearingAssistRightList.first { it.checked }).let { hz ->
            hzPlayer.resetPlayer(hz.hzName, hz.frequency)
            hzPlayer.setVolume(0, hz.value.get()!!)
        }
    }

    /**
     * Left-ear counterpart of onRightChannel, without the visit flag.
     */
    private fun onLeftChannel() {
        if (binding.isLeft == true)
            return
        binding.isLeft = true
        adapter.bindData(hearingAssistLeftList)
        (hearingAssistLeftList.first { it.checked }).let { hz ->
            hzPlayer.resetPlayer(hz.hzName, hz.frequency)
            hzPlayer.setVolume(hz.value.get()!!, 0)
        }
    }

    /**
     * Finishes the fitting: it first insists the right ear was opened, then puts both ears' levels
     * into a record and sends end-measure. Saving and navigation wait for the EndMeasureReceiver
     * reply.
     */
    private fun onComplete() {
        if (!isRightChannelClick) {
            WarningDialog(this@AuxiliaryHearingFittingActivity)
                .title(R.string.hearing_assist)
                .content(getString(R.string.warning_right_text))
                .confirmListener { onRightChannel() }
                .contentGravity(Gravity.LEFT)
                .show()
            return
        }
        // When the intent carries a report, that report is updated (measureModify); otherwise the
        // user names a new one in a dialog prefilled with the current date (measureCreate).
        intent.getStringExtra("report_record")?.let { json ->

            Gson().fromJson(json, LocalReportRecord::class.java).apply {
                data_left = hearingAssistLeftList.map { it.value.get()!! }
                data_right = hearingAssistRightList.map { it.value.get()!! }
                record = this
            }

            hzPlayer.stop()
            measureState = measureModify
            Logger.t("endmeasuresender").v("REPORT_RECORD")
            showWaitingDialog()
            Command.createEndMeasureSender()
                .build()
                .send()
        } ?: run {
            ModifyDialog(this@AuxiliaryHearingFittingActivity).content(currentDate())
                .confirmListener {
                    // Built only when the user confirms; if the dialog is cancelled, the tone
                    // keeps playing and no command is sent.
                    record = LocalReportRecord().apply {
                        bluetoothName =
                            DualModelBluetoothConnectorProxy.get().connector().adapter()
                                .connectorLinker().a2dpName()
                        title = it
                        data_left = hearingAssistLeftList.map { it.value.get()!! }
                        data_right = hearingAssistRightList.map { it.value.get()!! }
                        // Timestamps are whole seconds since the epoch.
                        local_modify_time = System.currentTimeMillis() / 1000
                    }
                    hzPlayer.stop()
                    measureState = measureCreate
                    Logger.t("endmeasuresender").v("measureCreate")
                    showWaitingDialog()
                    Command.createEndMeasureSender()
                        .build()
                        .send()
                }.show()

        }


    }

    /**
     * Handles device replies. An end-measure reply always closes the waiting dialog; on failure
     * the user is told and the screen stays open.
     */
    override fun observerBusEvents(): Array<Event<*>> =
        arrayOf(
            Event(EndMeasureReceiver::class.java) {
                Logger.t("endmeasuresender").v("EndMeasureReceiver")
                dismissWaitingDialog()

                if (!it.isSuccessful) {
                    toast(R.string.loading_fail_and_try_agin_later)
                    return@Event
                }

                // Edit path: opens the report screen, writes the record back through
                // updataOrInsert along with a record holding only the same local_id, starts
                // SynchronousService with that id when a user is signed in, and posts
                // RecordChange.
                if (measureState == measureModify) {
                    record!!.apply {
                        local_modify_time = System.currentTimeMillis() / 1000
                    }

                    intent.getStringExtra("report_record")?.let {
                        startActivity(
                            ReportActivity::class.java,
                            "report_record",
                            record!!,
                            "report_title",
                            record!!.title!!
                        )

                        OnLiteFactory.create(LocalReportRecordLite::class.java)
                            .updataOrInsert(record, LocalReportRecord().apply {
                                local_id = record!!.local_id
                            })
                        Logger.v("hearing assist:${record!!.toJson()}")

                        if (userinfo != null) {
                            startService(
                                Intent(
                                    this@AuxiliaryHearingFittingActivity,
                                    SynchronousService::class.java
                                ).putExtra("LOCAL_REPORT_ID", record!!.local_id)
                            )
                        }

                        ObserverBus.post(RecordChange())

                        // onBackPressed switches measureState to measureBack and sends one more
                        // end-measure. Because the checks below are not chained with else, the
                        // measureBack block then runs in this same callback and finishes the
                        // activity.
                        stopFingerAnimation()
                        onBackPressed()
                        isBackPress = true
                        Logger.v("measureModify onBackPressed")
                    }
                }

                if (measureState == measureCreate) {
                    // New report: it gets a local_id from the current millisecond time, the
                    // signed-in phone number, both timestamps and the A2DP device address, and is
                    // then opened, inserted and synced as in the edit path.
                    record!!.apply {
                        local_id = System.currentTimeMillis().toString()
                        phone = userinfo?.mob
                        local_modify_time = System.currentTimeMillis() / 1000
                        remote_modify_time = System.currentTimeMillis() / 1000
                        bluetoothMac =
                            DualModelBluetoothConnectorProxy.get().connector().adapter()
                                .connectorLinker().a2dpAddress()
                        ble_version = "V2"
                    }

                    startActivity(
                        ReportActivity::class.java,
                        "report_record",
                        record!!,
                        "report_title",
                        record!!.title!!
                    )

                    OnLiteFactory.create(LocalReportRecordLite::class.java)
                        .insert(record)

                    Logger.t("http").v("create:${record!!.toJson()}")

                    if (userinfo != null) {
                        startService(
                            Intent(
                                this@AuxiliaryHearingFittingActivity,
                                SynchronousService::class.java
                            ).putExtra("LOCAL_REPORT_ID", record!!.local_id)
                        )
                    }

                    ObserverBus.post(RecordChange())

                    stopFingerAnimation()
                    onBackPressed()
                    isBackPress = true
                    Logger.v("measureCreate onBackPressed")
                }

                // Reached after the create or modify branch, or when the reply to a user's back
                // press arrives. isBackPress then stops onCease from sending another end-measure.
                if (measureState == measureBack) {
                    Logger.v("measureBack onBackPressed")
                    hzPlayer.stop()
                    stopFingerAnimation()
                    finish()
                    isBackPress = true
                }
            },

            Event(StartMeasureReceiver::class.java)
            {
                // A failed start reply leaves the waiting dialog showing.
                if (it.isSuccessful)
                    dismissWaitingDialog()
            }

        )

    /**
     * On returning to the foreground, restarts device measurement and the tone unless the device
     * is already measuring, then forces maximum volume again. Clearing isRebuild lets a later real
     * stop end the measurement.
     */
    override fun onResurrect() {
        isRebuild = false
        if (!DualModelBluetoothConnectorProxy.get().isMeasure) {
            showWaitingDialog()
            Command.createStartMeasureSender().build().send()
            hzPlayer.play()
        }
        volumeManager.setMediaVolume(volumeManager.getMediaMaxVolume())
    }

    override fun onCease() {
        // Ends measurement when the screen stops, unless it is only being rebuilt or a close was
        // already handled. measureCease makes the reply only close the waiting dialog.
        if (DualModelBluetoothConnectorProxy.get().isMeasure && !isRebuild && !isBackPress) {
            measureState = measureCease
            showWaitingDialog()
            Command.createEndMeasureSender().build().send()
            hzPlayer.stop()
        }
    }

    /**
     * Every real touch stops the demo and keeps the user's selection. The demo's own events go
     * straight to the slider's onTouchEvent, so they never pass through here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        isTouchFinishAnimation = true
        stopFingerAnimation()
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Replaces the default back action: instead of finishing at once, it ends measurement and
     * stops the tone. The activity finishes from the measureBack branch when the reply arrives,
     * and stays open if the reply fails.
     */
    override fun onBackPressed() {
        measureState = measureBack
        Command.createEndMeasureSender().build().send()
        hzPlayer.stop()
    }

    // Asks the user to restore the maximum media volume whenever it is changed while the screen is resumed
    override val attachReceiver: Receiver? =
        Receiver(VOLUME_CHANGED_ACTION) {
            // Ignored while not resumed, when the volume is already at maximum, or while a prompt
            // is showing.
            if (state != BaseActivity.STATE.RESUME) {
                return@Receiver
            }
            if (volumeManager.getMediaVolume() == volumeManager.getMediaMaxVolume()) {
                return@Receiver
            }
            if (dialog != null) {
                return@Receiver
            }
            // The prompt can't be cancelled by back or by touching outside, only confirmed, which
            // restores maximum volume. Dismissing it clears dialog so a later change can prompt
            // again.
            dialog = PromptDialog(this@AuxiliaryHearingFittingActivity)
                .title(R.string.volume_change)
                .content(R.string.hearing_assist_needs_to_adjust_the_volume_to_the_maximum)
                .cancelEnable(false)
                .confirm(R.string.confirm)
                .cancelOnTouchOutside(false)
                .confirmListener {
                    volumeManager.setMediaVolume(volumeManager.getMediaMaxVolume())
                }
                .dismissListener {
                    dialog = null
                }
                .cancelOnBackPress(false).display()
        }


    /**
     * Ends the demo once: it cancels the animator, releases the simulated drag with an ACTION_UP
     * on the band being driven, hides the finger, then settles the selection.
     */
    private fun stopFingerAnimation() {
        if (fingerAnimationFinished)
            return
        fingerAnimationFinished = true
        Logger.v("stopFingerAnimation")
        fingerAnimation?.apply {
            // cancel() also calls onAnimationEnd. fingerAnimationFinished is set before it, so
            // that listener returns early instead of starting the next pass.
            cancel()
            binding.rcView.findViewHolderForLayoutPosition(if (fingerIsLocatedFirst) 0 else 1)
                ?.let { holder ->
                    val now = SystemClock.uptimeMillis()
                    val up = MotionEvent.obtain(
                        now, SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, binding.finger.translationX,
                        binding.finger.translationY, 0
                    )
                    (holder as AuxiliaryHearingFittingViewHolder).binding.hz.onTouchEvent(up)
                }
        }

        binding.finger.isVisible = false
        // Stopped between the two passes, the current band has just been unchecked.
        adapter.currentItem()?.checked = true

        // When the demo left a band other than 0 selected and the user didn't stop it by touch,
        // selection and tone go back to band 0 on the left ear. Example: after both passes current
        // is 1, so band 1 is unchecked and band 0 becomes checked and playing.
        if (!(adapter.current() == 0 || adapter.current() == -1)) {
            if (isTouchFinishAnimation)
                return
            Logger.v("reset Player from finish animation")
            adapter.currentItem()!!.apply {
                checked = false
            }
            adapter.current(0)
            adapter.currentItem()!!.apply {
                checked = true
            }
            hzPlayer.resetPlayer(
                adapter.currentItem()!!.hzName,
                adapter.currentItem()!!.frequency
            )
            hzPlayer.setVolume(adapter.currentItem()!!.value.get()!!, 0)
        }
    }

    // Demonstrates dragging a band slider by feeding simulated touch events to the first and second band
    private fun startFingerAnimation() {
        // Also reached from onAnimationEnd; once the demo is finished, only the finger is hidden.
        if (fingerAnimationFinished) {
            binding.finger.isVisible = false
            return
        }
        // The 24 dp margin, in pixels.
        val startAt =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                resources.displayMetrics
            ).toInt()


        // Finger X over the target band. Example at 1 px per dp on a 360 px screen: the first band
        // gives 24 + (360 − 96) / 6 − 20 = 48 px, and the second gives 180 − 20 = 160 px. The
        // simulated touches themselves use x = 100.
        val x = if (fingerIsLocatedFirst) {
            startAt + (screenWidth() - 4 * startAt) / 6 - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                resources.displayMetrics
            ).toInt()
        } else {
            screenWidth() / 2 - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                resources.displayMetrics
            ).toInt()
        }

        // Reset on every pass: the first frame with a bound view holder sends ACTION_DOWN, and
        // later frames send ACTION_MOVE.
        var isTouchReady = false

        // Runs from 0 to 120 dp over 2 s and then back, so one pass lasts about 4.2 s including
        // the 200 ms start delay.
        fingerAnimation = ValueAnimator.ofInt(
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                120f,
                resources.displayMetrics
            ).toInt()
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 2000
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            startDelay = 200L
            addUpdateListener { animation ->
                if (fingerAnimationFinished)
                    return@addUpdateListener
                binding.finger.translationX = x.toFloat()
                binding.finger.translationY = (animation.animatedValue as Int).toFloat()
                // If the band's holder isn't laid out yet, the frame only moves the finger image
                // and the DOWN waits for a later frame.
                binding.rcView.findViewHolderForLayoutPosition(if (fingerIsLocatedFirst) 0 else 1)
                    ?.let { vh ->
                        vh as AuxiliaryHearingFittingViewHolder
                        if (!isTouchReady) {
                            val down = MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_DOWN,
                                100f,
                                binding.finger.translationY,
                                0
                            )
                            vh.binding.hz.onTouchEvent(down)
                            isTouchReady = true
                            // The driven band is checked and made current. On a first start band 0
                            // is already playing from onLeftChannel, so only the second pass loads
                            // a new tone.
                            adapter.data(if (fingerIsLocatedFirst) 0 else 1).apply {
                                checked = true
                                adapter.current(if (fingerIsLocatedFirst) 0 else 1)
                            }
                            if (!fingerIsLocatedFirst)
                                hzPlayer.resetPlayer(
                                    adapter.currentItem()!!.hzName,
                                    adapter.currentItem()!!.frequency
                                )
                            Logger.t("animation")
                                .v("touch down , isFirst:${fingerIsLocatedFirst}")
                        } else {
                            val now = SystemClock.uptimeMillis()
                            val move = MotionEvent.obtain(
                                now, SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_MOVE, 100f,
                                binding.finger.translationY, 0
                            )
                            vh.binding.hz.onTouchEvent(move)
                        }
                    }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                // Releases the drag on the driven band and unchecks it, then flips the pass: after
                // the first pass it starts the second on band 1, and after the second it stops the
                // demo.
                override fun onAnimationEnd(animation: Animator?) {
                    if (fingerAnimationFinished)
                        return
                    binding.rcView.findViewHolderForLayoutPosition(if (fingerIsLocatedFirst) 0 else 1)
                        ?.let { vh ->
                            val now = SystemClock.uptimeMillis()
                            val up = MotionEvent.obtain(
                                now, SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_UP, 100f,
                                binding.finger.translationY, 0
                            )
                            vh as AuxiliaryHearingFittingViewHolder
                            adapter.data(if (fingerIsLocatedFirst) 0 else 1).apply {
                                checked = false
                            }
                            Logger.t("animation").v("touch up , isFirst:${fingerIsLocatedFirst}")
                            vh.binding.hz.onTouchEvent(up)
                        }
                    fingerIsLocatedFirst = !fingerIsLocatedFirst
                    if (fingerIsLocatedFirst) {
                        stopFingerAnimation()
                    } else {

                        startFingerAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }
            })
        }.apply { start() }
    }

    /**
     * Restores the media volume recorded in onReady() and frees the player.
     */
    override fun onRelease() {
        volumeManager.setMediaVolume(currentVolume)
        hzPlayer.release()
    }

    override fun onDestroy() {
        // Stops orientation callbacks before the activity is torn down.
        orientationListener.disable()
        super.onDestroy()
    }


}

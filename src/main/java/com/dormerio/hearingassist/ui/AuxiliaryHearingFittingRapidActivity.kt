/*
 * Runs a quick hearing-fitting session on a swipeable card stack. It forces media volume to the
 * maximum and plays tones through HzVoicePlayer, while AhfrRecycleAdapter tracks each ear's
 * results. A half-done session can be restored from or saved to a CacheValuePojo held under
 * "cache_pojo". The adapter calls back through listener: onPre rebuilds the stack from a snapshot,
 * and onResult builds a LocalReportRecord once the user names it. Leaving by back or by finishing
 * sends an end-measure command, and the EndMeasureReceiver handler acts on isFinish, so that tag
 * must be set first. Reporting sends two custom EQ commands; after both succeed it saves the EQ,
 * then a voice-setting reply closes the screen.
 */
package com.dormerio.hearingassist.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.AhfrRecycleAdapter
import com.dormerio.hearingassist.app.userinfo
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.CustomEQReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.EndMeasureReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SettingEnvironmentVoiceReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.StartMeasureReceiver
import com.dormerio.hearingassist.connector.cmd.type.sender.CustomEQSender
import com.dormerio.hearingassist.databinding.ActivityAuxiliaryHearingFittingRapidBinding
import com.dormerio.hearingassist.entity.CacheValuePojo
import com.dormerio.hearingassist.helper.HzVoicePlayer
import com.dormerio.hearingassist.helper.LongTouchHelper
import com.dormerio.hearingassist.helper.VolumeManager
import com.dormerio.hearingassist.helper.currentDate
import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.lite.LocalReportRecordLite
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.observerbus.Receiver
import com.dormerio.hearingassist.observerbus.RecordChange
import com.dormerio.hearingassist.service.SynchronousService
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IAuxiliaryHearingFittingRapidView
import com.dormerio.hearingassist.ui.viewmodel.IAuxiliaryHearingFittingRapidViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.AuxiliaryHearingFittingRapidViewModel
import com.dormerio.hearingassist.widget.card.CardSwipeLayoutManager
import com.dormerio.hearingassist.widget.card.SwipeItemAnimator
import com.dormerio.hearingassist.widget.card.ViewHolder
import com.dormerio.hearingassist.widget.dialog.FittingLogDialog
import com.dormerio.hearingassist.widget.dialog.ModifyDialog
import com.dormerio.hearingassist.widget.dialog.PromptDialog
import com.dormerio.hearingassist.widget.dialog.base.BaseDialog
import com.dravetra.onlite.OnLiteFactory
import com.dravetra.onlite.OnLiteSharedPreferences
import com.hanks.htextview.evaporate.EvaporateTextView
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class AuxiliaryHearingFittingRapidActivity :
    BaseActivity<IAuxiliaryHearingFittingRapidViewModel, ActivityAuxiliaryHearingFittingRapidBinding>(),
    IAuxiliaryHearingFittingRapidView {
    /**
     * Created in onReady; the volume receiver and the back and restore paths rely on it being set
     * by then.
     */
    private lateinit var volumeManager: VolumeManager
    /**
     * Media volume as read just before onReady raises it to the maximum.
     */
    private var currentVolume: Int = 0

    /**
     * Lines of the form "<ear label>：<frequency label> -> <value> db", added when a session
     * starts, is restored or is rebuilt by onPre; a long press on the title shows them.
     */
    val fittingLogList = mutableListOf<String>()

    /**
     * The volume prompt now on screen, or null; the receiver only builds a new prompt while this
     * is null, so at most one shows at a time.
     */
    var dialog: BaseDialog<*>? = null

    /**
     * Built when the user confirms the save dialog in onResult; the end-measure handler stores it,
     * and the custom EQ handler reads its local_id and title.
     */
    var record: LocalReportRecord? = null

    /**
     * Read by the end-measure reply handler to choose between saving the report, saving the cache
     * or just closing; its default CACHE_FINISH means a reply with no earlier choice saves the
     * cache.
     */
    var isFinish = FinishTag.CACHE_FINISH

    /**
     * Created on first use, which is normally initRecyclerView handing it to the adapter.
     */
    internal val hzPlayer by lazy { HzVoicePlayer(this) }


    /**
     * Outcome of ending a measurement, set before or alongside the end-measure command whose reply
     * acts on it.
     */
    enum class FinishTag {
        // 调试结束 且 测试完成
        FIT_FINISH,

        // 调试中途 退出 进行 cache缓存
        CACHE_FINISH,

        // 不保存cache，直接 退出
        DIRECT_FINISH
    }

    override fun attachLayoutRes(): Int = R.layout.activity_auxiliary_hearing_fitting_rapid

    override fun createViewModel(): Class<out ViewModel> = AuxiliaryHearingFittingRapidViewModel::class.java

    override fun attachTitleRes(): Int = R.string.hearing_assist

    override fun attachBackEnable(): Boolean = true

    override fun attachStatusColor(): Int = R.color.gray0

    override fun attachNavigationColor(): Int = R.color.gray0

    /**
     * Runs on system volume-change broadcasts, but only while resumed and only when media volume
     * is below the maximum; the prompt cannot be dismissed by back or outside touch, and its
     * confirm puts the volume back to the maximum.
     */
    override val attachReceiver: Receiver? = Receiver("android.media.VOLUME_CHANGED_ACTION") {
        if (state == BaseActivity.STATE.RESUME && volumeManager.mediaVolume != volumeManager.mediaMaxVolume) {
            if (dialog == null) {
                dialog = PromptDialog(this)
                    .title(R.string.volume_change)
                    .content(R.string.hearing_assist_needs_to_adjust_the_volume_to_the_maximum)
                    .cancelEnable(false)
                    .confirm(R.string.confirm)
                    .cancelOnTouchOutside(false)
                    .confirmListener {
                        volumeManager.mediaVolume = volumeManager.mediaMaxVolume
                    }
                    .dismissListener {
                        // Clearing the field lets a later volume change show a new prompt.
                        dialog = null
                    }
                    .cancelOnBackPress(false)
                    .display()
            }
        }
    }


    /**
     * Raises volume, builds the card stack, then either starts a fresh session or asks whether to
     * continue the saved one.
     */
    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)

        // volume
        volumeManager = VolumeManager(this)
        currentVolume = volumeManager.mediaVolume
        volumeManager.mediaVolume = volumeManager.mediaMaxVolume

        initRecyclerView()

        // Reads the stored session, falling back to a new CacheValuePojo when nothing is stored.
        val cache = OnLiteSharedPreferences.obtain("cache_pojo", CacheValuePojo())
        // Treated as no saved progress only when there are no left results and the shown value is
        // 65; a cache with empty left data but a shown value of, say, 70 still triggers the
        // prompt.
        if (cache.cacheLRValue.first.size == 0 && cache.currentShowValue == 65) {
            Log.d(TAG, "无缓存")
            (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).setPlayer(65, 0, 0)

            fittingLogList.add("左耳" + "：" + "500Hz -> 65 db")
        } else {
            PromptDialog(this)
                .title(R.string.tip)
                .content(getString(R.string.cache_tip_set))
                .cancel(getString(R.string.restart))
                .confirm(getString(R.string.continu))
                .showCloseIcon(false)
                .cancelOnAny(false)
                .confirmListener {
                    // Drops one card from the top per stored left result, so the stack resumes at
                    // the first unanswered card.
                    if (cache.cacheLRValue.first.size != 0) {
                        for (i in 1..cache.cacheLRValue.first.size) {
                            (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).remove(0)
                        }
                        if (cache.cacheLRValue.second.size != 0) {
                            // With a full right list, one card fewer is removed so the last card
                            // stays at position 0 instead of emptying the stack.
                            if (cache.cacheLRValue.second.size == AhfrRecycleAdapter.singleCount) {
                                for (i in 1 until cache.cacheLRValue.second.size) {
                                    (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).remove(0)
                                }
                            } else {
                                for (i in 1..cache.cacheLRValue.second.size) {
                                    (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).remove(0)
                                }
                            }

                        }
                    }
                    (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).apply {
                        // Restores the adapter's search state before setLRData, which receives the
                        // stored result lists.
                        currentValue = cache.currentShowValue
                        finalValue = cache.currentValidValue
                        ceilingValue = cache.currentCeilingValue
                        floorValue = cache.currentFloorValue
                        adjustCount = cache.currentAdjustCount
                        setLRData(cache.cacheLRValue.first, cache.cacheLRValue.second)
                    }
                    // The top card supplies both the animated volume text and the ear and
                    // frequency labels for the log line.
                    val volTv = (binding.ahfrRecyclerView.findViewHolderForAdapterPosition(0) as ViewHolder)
                        .getView<EvaporateTextView>(R.id.volTv)
                    fittingLogList.add(
                        "${(binding.ahfrRecyclerView.findViewHolderForAdapterPosition(
                            0
                        ) as ViewHolder).getView<TextView>(R.id.lrTv)?.text}" + "：${(binding.ahfrRecyclerView.findViewHolderForAdapterPosition(
                            0
                        ) as ViewHolder).getView<TextView>(R.id.hzTv)?.text}" +
                                " -> ${cache.currentShowValue} db"
                    )
                    volTv?.let {
                        // The value text animates after a 500 ms delay rather than at once.
                        it.postDelayed({
                            it.animateText(cache.currentShowValue.toString())
                        }, 500)
                    }

                    // Number of results already recorded; below singleCount the value goes in
                    // setPlayer's first argument, otherwise in its second, and a count equal to
                    // totalCount becomes totalCount - 1 so the index stays on the last card.
                    val count = cache.cacheLRValue.second.size + cache.cacheLRValue.first.size
                    (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).setPlayer(
                        if (count >= AhfrRecycleAdapter.singleCount) 0 else cache.currentShowValue,
                        if (count >= AhfrRecycleAdapter.singleCount) cache.currentShowValue else 0,
                        if (count == AhfrRecycleAdapter.totalCount) AhfrRecycleAdapter.totalCount - 1 else count
                    )
                }
                .cancelListener {
                    (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).setPlayer(65, 0, 0)

                    fittingLogList.add("左耳" + "：" + "500Hz -> 65 db")

                    // Choosing to restart overwrites the stored session with a new CacheValuePojo,
                    // so it is not offered again next time.
                    OnLiteSharedPreferences.hold("cache_pojo", CacheValuePojo())
                }
                .show()
        }


        // A long touch on the title bar opens the fitting log.
        LongTouchHelper.setOnLongTouchListener(findViewById(R.id.tv_title),
            object : LongTouchHelper.OnTouchFinishListener {
                override fun onFinish() {
                    showFittingLogDialog(fittingLogList)
                }
            })
    }


    /**
     * On any of the four disconnect states the tone stops and the screen closes directly, without
     * an end-measure command or cache save.
     */
    override fun observerBusEvent(): Event<*>? = Event<State>(State::class.java) {
        if (it == State.A2DP_DISCONNECT || it == State.SCAN_TIMEOUT || it == State.BLE_DISCONNECT || it == State.BLUETOOTH_DISCONNECT) {
            toast(R.string.bluetooth_already_disconnect)
            hzPlayer.stop()
            finish()
        }
    }

    /**
     * Each call makes a new adapter, dropping the previous adapter's state; onPre relies on this
     * and refills the new adapter afterwards.
     */
    fun initRecyclerView() {
        CardSwipeLayoutManager.initCardConfig(applicationContext)
        binding.ahfrRecyclerView.layoutManager = CardSwipeLayoutManager()
        binding.ahfrRecyclerView.itemAnimator = SwipeItemAnimator()
        binding.ahfrRecyclerView.adapter = AhfrRecycleAdapter(this, hzPlayer, listener)
    }

    /**
     * Shows the log lines in a popup that cannot be dragged.
     */
    private fun showFittingLogDialog(list: List<String>) {
        XPopup.Builder(this)
            .enableDrag(false)
            .asCustom(
                FittingLogDialog(
                    this, list
                )
            )
            .show()
    }

    private val listener = object : AhfrRecycleAdapter.OnFinishResult {
        // Works on copies so the padding below leaves the adapter's lists unchanged.
        override fun onResult(lData: MutableList<Int>, rData: MutableList<Int>) {
            val localLData: MutableList<Int> = mutableListOf()
            val localRData: MutableList<Int> = mutableListOf()

            localLData.addAll(lData)
            localRData.addAll(rData)

            // 只有 4 个数据时，首尾各补全 65
            if (lData.size == 4) {
                localLData.add(0, 65)
                localRData.add(0, 65)

                localLData.add(65)
                localRData.add(65)
            }
            ModifyDialog(this@AuxiliaryHearingFittingRapidActivity, R.string.save_report)
                .content(currentDate())
                .confirmListener {
                    // local_id uses epoch milliseconds, while both modify times use epoch seconds;
                    // title is the text the dialog returns.
                    record = LocalReportRecord().apply {
                        local_id = System.currentTimeMillis().toString()
                        phone = userinfo?.mob
                        local_modify_time = System.currentTimeMillis() / 1000L
                        remote_modify_time = System.currentTimeMillis() / 1000L
                        bluetoothMac = DualModelBluetoothConnectorProxy.get().connector().adapter()
                            .connectorLinker().a2dpAddress()
                        ble_version = "V2"
                        bluetoothName = DualModelBluetoothConnectorProxy.get().connector().adapter()
                            .connectorLinker().a2dpName()
                        title = it
                        data_left = localLData
                        data_right = localRData
                    }

                    hzPlayer.stop()
                    // FIT_FINISH is set before the end-measure command goes out, so its reply
                    // stores the record and starts the report.
                    isFinish = FinishTag.FIT_FINISH
                    Command.createEndMeasureSender().build().send()
                }
                .show()
        }

        // Resets the stack to a saved snapshot: a fresh adapter is built, input is disabled, and
        // after 120 ms cards are trimmed and state restored.
        override fun onPre(value: AhfrRecycleAdapter.XValue) {
            initRecyclerView()

            val adapter = binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter

            adapter.isEnable = false

            val l = value.lData.size
            val r = value.rData.size

            Log.d(TAG, "lCount: $l")
            Log.d(TAG, "historyData: ${value.historyData}")

            Handler().postDelayed({
                // Removes one card per entry in each list, with no one-fewer case for a full right
                // list as in the restore path in onReady.
                if (l > 0) {
                    for (i in 0 until l) {
                        (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).remove(0)
                    }
                }
                if (r > 0) {
                    for (i in 0 until r) {
                        (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).remove(0)
                    }
                }

                adapter.currentValue = value.currentValue
                adapter.finalValue = value.finalValue
                adapter.ceilingValue = value.ceilingValue
                adapter.floorValue = value.floorValue
                adapter.adjustCount = value.adjustCount
                // Unlike the cache restore, the history lists are copied here too.
                adapter.historyData = value.historyData
                adapter.historyFloorData = value.historyFloorData
                adapter.historyCeilingData = value.historyCeilingData

                adapter.setLRData(value.lData, value.rData)
                val volTv = (binding.ahfrRecyclerView.findViewHolderForAdapterPosition(0) as ViewHolder)
                    .getView<EvaporateTextView>(R.id.volTv)
                (binding.ahfrRecyclerView.findViewHolderForAdapterPosition(0) as ViewHolder)
                    .getView<ImageView>(R.id.imgPlayer)?.visibility = View.VISIBLE
                (binding.ahfrRecyclerView.findViewHolderForAdapterPosition(0) as ViewHolder)
                    .getView<View>(R.id.backView)?.visibility = View.VISIBLE

                fittingLogList.add(
                    "${(binding.ahfrRecyclerView.findViewHolderForAdapterPosition(
                        0
                    ) as ViewHolder).getView<TextView>(R.id.lrTv)?.text}" + "：${(binding.ahfrRecyclerView.findViewHolderForAdapterPosition(
                        0
                    ) as ViewHolder).getView<TextView>(R.id.hzTv)?.text}" +
                            " -> ${value.currentValue} db"
                )

                // Input comes back 1000 ms after the trim: 500 ms to start the value animation
                // plus 500 ms more.
                volTv?.let {
                    it.postDelayed({
                        it.animateText(value.currentValue.toString())
                        it.postDelayed({
                            adapter.isEnable = true
                        }, 500)
                    }, 500)
                }

                // Same choice of setPlayer arguments as in onReady, using the snapshot's lists and
                // value.
                val count = value.lData.size + value.rData.size
                (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).setPlayer(
                    if (count >= AhfrRecycleAdapter.singleCount) 0 else value.currentValue,
                    if (count >= AhfrRecycleAdapter.singleCount) value.currentValue else 0,
                    if (count == AhfrRecycleAdapter.totalCount) AhfrRecycleAdapter.totalCount - 1 else count
                )
            }, 120)
        }
    }

    /**
     * Does not call the superclass; the screen closes from the end-measure reply handler.
     */
    override fun onBackPressed() {
        val adapter = binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter
        // Prompts only when there is progress, meaning left results exist or the value has moved
        // from 65.
        if (!(adapter.lData.size == 0 && (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).currentValue == 65)) {
            PromptDialog(this)
                .title(R.string.tip)
                .content(getString(R.string.cache_tip_save))
                .cancel(getString(R.string.do_not_save))
                .confirm(getString(R.string.save))
                .showCloseIcon(true)
                .cancelOnAny(false)
                .cancelListener {
                    // 不保存至cache
                    isFinish = FinishTag.DIRECT_FINISH

                    // Not saving also wipes any earlier stored session.
                    OnLiteSharedPreferences.hold("cache_pojo", CacheValuePojo())

                    showWaitingDialog()
                    Command.createEndMeasureSender().build().send()
                }
                .confirmListener {
                    // 保存当前所有调试结果至cache
                    isFinish = FinishTag.CACHE_FINISH

                    // The waiting dialog stays up until the end-measure reply, which takes the
                    // CACHE_FINISH path.
                    showWaitingDialog()
                    Command.createEndMeasureSender().build().send()

                    hzPlayer.stop()
                }
                .show()
        } else {
            // With no progress the measurement is ended with nothing saved.
            Command.createEndMeasureSender().build().send()
            isFinish = FinishTag.DIRECT_FINISH
        }
    }

    /**
     * A failed reply only shows a toast and leaves the screen open, so the user can try back
     * again.
     */
    override fun observerBusEvents(): Array<Event<*>>? = arrayOf(Event<EndMeasureReceiver>(EndMeasureReceiver::class.java) {
        dismissWaitingDialog()
        if (!it.isSuccessful) {
            toast(R.string.loading_fail_and_try_agin_later)
            return@Event
        }

        if (isFinish == FinishTag.FIT_FINISH) {
            if (record != null) {
                // The record is stored before RecordChange is posted.
                OnLiteFactory.create(LocalReportRecordLite::class.java)
                    .insert(record)
            }

            // The sync service is started only when user info exists, with the new record's
            // local_id as "LOCAL_REPORT_ID".
            if (userinfo != null) {
                startService(Intent(this, SynchronousService::class.java)
                    .putExtra("LOCAL_REPORT_ID", record!!.local_id)
                )
            }

            ObserverBus.post(RecordChange())

            // After 300 ms, report runs on the main thread; this path does not close the screen,
            // which happens after the EQ sequence finishes.
            Observable.just(record)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDisposable(disposable) {
                    report(it!!)
                }

            // A completed fitting clears the stored session.
            OnLiteSharedPreferences.hold("cache_pojo", CacheValuePojo())
            hzPlayer.stop()
        } else if (isFinish == FinishTag.CACHE_FINISH) {
            val l = (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).lData
            val r = (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).rData
            val fv = (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).finalValue
            val cv = (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).currentValue
            val ceilingV = (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).ceilingValue
            val floorV = (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).floorValue
            val adjustCount = (binding.ahfrRecyclerView.adapter as AhfrRecycleAdapter).adjustCount
            // Takes a snapshot of the adapter's lists and search values so onReady can offer to
            // continue.
            val cache = CacheValuePojo(l, r, fv, cv, ceilingV, floorV, adjustCount)
            OnLiteSharedPreferences.hold("cache_pojo", cache)

            hzPlayer.stop()
            finish()
        } else {
            hzPlayer.stop()
            finish()
        }
    }, Event<StartMeasureReceiver>(StartMeasureReceiver::class.java) {
        // On success only the waiting dialog is dismissed; failures leave it showing.
        if (it.isSuccessful) {
            dismissWaitingDialog()
        }
    }, Event<CustomEQReceiver>(CustomEQReceiver::class.java) {
        // report resets cusEQ and sends one command per ear, so the second success here triggers
        // saving the EQ under the record's local_id and title.
        if (it.isSuccess) {
            cusEQ++
            Logger.v("自定义EQ结果：" + it.isSuccess + "  cusEQ:" + cusEQ)
            if (cusEQ == 2) {
                Command.createSaveEQSender()
                    .setTime(record?.local_id!!.toLong())
                    .setName(record?.title!!)
                    .build()
                    .send()
                // One second after the save command, the voice-setting command with value 4 is
                // posted to ObserverBus.
                Observable.just(
                    Command.createSettingEnvironmentVoiceSender()
                        .setValue(4)
                        .build()
                )
                    .delay(1L,TimeUnit.SECONDS)
                    .subscribeWithDisposable(disposable) {
                        Logger.v("send:" + it.toJson())
                        ObserverBus.post(it)
                    }
            }
        }
    }, Event<SettingEnvironmentVoiceReceiver>(SettingEnvironmentVoiceReceiver::class.java) {
        // The voice-setting reply ends the report chain: waiting dialog off, success toast, screen
        // closed.
        dismissWaitingDialog()
        toast(R.string.export_successful)
        finish()
    })

    /**
     * Asks whether to report the record; cancel closes the screen, confirm calls report.
     */
    private fun showBurnPop(it: LocalReportRecord) {
        PromptDialog(this)
            .cancelOnTouchOutside(false)
            .cancelOnBackPress(false)
            .title(R.string.modify_report_title)
            .content(R.string.modify_report_content)
            .cancel(R.string.cancel)
            .confirm(R.string.confirm)
            .cancelListener {
                finish()
            }
            .confirmListener {
                report(it)
            }
            .show()
    }

    /**
     * Starts the reporting chain that the custom EQ and voice-setting handlers continue.
     */
    fun report(it: LocalReportRecord) {
        showWaitingDialog(R.string.reporting)
        // Resetting the counter makes the handler wait for two new successes.
        cusEQ = 0
        // Both commands get both ears' data; the last compensate argument is true for the left
        // channel and false for the right.
        ObserverBus.post(Command.createCustomEQSender().channel(CustomEQSender.State.Left).gain(0)
            .compensate(it.data_left!!.toIntArray(), it.data_right!!.toIntArray(), true).build()
        )
        ObserverBus.post(Command.createCustomEQSender().channel(CustomEQSender.State.Right).gain(0)
            .compensate(it.data_left!!.toIntArray(), it.data_right!!.toIntArray(), false).build())
    }

    /**
     * Successful custom EQ replies since the last report call.
     */
    private var cusEQ = 0

    companion object {
        /**
         * Tag for this activity's Log.d calls.
         */
        const val TAG = "AuxiliaryHearing"
    }
}

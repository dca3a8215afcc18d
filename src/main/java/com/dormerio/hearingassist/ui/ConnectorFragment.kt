/*
 * Drives the screen shown while earphones are linked. onReady wires the two test buttons and the
 * guide videos, then draws the connected layout. Each test button checks the ringer, records the
 * chosen test in isRapid and sends a start-measure command. The reply comes back later as a
 * StartMeasureReceiver bus event, which reads isRapid to pick the next activity, so the flag must
 * be set before the command goes out. Drawing the connected layout also sends a version query
 * whose reply may close the activity, and disconnect-type State events hand the parent
 * MainFragment a SeriesFragment.
 */
package com.dormerio.hearingassist.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.bluetoothpair.bus.DormerioBluetoothClearCacheEvent
import com.dormerio.hearingassist.bluetoothpair.bus.RxBus
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.StartMeasureReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.VersionReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.FunctionCollectionReceiver
import com.dormerio.hearingassist.databinding.FragmentConnectorBinding
import com.dormerio.hearingassist.helper.color
import com.dormerio.hearingassist.helper.startBreathAnimation
import com.dormerio.hearingassist.helper.stopBreathAnimation
import com.dormerio.hearingassist.helper.VolumeManager
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.Receiver
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IConnectorView
import com.dormerio.hearingassist.ui.viewmodel.IConnectorViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.ConnectorViewModel
import com.dormerio.hearingassist.widget.dialog.BleInfoDialog
import com.dormerio.hearingassist.widget.dialog.WarningDialog
import com.orhanobut.logger.Logger

class ConnectorFragment : BaseFragment<IConnectorViewModel, FragmentConnectorBinding>(), IConnectorView {

    /**
     * Set by the test buttons just before the start-measure command and read when
     * StartMeasureReceiver arrives. Because it defaults to true, a reply with no earlier button
     * press opens the rapid activity.
     */
    var isRapid = true

    override fun createViewModel() = ConnectorViewModel::class.java

    override fun onReady() {
        binding.loading.hide()
        binding.tvRapid.setOnClickListener {
            // While the ringer is reported as ringtone, the test is blocked: the user sees a
            // non-cancellable warning, no command is sent and isRapid keeps its previous value.
            if (volume.isRingtone()) {
                WarningDialog(context())
                        .title(R.string.hearing_assist)
                        .content(R.string.turn_your_phone_to_silent_mode)
                        .enableCancel(false)
                        .show()
            } else {
                isRapid = true
                // The StartMeasureReceiver handler dismisses this dialog when the reply arrives.
                showWaitingDialog()
                Command.createStartMeasureSender().build().send()
            }
        }

        binding.tvProfessional.setOnClickListener {
            if (volume.isRingtone()) {
                WarningDialog(context())
                        .title(R.string.hearing_assist)
                        .content(R.string.turn_your_phone_to_silent_mode)
                        .enableCancel(false)
                        .show()
            } else {
                // Same flow as the rapid button; only the flag differs, and it later selects the
                // full fitting activity.
                isRapid = false
                showWaitingDialog()
                Command.createStartMeasureSender().build().send()
            }
        }
        // Besides drawing the connected views, this sends the version query handled by
        // observerBusOnceEvent.
        showConnectedLayout()

        binding.rapidGuideVideo.setOnClickListener {
            PlayerActivity.openVideo(context(), "https://media.example/guide/rapid.mp4")
        }

        binding.professionalGuideVideo.setOnClickListener {
            PlayerActivity.openVideo(context(), "https://media.example/guide/professional.mp4")
        }
    }

    override fun attachTipViewRightRes() = R.drawable.setting_icon

    override fun attachTipRightMethod() : () -> Unit {
        return {
            BleInfoDialog(context()).show()
        }
    }

    /**
     * Only the four disconnect or timeout states react. The cast assumes this fragment sits inside
     * a MainFragment, and any other parent throws ClassCastException.
     */
    override fun observerBusEvent(): Event<State> = Event(State::class.java) {
        when (it) {
            State.A2DP_DISCONNECT, State.SCAN_TIMEOUT, State.BLE_DISCONNECT, State.BLUETOOTH_DISCONNECT  -> {
                (parentFragment as MainFragment).replaceFragment(SeriesFragment.newInstance())
            }
            else -> {}
        }
    }

    /**
     * Created lazily on first use, so context() is only read once the fragment is attached.
     */
    val volume by lazy { VolumeManager(context()) }

    /**
     * Switches the view to the disconnected state: hides the settings icon and the model choices,
     * and shows the disabled indicator. It moves the breathing animation from the rapid button to
     * the status text and posts a clear-cache event on RxBus.
     */
    private fun showDisconnectLayout() {
        binding.titleBar.findViewById<ImageView>(R.id.iv_right_tip).visibility = View.GONE
        binding.ivEnable.setImageResource(R.drawable.enable_disconnected)
        binding.ivEnable.visibility = View.VISIBLE
        binding.loading.hide()
        binding.tvRapid.stopBreathAnimation()
        binding.llModelLayout.visibility = View.GONE
        binding.tvConnect.visibility = View.VISIBLE
        binding.tvConnect.setBackgroundRectColor(Color.parseColor("#FAC92E"))
        binding.ivEnable.isEnabled = false
        binding.tvBleState.text = getString(R.string.ble_state_bluetooth_disconnect_and_can_not_hearing_assist)
        binding.tvBleState.paintFlags = Paint.ANTI_ALIAS_FLAG
        binding.titleBar.findViewById<TextView>(R.id.tv_title).setTextColor(color(context(), R.color.gray_3333))
        binding.titleBar.findViewById<TextView>(R.id.tv_title).setText(R.string.bluetooth_disconnect)
        binding.tvHearing.visibility = View.GONE
        binding.tvBleState.startBreathAnimation()
        binding.ivEnable.stopBreathAnimation()
        RxBus.post(DormerioBluetoothClearCacheEvent())
    }

    private fun showConnectedLayout() {
        binding.titleBar.findViewById<ImageView>(R.id.iv_right_tip).visibility = View.VISIBLE
        binding.ivEnable.setImageResource(R.drawable.enable_connected)
        binding.ivEnable.stopBreathAnimation()
        binding.ivEnable.visibility = View.GONE
        binding.llModelLayout.visibility = View.VISIBLE
        binding.tvRapid.startBreathAnimation()
        binding.loading.hide()
        binding.tvConnect.visibility = View.VISIBLE
        // The title becomes the A2DP device name, read through the connector proxy chain.
        binding.titleBar.findViewById<TextView>(R.id.tv_title).text = DualModelBluetoothConnectorProxy.get().connector().adapter().connectorLinker().a2dpName()
        binding.tvConnect.setBackgroundRectColor(Color.parseColor("#3DD691"))
        binding.ivEnable.isEnabled = true
        binding.tvBleState.text = getString(R.string.ble_state_how_to_hearing_assist)
        binding.tvBleState.paintFlags = Paint.ANTI_ALIAS_FLAG
        binding.titleBar.findViewById<TextView>(R.id.tv_title).setTextColor(color(context(), R.color.gray_3333))
        binding.tvHearing.visibility = View.VISIBLE
        // The hint is chosen here from the current ringer mode; attachReceiver updates it when the
        // mode changes later.
        binding.tvHearing.text = if (volume.isRingtone()) getString(R.string.turn_your_phone_to_silent_mode) else getString(R.string.click_to_hearing_assist)
        binding.tvBleState.stopBreathAnimation()

        // Every call sends a version request, so a redraw triggered by FunctionCollectionReceiver
        // sends another one.
        Command.createVersionSender().build().send()
    }

    /**
     * Handles the version reply. An unsupported earphone gets a warning that neither cancel nor an
     * outside touch can dismiss, and confirming it finishes the host activity. A supported one
     * only writes a verbose log line.
     */
    override fun observerBusOnceEvent(): Event<VersionReceiver> = Event(VersionReceiver::class.java) {
        if (it.isNotSupported()) {
            WarningDialog(context())
                    .title(R.string.tip)
                    .content(R.string.earphone_is_not_supported)
                    .cancelOnTouchOutside(false)
                    .enableCancel(false)
                    .contentGravity(Gravity.LEFT)
                    .confirmListener {
                        activity?.finish()
                    }
                    .show()
        } else {
            Logger.v("当前设备支持")
        }
    }

    // Updates the hearing hint whenever the phone's ringer mode changes
    override val attachReceiver: Receiver = Receiver(AudioManager.RINGER_MODE_CHANGED_ACTION) {
        // -1 is the fallback when the extra is missing; it matches no branch, so the hint stays
        // unchanged. Silent and vibrate both allow the test.
        when (it.getIntExtra(AudioManager.EXTRA_RINGER_MODE, -1)) {
            AudioManager.RINGER_MODE_SILENT -> {
                binding.tvHearing.text = getString(R.string.click_to_hearing_assist)
            }
            AudioManager.RINGER_MODE_VIBRATE -> {
                binding.tvHearing.text = getString(R.string.click_to_hearing_assist)
            }
            AudioManager.RINGER_MODE_NORMAL -> {
                binding.tvHearing.text = getString(R.string.turn_your_phone_to_silent_mode)
            }
        }
    }

    override fun observerBusEvents(): Array<Event<*>> = arrayOf(
            Event(StartMeasureReceiver::class.java) {
                dismissWaitingDialog()
                // The cast assumes the host is a BaseActivity. The reply only acts while that
                // activity is in RESUME; in any other state the dialog is still dismissed, but
                // nothing opens and no toast shows.
                when ((activity as BaseActivity<*, *>).state) {
                    BaseActivity.STATE.RESUME -> {
                        if (it.isSuccessful) {
                            // isRapid true opens AuxiliaryHearingFittingRapidActivity, and false
                            // opens AuxiliaryHearingFittingActivity.
                            startActivity(if (isRapid) AuxiliaryHearingFittingRapidActivity::class.java else AuxiliaryHearingFittingActivity::class.java)
                        } else {
                            toast(R.string.loading_fail_and_try_agin_later)
                        }
                    }
                    else -> {}
                }
            },
            Event(FunctionCollectionReceiver::class.java) {
                // Redraws the connected layout, which resets the hint and the title and sends
                // another version query.
                showConnectedLayout()
            },
    )

    /**
     * This is the initial title resource; showConnectedLayout replaces it with the device name.
     */
    override fun attachTitleRes(): Int = R.string.bluetooth_disconnect

    override fun attachLayoutRes(): Int = R.layout.fragment_connector

}

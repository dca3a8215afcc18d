/*
 * Shows and changes the earpiece's prompt (beep) volume and sensitivity, each only where
 * FunDynamic says the device supports it. On opening it fills the binding from the values cached
 * in FunDynamic and posts queries, so device replies can correct the seek bars. Dragging a bar
 * updates its label at once, but the set command is posted only when the finger lifts. Replies
 * come back through the events returned by observerBusEvents and move the bars. Any of four
 * disconnect or timeout states closes the dialog.
 */
package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import android.widget.SeekBar

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.GettingPromptVolReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SettingPromptVolReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.GetSensitivityReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.SettingSensitivityReceiver
import com.dormerio.hearingassist.databinding.DialogMoreSettingsBinding
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.widget.dialog.base.BaseBottomDialog
import com.orhanobut.logger.Logger

class MoreSettingsDialog(context: Context) : BaseBottomDialog<DialogMoreSettingsBinding>(context) {

    override fun onReady() {
        binding.supportBeepVol = FunDynamic.supportBeepVol
        binding.beepVol = FunDynamic.beepVol

        binding.supportSensitivity = FunDynamic.supportSensitivity
        binding.sensitivity = FunDynamic.sensitivity
        // The version query is posted every time, whatever the support flags say.
        ObserverBus.post(Command.createVersionSender().build())
        // Queries go out only for supported features, so an unsupported control gets no reply
        // event.
        if (FunDynamic.supportBeepVol)
            ObserverBus.post(Command.createGettingPromptVolSender().build())
        if (FunDynamic.supportSensitivity)
            ObserverBus.post(Command.createGetSensitivitySender().build())
        binding.seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This also fires when a reply handler sets progress in code, so the label follows
                // device values as well as drags.
                binding.tvVol.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Sending on release gives one set command per drag instead of one per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Logger.v("progress:${seekBar.progress}")
                ObserverBus.post(Command.createSettingPromptVolSender().setVolume(seekBar.progress).build())
            }
        })
        binding.seekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvSensitivity.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The seek bar's progress value is sent as is as the sensitivity.
                ObserverBus.post(Command.createSettingSensitivitySender().setSensitivity(seekBar.progress).build())
            }

        })
    }

    override fun observerBusEvents(): Array<Event<*>> {
        // Both the set reply and the get reply write vol() straight into the bar, with no range
        // check, unlike the sensitivity handlers below.
        return arrayOf(Event(SettingPromptVolReceiver::class.java) { binding.seek.progress = it.vol() },
                Event(GettingPromptVolReceiver::class.java) { binding.seek.progress = it.vol() },
                Event(State::class.java) {
                    when (it) {
                        // Only these four states close the dialog; every other state is ignored.
                        State.A2DP_DISCONNECT,
                        State.SCAN_TIMEOUT,
                        State.BLE_DISCONNECT, State.BLUETOOTH_DISCONNECT -> dismiss()
                        else -> {
                        }
                    }
                },
                Event(SettingSensitivityReceiver::class.java) {
                    // Out-of-range values fall back to 0. With a max of 10, a reply of 12 or -1
                    // shows as 0, and 7 shows as 7.
                    binding.seekSensitivity.setProgress(
                            if (it.sensitivity() < 0 || binding.seekSensitivity.max < it.sensitivity()) {
                                0
                            } else it.sensitivity())
                },
                Event(GetSensitivityReceiver::class.java) {
                    binding.seekSensitivity.setProgress(
                            if (it.sensitivity() < 0 || binding.seekSensitivity.max < it.sensitivity()) {
                                0
                            } else it.sensitivity())
                })
    }

    override fun attachLayoutRes(): Int {
        return R.layout.dialog_more_settings
    }
}

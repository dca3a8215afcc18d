/*
 * Shows a bottom sheet with a music-mode switch and a noise-reduction switch that mirror the
 * device's music-mode state. When ready, it requests the current state. Both the setting reply and
 * the getting reply arrive on the bus and redraw the two switches from one state number. A user
 * tap sends a setting command, but turning music on first asks for confirmation in a prompt
 * dialog.
 */
package com.dormerio.hearingassist.widget.dialog

import android.view.View
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.GettingMusicModeReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SettingMusicModeReceiver
import com.dormerio.hearingassist.databinding.DialogMoreSettingLayoutBinding
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.widget.dialog.base.BaseBottomDialog
import android.content.Context

class SuperSettingDialog(context: Context) : BaseBottomDialog<DialogMoreSettingLayoutBinding>(context) {
    override fun attachLayoutRes(): Int = R.layout.dialog_more_setting_layout

    override fun onReady() {
        // Asks the device for its current mode, so the switches update once the
        // GettingMusicModeReceiver event arrives.
        Command.createGettingMusicModeSender().build().send()
        binding.musicSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            if (isChecked) {
                // The "on" state is sent only after the user confirms; declining rolls the switch
                // back.
                PromptDialog(context)
                        .cancelOnBackPress(false)
                        .cancelOnTouchOutside(false)
                        .title(R.string.tip)
                        .cancel(R.string.no)
                        .confirm(R.string.yes)
                        .content(R.string.music_mode_tip)
                        .confirmListener {
                            Command.createSettingMusicModeSender()
                                    .setState(1)
                                    .build().send()
                            dismiss()
                        }
                        .cancelListener {
                            // This is a change made in code, so the isPressed guard stops it from
                            // sending state 0.
                            binding.musicSwitch.isChecked = false
                        }
                        .display()
            } else {
                Command.createSettingMusicModeSender()
                        .setState(0)
                        .build()
                        .send()
            }
        }
        binding.noiseReductionSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            // Checked sends 1 and unchecked sends 2, and both keep music mode on.
            Command.createSettingMusicModeSender()
                    .setState(if (isChecked) 1 else 2)
                    .build().send()
        }
    }

    // Music mode state: 0 = off, 1 = on with noise reduction, 2 = on without noise reduction
    override fun observerBusEvents(): Array<Event<*>> {
        return arrayOf<Event<*>>(
                Event(SettingMusicModeReceiver::class.java) {
                    // Example: state 2 turns the music switch on, shows the noise row when the
                    // device supports it, and unchecks noise reduction. State 0 hides the row but
                    // still leaves its switch checked.
                    binding.musicSwitch.isChecked = it.state() != 0
                    binding.noiseReductionLL.visibility = if (it.state() == 0 || !FunDynamic.supportNoiseReduction) View.GONE else View.VISIBLE
                    binding.noiseReductionSwitch.isChecked = it.state() != 2
                },
                Event(GettingMusicModeReceiver::class.java) {
                    // This uses the same mapping as the setting reply, so either reply leaves the
                    // switches in the same state.
                    val state = it.state()
                    binding.musicSwitch.isChecked = state != 0
                    binding.noiseReductionLL.visibility = if (state == 0 || !FunDynamic.supportNoiseReduction) View.GONE else View.VISIBLE
                    binding.noiseReductionSwitch.isChecked = state != 2
                }
        )
    }
}

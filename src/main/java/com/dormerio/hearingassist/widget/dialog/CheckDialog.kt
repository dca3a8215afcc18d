/*
 * Bottom dialog that switches left and right compensation and mutes the environment volume on a
 * connected device, using command senders and bus replies. Every checkbox change or tap on the faq
 * button sends a CustomEQ pair, one per channel, and cusEQ blocks further sends until both replies
 * come back. onReady first asks the device for its environment volume; the get and set replies
 * both update the shown level and the mute box. When a pair succeeds, a fixed environment volume
 * is sent, and a lost connection closes the dialog.
 */
package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.CustomEQReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.GettingEnvironmentVoiceReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SettingEnvironmentVoiceReceiver
import com.dormerio.hearingassist.connector.cmd.type.sender.CustomEQSender
import com.dormerio.hearingassist.databinding.DialogCheckBinding
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.widget.dialog.base.BaseBottomDialog
import com.orhanobut.logger.Logger

class CheckDialog(context: Context) : BaseBottomDialog<DialogCheckBinding>(context) {
    private val tag = CheckDialog::class.java.simpleName
    /**
     * Counts CustomEQ replies since the last send; 2 means both channels answered and a new send is
     * allowed, so it starts at 2.
     */
    private var cusEQ = 2
    // Set when a reply of the current pair reports failure.
    private var cusEQFailed = false
    /**
     * Last non-mute environment level the device reported; stays 0 until a reply with a value
     * other than mute arrives.
     */
    private var environmentVoice = 0
    /**
     * Reply and send value that stands for muted.
     */
    private val mute = 255

    /**
     * Returns false without sending while the previous pair is still outstanding. On true, it
     * sends one command per channel, each with gain 0 and that channel's compensation taken from
     * its checkbox, and resets the counter so the replies can count up to 2.
     */
    private fun sendFOG(): Boolean {
        // A previous left/right pair is still unanswered.
        if (cusEQ != 2) {
            toast(R.string.waiting_for_try_again)
            return false
        }
        cusEQ = 0
        cusEQFailed = false
        Command.createFAQSender()
            .channel(CustomEQSender.State.Left)
            .gain(0)
            .compensate(binding.cbLeft.isChecked)
            .build()
            .send()
        Command.createFAQSender()
            .channel(CustomEQSender.State.Right)
            .gain(0)
            .compensate(binding.cbRight.isChecked)
            .build()
            .send()
        return true
    }

    override fun onReady() {
        Command.createGettingEnvironmentVoiceSender().build().send()
        // A refused send flips the box back, so it keeps matching what the device last received.
        binding.cbLeft.setOnCheckedChangeListener { buttonView, isChecked ->
            if (sendFOG()) {
                fogToast = false
            } else {
                binding.cbLeft.isChecked = binding.cbLeft.isChecked.not()
            }
        }
        binding.cbRight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (sendFOG()) {
                fogToast = false
            } else {
                binding.cbRight.isChecked = binding.cbRight.isChecked.not()
            }
        }
        // Only this path sets fogToast to true, so the success toast appears for the button but
        // not for the checkboxes.
        binding.faq.setOnClickListener {
            if (sendFOG()) {
                fogToast = true
            }
        }
        binding.mute.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                Command.createSettingEnvironmentVoiceSender()
                    .setValue(mute).build().send()
            } else {
                Command.createSettingEnvironmentVoiceSender()
                    .setValue(if (environmentVoice != mute && environmentVoice != 0) environmentVoice else 0x06)
                    .build()
                    .send()
            }
        }
    }
    /**
     * Read when the pair's second reply arrives, so it reflects the action that started that pair.
     */
    private var fogToast = false

    fun setOnDismissListener(listener: () -> Unit): CheckDialog {
        super.setOnDismissListener { listener() }
        return this
    }

    override fun attachLayoutRes(): Int = R.layout.dialog_check

    override fun observerBusEvents(): Array<Event<*>> = arrayOf(
        Event(GettingEnvironmentVoiceReceiver::class.java) {
            Logger.v("mute：${it.value()}")
            // A mute reply leaves the stored level unchanged so that unmuting can restore it;
            // replies of 8 then 255 keep 8 while the text shows the mute label.
            if (it.value() != mute) environmentVoice = it.value()
            binding.tvEnvironmentVol.text =
                if (it.value() == mute) context.getText(R.string.mute_vol) else environmentVoice.toString()
            binding.mute.isChecked = (it.value() == mute)
        },
        Event(SettingEnvironmentVoiceReceiver::class.java) {
            Logger.v("mute：${it.value()}")
            if (it.value() != mute) environmentVoice = it.value()
            binding.tvEnvironmentVol.text =
                if (it.value() == mute) context.getText(R.string.mute_vol) else environmentVoice.toString()
            binding.mute.isChecked = (it.value() == mute)
        },
        Event(CustomEQReceiver::class.java) {
            if (!it.isSuccess) cusEQFailed = true
            // Failed replies count too; after the left and right replies it reaches 2.
            cusEQ++
            Logger.v("cusEQ:$cusEQ")
            // Runs once per pair, on the second reply, and only if neither reply failed.
            if (cusEQ == 2 && !cusEQFailed) {
                if (fogToast) toast(R.string.setting_successful)
                Command.createSettingEnvironmentVoiceSender().setValue(0x0C).build().send()
            }
        },
        Event(State::class.java) {
            when (it) {
                // These connection losses close the dialog; all other states are ignored.
                State.A2DP_DISCONNECT, State.SCAN_TIMEOUT,
                State.BLE_DISCONNECT, State.BLUETOOTH_DISCONNECT -> {
                    dismiss()
                }
                else -> {
                }
            }
        }
    )
}

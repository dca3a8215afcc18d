/*
 * Shows details of the connected hearing device and lets the user rename it and adjust prompt
 * volume, environment volume and sensitivity. When the dialog is ready it fills the layout binding
 * from the connector linker and FunDynamic flags, then posts query commands on ObserverBus.
 * Replies arrive as receiver events mapped in observerBusEvents, which write back into the binding
 * and seek bars. Seek bar releases and the rename dialog post setting commands. newName holds the
 * requested name between sending the rename and receiving its result.
 */
package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.SeekBar

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.GettingEnvironmentVoiceReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.GettingPromptVolReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SettingEnvironmentVoiceReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SettingPromptVolReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.VersionReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.GetBatteryReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.GetSensitivityReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.ModifyBtNameReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.SettingSensitivityReceiver
import com.dormerio.hearingassist.databinding.DialogBleInfoBinding
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.widget.dialog.base.BaseBottomDialog
import com.orhanobut.logger.Logger

class BleInfoDialog(context: Context) : BaseBottomDialog<DialogBleInfoBinding>(context) {
    /**
     * Pending name from the rename dialog; applied to bleName only when ModifyBtNameReceiver
     * reports success, cleared to empty on failure.
     */
    var newName = ""
    override fun attachLayoutRes(): Int {
        return R.layout.dialog_ble_info
    }
    
    /**
     * Fills static fields first so the layout can render before any device reply; values still
     * unknown, such as version and battery, are filled by observerBusEvents.
     */
    override fun onReady() {
        binding.address = DualModelBluetoothConnectorProxy.get().connector().adapter().connectorLinker().a2dpAddress()
        binding.coverUrl = DualModelBluetoothConnectorProxy.get().connector().adapter().connectorLinker().bleDevice()?.productImageLink
        binding.bleName = DualModelBluetoothConnectorProxy.get().connector().adapter().connectorLinker().a2dpName()
        binding.supportBeepVol = FunDynamic.supportBeepVol
        binding.beepVol = FunDynamic.beepVol
        binding.supportElectricityLevel = FunDynamic.supportElectricityLevel
        binding.supportLLevel = FunDynamic.supportElectricityLevel
        
        binding.supportEnvironmentVol = FunDynamic.supportEnvironmentVol
        binding.environmentVol = FunDynamic.environmentVol
        
        
        binding.supportSensitivity = FunDynamic.supportSensitivity
        binding.sensitivity = FunDynamic.sensitivity
        
        binding.supportModifyBtName = FunDynamic.supportModifyBtName
        
        // Starting enabled state of the level views, kept until a GetBatteryReceiver reply
        // recomputes the L and R flags from its peer value.
        binding.lLevelEnabled = false
        binding.rLevelEnabled = true
        binding.dLevelEnabled = true

        // Version is always queried; each other query is posted only when its FunDynamic support
        // flag is set, so no reply event arrives for an unsupported feature.
        ObserverBus.post(Command.createVersionSender().build())

        if (FunDynamic.supportElectricityLevel) {
            ObserverBus.post(Command.createGetBatterySender().build())
        }
        if (FunDynamic.supportBeepVol) {
            ObserverBus.post(Command.createGettingPromptVolSender().build())
        }
        
        if (FunDynamic.supportEnvironmentVol) {
            ObserverBus.post(Command.createGettingEnvironmentVoiceSender().build())
        }

        if (FunDynamic.supportSensitivity) {
            ObserverBus.post(Command.createGetSensitivitySender().build())
        }
        // Opens ModifyDialog seeded with the current name; the confirm callback validates input
        // and posts the rename command, and the result comes back as ModifyBtNameReceiver.
        binding.modifyBtNameIv.setOnClickListener {
            ModifyDialog(context).title(R.string.input_new_name).content(binding.bleName.toString()).confirmListener {
                val trim = it.trim()
                // Rejects input that is empty once spaces are removed, so an all-space name never
                // reaches the device.
                if (TextUtils.isEmpty(trim.replace(" ", ""))) {
                    toast(R.string.content_not_is_null)
                    return@confirmListener
                }
                // Limit is checked in encoded bytes, not characters, so a multi-byte character
                // uses more than one unit of btNameLength.
                val length = trim.toByteArray().size
                if (length > FunDynamic.btNameLength) {
                    toast(R.string.content_is_too_long)
                    return@confirmListener
                }
                // The waiting dialog stays up until any ModifyBtNameReceiver arrives, success or
                // failure.
                showWaitingDialog()
                newName = trim
                ObserverBus.post(
                    Command.createModifyBtNameSender().name(trim).build(),
                )
            }.focus(true).show()
        }
        // The label follows every progress change, including programmatic ones from device
        // replies, because the fromUser flag is ignored.
        binding.seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                binding.tvVol.text = p1.toString()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            // The volume is sent only when the drag ends, so dragging produces one command rather
            // than one per step.
            override fun onStopTrackingTouch(p0: SeekBar) {
                Logger.v("progress:" + p0.progress)
                ObserverBus.post(
                    Command.createSettingPromptVolSender().setVolume(p0.progress).build(),
                )
            }

        })
        
        // Same pattern as the prompt volume bar, but the release posts an environment voice
        // setting.
        binding.seekEnvironment.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                binding.tvEnvironment.text = p1.toString()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar) {
                Logger.v("progress:" + p0.progress)
                ObserverBus.post(
                    Command.createSettingEnvironmentVoiceSender().setValue(p0.progress).build(),
                )
            }

        })
        // Sensitivity bar: label follows every change, and the command is posted only on release,
        // without logging.
        binding.seekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                binding.tvSensitivity.text = p1.toString()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar) {
                ObserverBus.post(
                    Command.createSettingSensitivitySender().setSensitivity(p0.progress).build(),
                )
            }

        })
    }

    /**
     * Each Event pairs a receiver type with a handler; set and get replies for the same setting
     * update the same control.
     */
    override fun observerBusEvents(): Array<Event<*>> {
        return arrayOf(
            Event(VersionReceiver::class.java) {
                binding.version = it.version()
            },
            Event(SettingPromptVolReceiver::class.java) {
                binding.seek.progress = it.vol()
                
            },
            Event(GettingPromptVolReceiver::class.java) {
                binding.seek.progress = it.vol()
            },
            Event(SettingEnvironmentVoiceReceiver::class.java) {
                // Out-of-range device values fall back to 0 instead of being clamped to max: with
                // max 100, a value of 120 or -1 shows 0, while 50 shows 50.
                val max = binding.seekEnvironment.max
                binding.seekEnvironment.progress = if (it.value() < 0 || max < it.value()) {
                    0
                } else {
                    it.value()
                }
                
            },
            Event(GettingEnvironmentVoiceReceiver::class.java) {
                val max = binding.seekEnvironment.max
                binding.seekEnvironment.progress = if (it.value() < 0 || max < it.value()) {
                    0
                } else {
                    it.value()
                }
            },
            Event(State::class.java) {
                // Any of these four states means the device is gone, so the dialog closes instead
                // of showing stale data.
                if (it === State.A2DP_DISCONNECT || it === State.SCAN_TIMEOUT || it === State.BLE_DISCONNECT || it === State.BLUETOOTH_DISCONNECT) {
                    dismiss()
                }
            },
            Event(SettingSensitivityReceiver::class.java) {
                // Same out-of-range rule as the environment bar: values below 0 or above max show
                // 0.
                val max = binding.seekSensitivity.max
                binding.seekSensitivity.progress = if (it.sensitivity() < 0 || max < it.sensitivity()) {
                    0
                } else {
                    it.sensitivity()
                }
            },
            Event(GetSensitivityReceiver::class.java) {
                val max = binding.seekSensitivity.max
                binding.seekSensitivity.progress = if (it.sensitivity() < 0 || max < it.sensitivity()) {
                    0
                } else {
                    it.sensitivity()
                }
            },
            Event(GetBatteryReceiver::class.java) {
                // Example: peer 3, l 80, r 60, d 255 enables L and R, shows R, hides D, and sets
                // texts to L:80% and R:60%.
                val peer = it.peer()
                val l = it.lBattery()
                val r = it.rBattery()
                val d = it.dBattery()

                // peer 1 or 3 enables the left level, 2 or 3 the right one; 0 hides R and D
                binding.lLevelEnabled = peer == 1 || peer == 3
                binding.rLevelEnabled = peer == 2 || peer == 3
                // Peer 0 hides R and D, even though the left and right texts below are still
                // written.
                if (peer == 0) {
                    binding.supportRLevel = false
                    binding.supportDLevel = false
                } else {
                    binding.supportRLevel = true
                    binding.supportDLevel = true
                }

                // 255 hides the D level
                if (d == 255) {
                    binding.supportDLevel = false
                } else {
                    
                    // The D text uses the battery_d string resource as its format, with d as the
                    // single argument.
                    binding.dLevel = String.format(context.getString(R.string.battery_d), d)
                }
                binding.lLevel = "L:${l}%"
                binding.rLevel = "R:${r}%"
            },
            Event(ModifyBtNameReceiver::class.java) {
                // The pending name is applied only on success, and the waiting dialog is closed
                // first in both cases.
                dismissWaitingDialog()
                if (it.isSuccessful()) {
                    binding.bleName = newName
                } else {
                    newName = ""
                    toast(R.string.alter_failure)
                }
            },
        )
    }
}

package com.dormerio.hearingassist.connector.cmd.core

import com.dormerio.hearingassist.connector.cmd.type.receiver.CustomEQReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.GettingEnvironmentVoiceReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.GettingMusicModeReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.GettingPromptVolReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.ObtainEQReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SaveEQReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SettingEnvironmentVoiceReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SettingMusicModeReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.SettingPromptVolReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.VersionReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.FunctionCollectionReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.GetBatteryReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.GetSensitivityReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.ModifyBtNameReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.SettingSensitivityReceiver
import com.orhanobut.logger.Logger

/**
 * 将其他设备发送过来的Receiver转换为CommandImpl以便后期解析数据
 */
class CommandReceiver(val bytes: ByteArray, val command: Command) {
    companion object{
        /**
         * Dispatch reads byte[2], which is the command index in both version 1 and version 2
         * frames, so the protocol version is not needed here. An array shorter than three bytes
         * throws. Each receiver is given the same array, not a copy. Each index maps to exactly
         * one receiver type.
         */
        fun create(byte: ByteArray): CommandImpl {
            return when (byte[2]) {
                0x20.toByte() -> ObtainEQReceiver(byte)
                0x21.toByte() -> CustomEQReceiver(byte)
                0x22.toByte() -> SaveEQReceiver(byte)
                0xD8.toByte() -> FunctionCollectionReceiver(byte)
                0xC6.toByte() -> VersionReceiver(byte)
                0x06.toByte() -> SettingPromptVolReceiver(byte)
                0xC1.toByte() -> SettingEnvironmentVoiceReceiver(byte)
                0x05.toByte() -> GettingPromptVolReceiver(byte)
                0xCC.toByte() -> GettingEnvironmentVoiceReceiver(byte)
                0xF2.toByte() -> GetBatteryReceiver(byte)
                0xFE.toByte() -> SettingSensitivityReceiver(byte)
                0xFD.toByte() -> GetSensitivityReceiver(byte)
                0xCA.toByte() -> ModifyBtNameReceiver(byte)
                0xA0.toByte() -> GettingMusicModeReceiver(byte)
                0xA1.toByte() -> SettingMusicModeReceiver(byte)
                else -> object:CommandImpl(byte){
                    init {
                        // 未实现的指令
                        Logger.t("Connector").e("未注册指令:0x%02x", commandIndex())
                    }
                }
            }
        }
    }
}

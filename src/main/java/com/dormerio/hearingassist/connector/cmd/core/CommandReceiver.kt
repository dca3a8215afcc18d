/*
 * Turns a received byte frame into the CommandImpl subclass that parses it, chosen by its command
 * index byte. Callers pass raw bytes to create(). Known indexes get a dedicated receiver. Unknown
 * ones still yield a usable CommandImpl after an error is logged.
 */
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
         * Dispatch reads bytes[2], which is the command index in both version 1 and version 2
         * frames, so the protocol version is not needed here. An array shorter than three bytes
         * throws. Each receiver is given the same array, not a copy. Each index maps to exactly
         * one receiver type.
         */
        fun create(bytes: ByteArray): CommandImpl {
            // Each constant is converted with toByte() so it compares against the signed Byte read
            // from the array; 0xD8, for example, is -40 as a Byte.
            return when (bytes[2]) {
                0x20.toByte() -> ObtainEQReceiver(bytes)
                0x21.toByte() -> CustomEQReceiver(bytes)
                0x22.toByte() -> SaveEQReceiver(bytes)
                0xD8.toByte() -> FunctionCollectionReceiver(bytes)
                0xC6.toByte() -> VersionReceiver(bytes)
                0x06.toByte() -> SettingPromptVolReceiver(bytes)
                0xC1.toByte() -> SettingEnvironmentVoiceReceiver(bytes)
                0x05.toByte() -> GettingPromptVolReceiver(bytes)
                0xCC.toByte() -> GettingEnvironmentVoiceReceiver(bytes)
                0xF2.toByte() -> GetBatteryReceiver(bytes)
                0xFE.toByte() -> SettingSensitivityReceiver(bytes)
                0xFD.toByte() -> GetSensitivityReceiver(bytes)
                0xCA.toByte() -> ModifyBtNameReceiver(bytes)
                0xA0.toByte() -> GettingMusicModeReceiver(bytes)
                0xA1.toByte() -> SettingMusicModeReceiver(bytes)
                else -> object:CommandImpl(bytes){
                    // This runs after CommandImpl's constructor has stored bytes, so
                    // commandIndex() can read bytes[2] here; %02x prints a Byte such as 0xD8 as
                    // the two unsigned hex digits d8.
                    init {
                        // 未实现的指令
                        Logger.t("Connector").e("未注册指令:0x%02x", commandIndex())
                    }
                }
            }
        }
    }
}

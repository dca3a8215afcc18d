/*
 * Builds outgoing frames for a serial link protocol and converts integers to and from big-endian
 * bytes. Subclasses supply the header, length bytes, command index and payload. build() puts them
 * in the order chosen by the global FunDynamic.protocolVersion, appends a CRC over the result and
 * wraps it in a CommandSender. The version is read each time build() runs, so it must be set
 * before frames are built. The companion object creates each request type.
 */
package com.dormerio.hearingassist.connector.cmd.core

import com.dormerio.hearingassist.connector.cmd.type.sender.CustomEQSender
import com.dormerio.hearingassist.connector.cmd.type.sender.EndMeasureSender
import com.dormerio.hearingassist.connector.cmd.type.sender.FAQSender
import com.dormerio.hearingassist.connector.cmd.type.sender.GettingEnvironmentVoiceSender
import com.dormerio.hearingassist.connector.cmd.type.sender.GettingMusicModeSender
import com.dormerio.hearingassist.connector.cmd.type.sender.GettingPromptVolSender
import com.dormerio.hearingassist.connector.cmd.type.sender.ObtainEQSender
import com.dormerio.hearingassist.connector.cmd.type.sender.SaveEQSender
import com.dormerio.hearingassist.connector.cmd.type.sender.SettingEnvironmentVoiceSender
import com.dormerio.hearingassist.connector.cmd.type.sender.SettingMusicModeSender
import com.dormerio.hearingassist.connector.cmd.type.sender.SettingPromptVolSender
import com.dormerio.hearingassist.connector.cmd.type.sender.StartMeasureSender
import com.dormerio.hearingassist.connector.cmd.type.sender.VersionSender
import com.dormerio.hearingassist.connector.cmd.type.sender.v2.FunctionCollectionSender
import com.dormerio.hearingassist.connector.cmd.type.sender.v2.GetBatterySender
import com.dormerio.hearingassist.connector.cmd.type.sender.v2.GetSensitivitySender
import com.dormerio.hearingassist.connector.cmd.type.sender.v2.ModifyBtNameSender
import com.dormerio.hearingassist.connector.cmd.type.sender.v2.SettingSensitivitySender
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.helper.byteArrayOfs
import com.dormerio.hearingassist.helper.generateCrc

/**
 * 指令解析
 * <p>
 *     SPP通讯协议 V1
 * </p>
 *
 * <table border="1">
 *    <tr>
 *        <th>格式 </th>
 *        <th>Byte 0 (Header) </th>
 *        <th>Byte 1 (Length) </th>
 *        <th>Byte 2(Cmd Index) </th>
 *        <th>Byte 3 (Payload) </th>
 *    </tr>
 *    <tr>
 *        <td>描述 </td>
 *        <td>包头 </td>
 *        <td>包长度+包节点 </td>
 *        <td>指令集的节点 </td>
 *       <td data-colspan="4">Payload </td>
 *    </tr>
 *    <tr>
 *        <td>长度 </td>
 *        <td>1Byte </td>
 *        <td>1Byte </td>
 *        <td>1Byte </td>
 *        <td>N+1Byte </td>
 *    </tr>
 *    <tr>
 *        <td>示例 </td>
 *        <td>0xAA </td>
 *        <td>Length </td>
 *        <td>Cmd Index </td>
 *        <td data-colspan="5">Payload </td>
 *    </tr>
 *</table>
 *
 * 协议版本 2：Header + 0xEF + Cmd Index + Length(2Byte) + Payload
 */
abstract class Command {

    /** 获取 Header */
    open fun header(): Byte = 0xAA.toByte()

    /** 获取长度字段 */
    open fun length(): ByteArray = byteArrayOf(0, 0)

    /** Payload，即指令内容 */
    open fun payload(): ByteArray = byteArrayOf()

    /** 指令节点 */
    abstract fun commandIndex(): Byte

    /**
     * 加密 payload，目前原样返回
     */
    private fun encryption(bytes: ByteArray): ByteArray{
        return bytes
    }

    /**
     * 编译全部内容，计算CRC
     */
    fun build(): CommandSender{
        // The two layouts order the fields differently: version 2 puts a fixed 0xEF after the
        // header and the length after the index, while version 1 puts the length right after the
        // header. length() adds however many bytes the subclass returns; the default is two zero
        // bytes.
        val command =
            if (FunDynamic.protocolVersion == 2) {
                // Only encryptionType 0x10 routes the payload through encryption(); any other
                // value sends payload() as returned.
                byteArrayOfs(byteArrayOf(header()), byteArrayOf(0xEF.toByte()), byteArrayOf(commandIndex()), length(), if (FunDynamic.encryptionType == 0x10) encryption(payload()) else payload())
            } else {
                byteArrayOfs(byteArrayOf(header()), length(), byteArrayOf(commandIndex()), payload())
            }
        // The CRC is computed over every byte from the header to the end of the payload and
        // appended last.
        val crc = generateCrc(command)
        return CommandSender(byteArrayOfs(command, crc))
    }

    /**
     * Writes num big-endian. Length 2 keeps only the low 16 bits, e.g. 0x12345 gives [0x23, 0x45].
     * Any other length writes four bytes, e.g. 300 gives [0x00, 0x00, 0x01, 0x2C]. So a length
     * below 4 other than 2 throws, and a length above 4 leaves the extra trailing bytes zero.
     */
    fun int2bytes(num: Int, length: Int): ByteArray{
        val  bytes = ByteArray(length)
        if (length == 2){
            bytes[0] = (num ushr 8 and 0xff).toByte()
            bytes[1] = (num ushr 0 and 0xff).toByte()
        } else{
            bytes[0] = (num ushr 24 and 0xff).toByte()
            bytes[1] = (num ushr 16 and 0xff).toByte()
            bytes[2] = (num ushr 8 and 0xff).toByte()
            bytes[3] = (num ushr 0 and 0xff).toByte()
        }
        return bytes
    }

    /** Same as int2bytes(this, length). */
    @JvmName("int2bytesOf")
    fun Int.int2bytes(length: Int): ByteArray = int2bytes(this, length)

    /**
     * Masks each byte with 0xff before shifting, so [0x01, 0x2C] gives 300 rather than a
     * sign-extended value. Only sizes 2 and 4 are decoded; any other size, including empty,
     * returns 0. A four-byte input with its top bit set comes back as a negative Int.
     */
    fun bytes2int(bytes: ByteArray):Int{
        return when (bytes.size){
            4 -> ((bytes[0].toInt() and 0xff) shl 24) or
                    ((bytes[1].toInt() and 0xff) shl 16) or
                    ((bytes[2].toInt() and 0xff) shl 8) or
                    (bytes[3].toInt() and 0xff)
            2 -> ((bytes[0].toInt() and 0xff) shl 8) or
                    (bytes[1].toInt() and 0xff)
            else -> 0
        }
    }

    /**
     * 指令集
     */
    companion object{
        /**
         * Each call returns a new sender instance; nothing is cached between calls.
         */
        fun createObtainEQSender() = ObtainEQSender()
        fun createCustomEQSender() = CustomEQSender()
        fun createFAQSender() = FAQSender()
        fun createFunctionCollectionSender() = FunctionCollectionSender()
        fun createVersionSender() = VersionSender()
        fun createSettingPromptVolSender() = SettingPromptVolSender()
        fun createSettingEnvironmentVoiceSender() = SettingEnvironmentVoiceSender()
        fun createGettingPromptVolSender() = GettingPromptVolSender()
        fun createGettingEnvironmentVoiceSender() = GettingEnvironmentVoiceSender()
        fun createStartMeasureSender() = StartMeasureSender()
        fun createEndMeasureSender() = EndMeasureSender()
        fun createSaveEQSender() = SaveEQSender()
        fun createGetBatterySender() = GetBatterySender()
        fun createSettingSensitivitySender() = SettingSensitivitySender()
        fun createGetSensitivitySender() = GetSensitivitySender()
        fun createModifyBtNameSender() = ModifyBtNameSender()
        fun createGettingMusicModeSender() = GettingMusicModeSender()
        fun createSettingMusicModeSender() = SettingMusicModeSender()
    }
}

package com.dormerio.hearingassist.entity

/**
 * Process-wide device capability flags and levels with defaults, updated from a byte array by
 * setFun. Bytes 0 through 7 are each read as unsigned. Bytes 0, 1, 2 and 4 feed both a support
 * flag (set when nonzero) and the matching level or length. Bytes 3, 5, 6 and 7 feed only flags.
 * Missing trailing bytes leave earlier values untouched, and protocolVersion and encryptionType
 * are not set here.
 */
object FunDynamic {

    //协议版本
    var protocolVersion = 1

    //加密类型
    var encryptionType = 0

    //是否支持提示音
    var supportBeepVol: Boolean = true

    //提示音大小
    var beepVol: Int = 15

    //是否支持环境音量
    var supportEnvironmentVol: Boolean = true

    //环境音量大小
    var environmentVol: Int = 12

    //是否支持灵敏度
    var supportSensitivity: Boolean = false

    //灵敏度
    var sensitivity = 12

    //是否支持电量
    var supportElectricityLevel = false

    //是否支持修改蓝牙名
    var supportModifyBtName = false

    //蓝牙名长度
    var btNameLength: Int = 12 * 2

    //是否支持啸叫设置
    var supportAntiHowling = false

    //是否支持音乐MODE
    var supportMusicMode = false

    //是否支持降噪
    var supportNoiseReduction = false

    /**
     * Example: [0x0F, 0x00, 0xFF] sets beep support true with volume 15, environment support false
     * with volume 0, and sensitivity support true with 255. Every later field keeps its value.
     */
    fun setFun(bytes: ByteArray) {
        if (bytes.isNotEmpty()) {
            //是否支持提示音
            supportBeepVol = bytes[0].toInt() and 0xFF != 0
        }
        if (bytes.isNotEmpty()) {
            // Masking with 0xFF widens the signed byte to 0..255, so 0x80 reads as 128, not -128.
            beepVol = bytes[0].toInt() and 0xFF
        }

        if (bytes.size > 1) {
            //是否支持环境音量
            supportEnvironmentVol = bytes[1].toInt() and 0xFF != 0
        }

        if (bytes.size > 1) {
            environmentVol = bytes[1].toInt() and 0xFF
        }

        if (bytes.size > 2) {
            //是否支持灵敏度
            supportSensitivity = bytes[2].toInt() and 0xFF != 0
        }

        if (bytes.size > 2) {
            sensitivity = bytes[2].toInt() and 0xFF
        }

        if (bytes.size > 3) {
            //是否支持电量
            supportElectricityLevel = bytes[3].toInt() and 0xFF != 0
        }

        if (bytes.size > 4) {
            //是否支持修改名称
            supportModifyBtName = bytes[4].toInt() and 0xFF != 0
        }

        if (bytes.size > 4) {
            // Byte 4 also replaces the default length of 24, so 0x10 gives 16.
            btNameLength = bytes[4].toInt() and 0xFF
        }

        if (bytes.size > 5) {
            //是否支持啸抑
            supportAntiHowling = bytes[5].toInt() and 0xFF != 0
        }

        if (bytes.size > 6) {
            //是否支持音乐MODE
            supportMusicMode = bytes[6].toInt() and 0xFF != 0
        }
        if (bytes.size > 7) {
            //是否支持降噪
            supportNoiseReduction = bytes[7].toInt() and 0xFF != 0
        }
    }
}

/*
 * Builds the same 0x21 equalizer frame as CustomEQSender, but with fixed band gains in place of
 * computed ones. compensate fills the 48 band bytes, sets resolution from its flag and sets a
 * fixed implied gain of 0x82. channel and gain must be set separately, because payload and length
 * read them with !!.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.helper.byteArrayOfs
import com.orhanobut.logger.Logger
import java.math.BigInteger
import kotlin.math.abs
import kotlin.math.roundToInt

class FAQSender : Command() {

    override fun length(): ByteArray {
        // Version 2 sends a two-byte payload size; otherwise one byte of size plus one is sent,
        // which is 55 for the 54-byte payload.
        return if (FunDynamic.protocolVersion == 2){
            payload().size.int2bytes(2)
        }else{
            byteArrayOf((payload().size + 1).toByte())
        }
    }

    override fun payload(): ByteArray {
        return byteArrayOfs(
            byteArrayOf(channel!!.value, compensation!!.value,gain!!,gainImplied,balanced,resolution!!), rr!!
        )
    }

    override fun commandIndex(): Byte {
        return 0x21
    }

    private var channel: CustomEQSender.State? = null

    fun channel(state: CustomEQSender.State): FAQSender {
        this.channel = state
        return this
    }

    class Compensation(val value: Byte)

    private var compensation: Compensation? = null
    fun compensation(compensation: Compensation): FAQSender {
        // Stores a value only if it is larger when compared as an unsigned byte. Every call from
        // compensate offers 240, so the first call sets it and the later ones change nothing.
        if (this.compensation != null && (this.compensation!!.value.toInt() and 0xff) >= (compensation.value.toInt() and 0xff)) {
            return this
        }
        this.compensation = compensation
        return this
    }

    private var gain: Byte? = null
    fun gain(value: Int): FAQSender {
        this.gain = value.toByte()
        return this
    }

    private var gainImplied: Byte = 0

    private var balanced: Byte = 0

    private var resolution: Byte? = null

    private var rr: ByteArray? = null

    private val frequency_1k_relative_scale = 0.5f
    private val frequency_2k_relative_scale = 0.3f
    private val frequency_4k_relative_scale = 0.8f
    fun compensate(resolution:Boolean): FAQSender {
        // six bands, 8 bytes each
        val array = ByteArray(3 * 16)
        for (item in 0..5) {
            // Frequencies run 250, 500, 1000, 2000, 4000 and 8000, written big-endian into bytes 2
            // and 3 of each record.
            val fre = (BigInteger.valueOf(250) * 2.toBigInteger().pow(item)).toInt()
            array[0 + item * 8] = item.toByte()
            array[1 + item * 8] = 0x0d.toByte()
            array[2 + item * 8] = (fre shr 8 and 0xFF).toByte()
            array[3 + item * 8] = (fre and 0xFF).toByte()

            // With the fixed input of 240, bands 2 and 4 get 174 and band 3 gets 69 (68.64
            // rounded). These are the values CustomEQSender's mix gives when all three of its
            // gains are 240.
            val db = when (item) {
                2 -> {
                    Logger.t("abc").v("a:${240f} , b:${240f} , c:${240f} , A:${(240f * 0.725f).roundToInt()}  ")
                    compensation(Compensation(240f.toInt().toByte()))
                    (240f * 0.725f).roundToInt()
                }
                3 ->  {
                    Logger.t("abc").v("a:${240f} , b:${240f} , c:${240f} , B:${(240f * 0.286f).roundToInt()}  ")
                    compensation(Compensation(240f.toInt().toByte()))
                    (240f * 0.286f).roundToInt()
                }
                4 -> {
                    Logger.t("abc").v("a:${240f} , b:${240f} , c:${240f} , C:${(240f * 0.725f).roundToInt()}  ")
                    compensation(Compensation(240f.toInt().toByte()))
                    (240f * 0.725f).roundToInt()
                }
                else -> 0
            }

            // negative values are sent as magnitude with the sign bit set
            if (db < 0) {
                array[4 + item * 8] = (0x80 or (abs(db) shr 8 and 0xff)).toByte()
                array[5 + item * 8] = (abs(db) and 0xff).toByte()

            } else {
                array[4 + item * 8] = (db shr 8 and 0xFF).toByte()
                array[5 + item * 8] = (db and 0xFF).toByte()
            }

            array[5 + 1 + item * 8] = 0x00.toByte()
            array[6 + 1 + item * 8] = 0x07.toByte()
        }
        // true writes 0x01 and false writes 0x00 into the sixth header byte.
        this.resolution = if (resolution) 0x01.toByte() else 0x0.toByte()
        this.gainImplied = 0x82.toByte()
        Logger.t("abc").v("隐含增益:${(String.format("0x%x",gainImplied))} ")
        this.rr = array
        return this
    }

    private fun rr(rr: ByteArray): FAQSender {
        this.rr = rr
        return this
    }


}

/*
 * Builds a custom equalizer command (index 0x21) for one ear from hearing-threshold arrays.
 * compensate turns the thresholds into band gains in tenths of a decibel through computeGain and
 * packs six 8-byte band records into rr. It also fixes resolution, gainImplied and the
 * compensation byte. payload then puts six header bytes before those records. Callers must set
 * channel and gain and call compensate before payload or length, because those read the fields
 * with !! and throw while any of them is null.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.helper.byteArrayOfs
import com.dormerio.hearingassist.helper.compensationDB
import com.dormerio.hearingassist.helper.min
import com.orhanobut.logger.Logger
import kotlin.math.abs
import kotlin.math.roundToInt

class CustomEQSender: Command() {

    /**
     * Protocol version 2 sends the payload size as two bytes; otherwise one byte holds size plus
     * one, so the 54-byte payload built here gives 55.
     */
    override fun length(): ByteArray {
        return if (FunDynamic.protocolVersion == 2){
            payload().size.int2bytes(2)
        }else{
            byteArrayOf((payload().size + 1).toByte())
        }
    }

    /**
     * The header order is channel, compensation, gain, implied gain, balanced and resolution,
     * followed by the 48 band bytes from compensate.
     */
    override fun payload(): ByteArray {
        return byteArrayOfs(byteArrayOf(channel!!.value, compensation!!.value,gain!!,gainImplied,balanced,resolution!!), rr!!)
    }

    override fun commandIndex(): Byte {
        return 0x21
    }

    private var channel: State? = null

    fun channel(state: State) :CustomEQSender {
        this.channel = state
        return this
    }

    enum class State(val value: Byte) {
        Left(0x1), Right(0x2), All(0x3)
    }

    class Compensation(val value: Byte)
    private var compensation: Compensation? = null
    fun compensation(compensation: Compensation) :CustomEQSender {
        // Values are compared as unsigned bytes and only a larger one replaces the stored value,
        // so after 240 (stored as -16) a later 180 is ignored.
        if (this.compensation != null && (this.compensation!!.value.toInt() and 0xff) >= (compensation.value.toInt() and 0xff)) {
            return this
        }
        this.compensation = compensation
        return this
    }

    private var gain: Byte? = null
    fun gain(value: Int) :CustomEQSender {
        // Only the low byte is kept, so 300 becomes 44.
        this.gain = value.toByte()
        return this
    }

    private var gainImplied = 0.toByte()

    private var balanced = 0.toByte()

    private var resolution: Byte? = null

    private var rr: ByteArray? = null

    private val frequency_1k_relative_scale = 0.5f
    private val frequency_2k_relative_scale = 0.3f
    private val frequency_4k_relative_scale = 0.8f

    private val frequency_1k_relative_magnification = 1.0f
    private val frequency_2k_relative_magnification = 1.0f
    private val frequency_4k_relative_magnification = 1.0f
    /**
     * Takes entries 2 to 4 of each array, lowers each by 100 and passes all six to compensationDB.
     * It scales the result for the chosen ear and band by that band's 1.0 magnification, caps it
     * at 24 and returns it in tenths, so 18 gives 180 and 30 gives 240. Only the top is capped,
     * and both arrays need at least five entries.
     */
    fun computeGain(lDestDb: IntArray, rDestDb: IntArray,isLeft:Boolean,index: Int): Int {

        val lDestDbList=ArrayList<Int>()
        for (item in lDestDb){
            lDestDbList.add(item)
        }
        val rDestDbList=ArrayList<Int>()
        for (item in rDestDb){
            rDestDbList.add(item)
        }
        val originalDb =  compensationDB( intArrayOf(  lDestDbList[2] -100,
            lDestDbList[3] -100,
            lDestDbList[4] -100,
            rDestDbList[2]-100,
            rDestDbList[3]-100,
            rDestDbList[4]-100))
        // left values occupy 0..2, right values 3..5; index runs from 2 (1k) to 4 (4k)
        val db = if (isLeft) originalDb[index - 2] else originalDb[index + 1]

        var computedDecibel =0.toFloat()
        when(index){
            2-> {
                computedDecibel = db.toFloat() * frequency_1k_relative_magnification
            }
            3-> {
                computedDecibel = db.toFloat() * frequency_2k_relative_magnification
            }
            4-> {
                computedDecibel = db.toFloat() * frequency_4k_relative_magnification
            }
        }
        computedDecibel =if (computedDecibel > 24f) 24f else computedDecibel

        return ((computedDecibel * 10f).toInt())
    }

    fun compensate(lDestDb: IntArray, rDestDb: IntArray,isLeft:Boolean): CustomEQSender {
        val lDestDbList=ArrayList<Int>()
        for (item in lDestDb){
            lDestDbList.add(item)
        }
        val rDestDbList=ArrayList<Int>()
        for (item in rDestDb){
            rDestDbList.add(item)
        }
        // six bands, 8 bytes each
        val array = ByteArray(3 * 16)

        for (item in 0..5) {
            // Each band doubles the frequency from 250, reaching 8000 at band 5, and writes it
            // big-endian, so 1000 becomes 0x03, 0xE8.
            val fre = (250.toBigInteger()  * 2.toBigInteger().pow(item)).toInt()
            // Each record holds the band index, 0x0d, the frequency high and low bytes, the signed
            // gain high and low bytes, then 0x00 and 0x07.
            array[0 + item * 8] = item.toByte()
            array[1 + item * 8] = 0x0d.toByte()
            array[2 + item * 8] = (fre shr 8 and 0xFF).toByte()
            array[3 + item * 8] = (fre and 0xFF).toByte()

            val original_1k_add_2 = computeGain(lDestDb,rDestDb,isLeft,2)
            val original_2k_add_3 = computeGain(lDestDb,rDestDb,isLeft,3)
            val original_4k_add_4 = computeGain(lDestDb,rDestDb,isLeft,4)

            // Only bands 2 to 4 carry a gain, each mixed from all three band values. With all
            // three at 240, band 2 gives 324 - 171.36 + 21.6 = 174.24, which rounds to 174, and
            // band 3 gives 69.
            val db = when (item) {
                2 -> {
                    compensation(Compensation(original_1k_add_2.toByte()))
                    ((original_1k_add_2 * 1.350f) - (original_2k_add_3 * 0.714f) + (original_4k_add_4 * 0.090f)).roundToInt()
                    .apply {
                        Logger.t("abc").v("a:$original_1k_add_2 , b:$original_2k_add_3 , c:$original_4k_add_4 , A:${this} , isLeft:$isLeft")
                    }
                }
                3 ->  {
                    compensation(Compensation(original_2k_add_3.toByte()))
                    ((original_2k_add_3 * 1.714f) - (original_1k_add_2 * 0.714f) - (original_4k_add_4 * 0.714f)).roundToInt()
                    .apply {
                        Logger.t("abc").v("a:$original_1k_add_2 , b:$original_2k_add_3 , c:$original_4k_add_4 , B:${this} , isLeft:$isLeft")
                    }

                }
                4 -> {
                    compensation(Compensation(original_4k_add_4.toByte()))
                    ((original_4k_add_4 * 1.350f) - (original_2k_add_3 * 0.714f) + (original_1k_add_2 * 0.090f)).roundToInt()
                    .apply {
                        Logger.t("abc").v("a:$original_1k_add_2 , b:$original_2k_add_3 , c:$original_4k_add_4 , C:${this} , isLeft:$isLeft")
                    }
                }
                else -> 0
            }

            // negative values are sent as magnitude with the sign bit set
            if (db < 0) {
                // A value of -300 has magnitude 0x012C and is written as 0x81, 0x2C.
                array[4 + item * 8] = (0x80 or (abs(db) shr 8 and 0xff)).toByte()
                array[5 + item * 8] = (abs(db) and 0xff).toByte()

            } else {
                array[4 + item * 8] = (db shr 8 and 0xFF).toByte()
                array[5 + item * 8] = (db and 0xFF).toByte()
            }

            array[5 + 1 + item * 8] = 0x00.toByte()
            array[6 + 1 + item * 8] = 0x07.toByte()
        }
        this.resolution = 0x01.toByte()
        // Uses the raw threshold entries 2 to 4 of the chosen ear, before the 100 is subtracted.
        this.gainImplied = calculateGainImplied(if (isLeft) mutableListOf(lDestDbList[2] , lDestDbList[3] , lDestDbList[4]) else mutableListOf(rDestDbList[2] , rDestDbList[3] , rDestDbList[4]))
        Logger.t("abc").v("隐含增益:${gainImplied.toInt()} , isLeft:$isLeft")
        this.rr = array
        return this
    }

    private fun rr(rr: ByteArray): CustomEQSender {
        this.rr = rr
        return this
    }
    /**
     * Subtracts 60 from the value that min returns and clamps the result to 0..15, so 72 gives 12,
     * 50 gives 0 and 90 gives 15.
     */
    private fun calculateGainImplied(array: MutableList<Int>): Byte{
        var implied = 0
        (min(array.toIntArray()) - 60).let {
            implied = if (it < 0) 0 else if (it <= 15) it else 15
        }
        return implied.toByte()
    }

}

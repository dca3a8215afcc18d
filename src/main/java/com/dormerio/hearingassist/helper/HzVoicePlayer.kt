/*
 * Plays a looping tone clip from the app's assets for one test frequency and repeatedly fades it
 * in and out at per-ear volumes. resetPlayer stops any current run, stores the frequency name and
 * number, and calls play, which loads and prepares the clip. Once prepared, playStyle picks one of
 * three fade patterns at random. Each pattern drives volume from an RxJava interval and calls
 * playStyle again when it ends, so the loop runs until stop clears the subscriptions or release
 * shuts everything down. setVolume converts dB-like inputs into the linear ear volumes that each
 * tick reads.
 */
package com.dormerio.hearingassist.helper

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.lite.BleDevice
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

class HzVoicePlayer(val context: Context) {
    private val mediaPlayer = MediaPlayer()
    /**
     * Linear left and right volumes written by setVolume; every fade tick multiplies these by its
     * current fade factor.
     */
    private var leftVol: Float = 0f
    private var rightVol: Float = 0f
    private var freqName = ""
    private var frequency = 0

    private var isPrepared:Boolean = false
    /**
     * Holds the running interval subscription; clear lets it be reused, while dispose in release
     * ends it for good.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    private var playing1:Boolean = false
    private var playing2:Boolean = false
    private var playing3:Boolean = false

    /**
     * Once set, play, playStyle and each pattern return early, so the fade loop cannot restart on
     * a released player.
     */
    private var isRelease = false

    fun resetPlayer(freqName: String, frequency:Int) {
        stop()
        Logger.v("freqName:$freqName")
        this.freqName = freqName
        this.frequency = frequency
        play()
    }

    fun release() {
        Logger.v("释放：HZVoicePlayer")
        // This flag is set before the player is touched so that a pending pattern tick or
        // playStyle call becomes a no-op.
        isRelease = true
        // Each call is wrapped in its own try block, so an IllegalStateException from stop still
        // lets release and dispose run.
        try {
            mediaPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        disposable.dispose()
    }

    fun play(): Boolean {

        Logger.t("hz player").v("play")

        if (isRelease) {
            return false
        }

        if (freqName.isEmpty()) {
            return false
        }
        isPrepared = false
        mediaPlayer.reset()
        val assetManager = context.assets
        // The asset name is built from the lowercased frequency name, so "1K" opens music_1k.mp3;
        // openFd throws if no such asset exists.
        val fileDescriptor = assetManager.openFd("music_${freqName.lowercase(Locale.getDefault())}.mp3")
        mediaPlayer.setDataSource(
            fileDescriptor.fileDescriptor, fileDescriptor.startOffset,
            fileDescriptor.declaredLength
        )
        fileDescriptor.close()
        // This prepare call is synchronous and blocks until the clip is ready; looping keeps the
        // clip sounding while a pattern's ticks run.
        mediaPlayer.prepare()
        mediaPlayer.isLooping = true

        mediaPlayer.setOnPreparedListener {
            isPrepared = true
            playStyle()
        }

        return true
    }

    fun stop(): Boolean {
        Logger.t("hz player").v("stop")

        if (freqName.isEmpty()) {
            return false
        }
        if (!isPrepared) {
            return false
        }
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        isPrepared = false
        // Clearing the disposable cancels the current pattern's interval, which also stops its
        // end-of-pattern call to playStyle.
        disposable.clear()

        return true
    }

    fun setVolume(left: Int, right: Int) {
        //rightVol = 0 或者 leftVol = 0的时候，不应该都做db2volume计算，
        leftVol =if (left != 0) db2volume(left) else 0f
        rightVol =if (right != 0) db2volume(right) else 0f
    }

    private fun playStyle() {
        if (isRelease) {
            return
        }

        // nextInt(3) returns 0, 1 or 2, so each of the three patterns is equally likely.
        val nextInt = Random().nextInt(3)

        when(nextInt) {

            0->{
                playStyle1()
            }

            1->{
                playStyle2()
            }

            2->{
                playStyle3()
            }
        }

    }

    private fun playStyleALL() {
        Logger.v("playStyleALL")
        mediaPlayer.start()
        Observable.interval(STYLE_INTERVAL, TimeUnit.MILLISECONDS)
            .doOnNext {
                mediaPlayer.setVolume(leftVol, rightVol)
            }.subscribeWithDisposable(disposable) {

            }
    }

    private fun playStyle1() {
        Logger.v("playStyle1")

        if (isRelease) {
            return
        }

        mediaPlayer.start()
        playing1 = true
        // Each tick index counts up from 0 and runs through three phases. Below STYLE_1_DOWN_START
        // the volume rises as it/STYLE_1_MAX, capped at 1. From STYLE_1_DOWN_START to
        // STYLE_1_DOWN_END it falls as (STYLE_1_DOWN_END − it)/STYLE_1_MAX and reaches 0 at
        // STYLE_1_DOWN_END. After that the volume stays at its last value until STYLE_1_END. For
        // example, if STYLE_1_MAX were 10 and leftVol 0.8, tick 3 would give 0.24.
        Observable.interval(STYLE_INTERVAL, TimeUnit.MILLISECONDS)
            .doOnNext {
                if (it < STYLE_1_DOWN_START) {
                    mediaPlayer.setVolume(
                        leftVol.times(division(it, STYLE_1_MAX)),
                        rightVol.times(division(it, STYLE_1_MAX))
                    )
                }
            }
            .doOnNext {
                if (STYLE_1_DOWN_START <= it && STYLE_1_DOWN_END >= it) {
                    mediaPlayer.setVolume(
                        leftVol.times(division((STYLE_1_DOWN_END - it), STYLE_1_MAX)),
                        rightVol.times(division((STYLE_1_DOWN_END - it), STYLE_1_MAX))
                    )
                }
            }
            .doOnNext {
                if (STYLE_1_DOWN_END <= it && STYLE_1_END >= it) {
                    if (playing1) {
                        playing1 = false
                    }
                }
            }
            .filter {
                it >= STYLE_1_END
            }
            .subscribeWithDisposable(disposable) {
                disposable.clear()
                playStyle()
            }
    }

    private fun playStyle2() {
        Logger.v("playStyle2")

        if (isRelease) {
            return
        }

        mediaPlayer.start()
        playing2 = true
        // This pattern uses the same three phases as playStyle1, with the STYLE_2 bounds.
        Observable.interval(STYLE_INTERVAL, TimeUnit.MILLISECONDS)
            .doOnNext {
                if (it < STYLE_2_DOWN_START) {
                    mediaPlayer.setVolume(
                        leftVol.times(division(it, STYLE_2_MAX)),
                        rightVol.times(division(it, STYLE_2_MAX))
                    )
                }
            }
            .doOnNext {
                if (STYLE_2_DOWN_START <= it && STYLE_2_DOWN_END >= it) {
                    mediaPlayer.setVolume(
                        leftVol.times(division((STYLE_2_DOWN_END - it), STYLE_2_MAX)),
                        rightVol.times(division((STYLE_2_DOWN_END - it), STYLE_2_MAX))
                    )
                }
            }
            .doOnNext {
                if (STYLE_2_DOWN_END <= it && STYLE_2_END >= it) {
                    if (playing2) {
                        playing2 = false
                    }
                }
            }
            .filter {
                it >= STYLE_2_END
            }
            .subscribeWithDisposable(disposable) {
                disposable.clear()
                playStyle()
            }
    }

    private fun playStyle3() {
        Logger.v("playStyle3")

        if (isRelease) {
            return
        }

        mediaPlayer.start()
        playing3 = true
        // This pattern uses the same three phases as playStyle1, with the STYLE_3 bounds.
        Observable.interval(STYLE_INTERVAL, TimeUnit.MILLISECONDS)
            .doOnNext {
                if (it < STYLE_3_DOWN_START) {
                    mediaPlayer.setVolume(
                        leftVol.times(division(it, STYLE_3_MAX)),
                        rightVol.times(division(it, STYLE_3_MAX))
                    )
                }
            }
            .doOnNext {
                if (STYLE_3_DOWN_START <= it && STYLE_3_DOWN_END >= it) {
                    mediaPlayer.setVolume(
                        leftVol.times(division((STYLE_3_DOWN_END - it), STYLE_3_MAX)),
                        rightVol.times(division((STYLE_3_DOWN_END - it), STYLE_3_MAX))
                    )
                }
            }
            .doOnNext {
                if (STYLE_3_DOWN_END <= it && STYLE_3_END >= it) {
                    if (playing3) {
                        playing3 = false
                    }
                }
            }
            .filter {
                it >= STYLE_3_END
            }
            .subscribeWithDisposable(disposable) {
                disposable.clear()
                playStyle()
            }
    }

    /**
     * 纯音听阈测试频率和对应频率的响度映射关系。
     */
    private fun db2volume(progress: Int): Float {


        // Each ear subtracts its own offset for the stored frequency; any frequency not listed
        // uses the else offsets. For example, at 1000 with progress 20 the left value is 14 and
        // the right is 18.
        var leftDB =  when (frequency) {
            250 -> {
                progress - (13)
            }
            500 -> {
                progress - (8)
            }
            1000 -> {
                progress - (6)
            }
            2000 -> {
                progress - (6)
            }
            4000 -> {
                progress - (6)
            }
            else -> {
                progress - (8)
            }
        }

        var rightDB =  when (frequency) {
            250 -> {
                progress - (6)
            }
            500 -> {
                progress - (5)
            }
            1000 -> {
                progress - (2)
            }
            2000 -> {
                progress - (5)
            }
            4000 -> {
                progress - (11)
            }
            else -> {
                progress - (12)
            }
        }

        // 辅听二号特殊处理
        val bleDevice: BleDevice? = DualModelBluetoothConnectorProxy.get().connector()
            .adapter()
            .connectorLinker()
            .bleDevice()

        val productName: String? = bleDevice?.productName
        // Negative results are raised to 0, so a small progress still gives a valid map key.
        val leftDBCompensate = leftDB.coerceAtLeast(0)
        val rightDBCompensate = rightDB.coerceAtLeast(0)

        val isAiHear2 = productName == "辅听二号"
        // The right-ear value is used only when the connected device reports that exact product
        // name; otherwise, or with no device, the left value is used.
        val dp = if (isAiHear2) rightDBCompensate else leftDBCompensate

        if (dp == leftDBCompensate) {
            Log.d("偏移：", "辅听一号")
        } else {
            if (dp == rightDBCompensate) {
                Log.d("偏移：", "辅听二号")
            }
        }

        // When dp2VolMap has no entry for the key, the volume is 0f.
        return dp2VolMap[dp] ?: 0f
    }

    /**
     * 除法
     * */
    private fun division(dividend: Long, divisor: Long): Float {
        // The quotient is capped at 1, so 5/10 gives 0.5 and 15/10 gives 1.
        val value = (1.0f * dividend / divisor)
        return if (value > 1) {
            1f
        } else {
            value
        }
    }
}

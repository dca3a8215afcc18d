package com.dormerio.hearingassist

import android.os.Looper
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.helper.toEntity
import com.dormerio.hearingassist.stubs.device.StandInEarphone
import com.dormerio.hearingassist.stubs.server.StandInServer
import com.google.gson.reflect.TypeToken
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.abs

/** Rows of the server stand-in's catalogue data file, as the app stores them. */
inline fun <reified T> catalogue(file: String): List<T> = toEntity(
    T::class.java.getResourceAsStream("/server/$file")!!.reader().readText(),
    TypeToken.getParameterized(List::class.java, T::class.java).type
)

/**
 * Command 0x21's payload as the earphone reads it: channel, compensation, gain 0, implied gain 0, balanced 0,
 * resolution 1, then per band (250 Hz doubling) its index, 0x0d, the frequency, the gain in tenths of a dB
 * (magnitude with the sign bit), 0x00, 0x07.
 */
fun eqPayload(channel: Int, compensation: Int, vararg gains: Int): ByteArray =
    (listOf(channel, compensation, 0, 0, 0, 1) + gains.toList().flatMapIndexed { i, g ->
        listOf(i, 0x0d, (250 shl i) shr 8, (250 shl i) and 0xff, (if (g < 0) 0x80 else 0) or (abs(g) shr 8), abs(g) and 0xff, 0, 7)
    }).map { it.toByte() }.toByteArray()

/** Runs the main thread's work, its clock kept with the real one, until [what] gives a value. */
fun <T> waitForClock(what: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        // idleFor moves the looper clock 50 ms and runs whatever comes due, so delayed posts such
        // as timeouts and retries fire; idle() alone would leave them pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        what()?.let { return it }
        check(System.currentTimeMillis() < end) { "not there in 20 s" }
        Thread.sleep(50)
    }
}

/** Drops the app's link and stops [earphone]; the proxy is a process singleton, so the next test gets a fresh one. */
fun release(earphone: StandInEarphone) {
    // Disconnect runs before the earphone stops, and the static field is cleared last, so each
    // teardown step acts on the proxy still in use.
    DualModelBluetoothConnectorProxy.get().disconnect()
    earphone.stop()
    // Clears the private static proxy field through reflection, so no later test finds this
    // instance there.
    DualModelBluetoothConnectorProxy::class.java.getDeclaredField("proxy").apply { isAccessible = true }.set(null, null)
}

/** A test class whose app talks to the stand-in server, started on this machine once for the class. */
abstract class ServedByStandIn {
    companion object {
        /**
         * Set once in serve before any test of the class runs; subclasses reach it as server.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            server = StandInServer.startForApp()
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }
}

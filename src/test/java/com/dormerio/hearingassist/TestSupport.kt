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

/** Rows of the server stand-in's catalogue data file, as the app stores them. */
inline fun <reified T> catalogue(file: String): List<T> = toEntity(
    T::class.java.getResourceAsStream("/server/$file")!!.reader().readText(),
    TypeToken.getParameterized(List::class.java, T::class.java).type
)

/** Runs the main thread's work, its clock kept with the real one, until [what] gives a value. */
fun <T> waitForClock(what: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        what()?.let { return it }
        check(System.currentTimeMillis() < end) { "not there in 20 s" }
        Thread.sleep(50)
    }
}

/** Drops the app's link and stops [earphone]; the proxy is a process singleton, so the next test gets a fresh one. */
fun release(earphone: StandInEarphone) {
    DualModelBluetoothConnectorProxy.get().disconnect()
    earphone.stop()
    DualModelBluetoothConnectorProxy::class.java.getDeclaredField("proxy").apply { isAccessible = true }.set(null, null)
}

/** A test class whose app talks to the stand-in server, started on this machine once for the class. */
abstract class ServedByStandIn {
    companion object {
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

package com.dormerio.hearingassist.http

import android.app.Application
import com.dormerio.hearingassist.ServedByStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's Api and HttpClient (signing interceptor, converters) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiTest : ServedByStandIn() {
    /**
     * This is a getter, so each use builds the service anew from HttpClient.
     */
    private val api get() = HttpClient.create(Api::class.java)

    /**
     * HttpClient is initialised with the application before any create() in the test.
     */
    @Before
    fun setUp() = HttpClient.init(RuntimeEnvironment.getApplication())

    @Test
    fun signedLoginSucceedsAndWrongPasswordGetsServerMessage() {
        val pic = api.picCode().blockingFirst().data!!
        assertEquals(0, api.verify("13800000001", "1", pic.id!!, server.captcha(pic.id)).blockingFirst().errorcode)
        assertEquals(0, api.register("13800000001", server.smsCode("13800000001"), "abc123").blockingFirst().errorcode)

        val ok = api.login("pwd", "13800000001", "abc123").blockingFirst()
        assertEquals(0, ok.errorcode)
        assertEquals("13800000001", ok.data!!.mob)
        assertEquals(1, api.checkToken(ok.data!!.token!!).blockingFirst().data!!.isInvalid)

        val wrong = api.login("pwd", "13800000001", "abc124").blockingFirst()
        assertEquals("wrong password", wrong.errormsg)
        assertNull(wrong.data)
    }

    @Test
    fun passwordWithPlusAmpersandAndEqualsArrivesIntact() {
        val pic = api.picCode().blockingFirst().data!!
        api.verify("13800000002", "1", pic.id!!, server.captcha(pic.id)).blockingFirst()
        assertEquals(0, api.register("13800000002", server.smsCode("13800000002"), "a+b&c=d").blockingFirst().errorcode)
        assertEquals(0, api.login("pwd", "13800000002", "a+b&c=d").blockingFirst().errorcode)
    }
}

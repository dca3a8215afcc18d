/*
 * Exercises LMGsonConverterFactory on its own: a Retrofit instance is built only to obtain its
 * body converter and never makes a call. The same JSON with errorcode 1007 must keep errorcode and
 * errormsg but lose data, while errorcode 0 keeps data.
 */
package com.dormerio.hearingassist.http

import com.dormerio.hearingassist.http.model.LMGsonConverterFactory
import com.dormerio.hearingassist.http.model.UserInfo
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit

class ConverterTest {
    @Test
    fun nonZeroErrorcodeDropsData() {
        val converter = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(LMGsonConverterFactory.create(BaseResponse::class.java)).build()
            .responseBodyConverter<Response<UserInfo>>(object : TypeToken<Response<UserInfo>>() {}.type, arrayOf())
        // %s takes the errorcode value.
        val body = """{"errorcode":%s,"errormsg":"m","data":{"token":"t1"}}"""

        val failed = converter.convert(ResponseBody.create(null, body.format(1007)))!!
        assertEquals(1007, failed.errorcode)
        assertEquals("m", failed.errormsg)
        assertNull(failed.data)
        assertEquals("t1", converter.convert(ResponseBody.create(null, body.format(0)))!!.data!!.token)
    }
}

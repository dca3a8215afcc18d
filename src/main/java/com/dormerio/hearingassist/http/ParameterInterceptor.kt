/*
 * Signs every non-GET request to the API host before it is sent. For form requests, the fields are
 * gathered into a key-sorted JSON object, hashed with the timestamp and secret, and resent as a
 * single URL-encoded data field. Other bodies are hashed from the timestamp and secret only. Both
 * branches append timestamp and sign as query parameters. MD5 gives uppercase hex, and sort
 * reorders JSON object keys recursively so that the same fields always hash the same.
 */
package com.dormerio.hearingassist.http

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.orhanobut.logger.Logger
import java.io.IOException
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.TreeMap
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

class ParameterInterceptor: Interceptor {
    private fun bodyToString(request: FormBody): String {
        return try {
            val copy: RequestBody = request
            val buffer = Buffer()
            copy.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        var originalRequest: Request = chain.request()
        val method = originalRequest.method()

        // Requests to other hosts, and GET requests to any host, go through unchanged apart from a
        // log line.
        return if (originalRequest.url().host() == ApiURL.HOST
                &&method!="GET") {
            val newRequest: Request = originalRequest.newBuilder().build()
            // Seconds since the epoch: 1700000000123 ms becomes "1700000000".
            var timestamp = (System.currentTimeMillis() / 1000).toString()
            val body: RequestBody? = newRequest.body()
            if (body !is FormBody) {
                var sign = "";
                val temp = "timestamp=${timestamp}&secret=YOUR_SIGN_SECRET";
                val md5 = MD5(temp)
                if (md5 != null) {
                    sign = md5.uppercase()
                }
                val newUrl: HttpUrl = originalRequest.url().newBuilder()
                        .scheme(originalRequest.url().scheme())
                        .host(originalRequest.url().host())
                        .addQueryParameter("timestamp",timestamp)
                        .addQueryParameter("sign",sign)
                        .build()
                originalRequest = originalRequest.newBuilder().url(newUrl).build()
            } else {
                val data = body2Json(body)
                // Read again just before hashing; this same value goes into both the hash and the
                // timestamp query parameter.
                timestamp = (System.currentTimeMillis() / 1000).toString()
                // The hashed string is the timestamp, the secret and the JSON joined together;
                // fields b=1 and a=2 give data {"a":"2","b":"1"}, with values always strings
                // because of addProperty.
                val temp = "timestamp=${timestamp}&secret=YOUR_SIGN_SECRET${data}";
                var sign = "";
                val md5 = MD5(temp)
                if (md5 != null) {
                    sign = md5.uppercase()
                }
                // The original form fields are dropped, and the server receives only data=
                // followed by the URL-encoded JSON.
                val newBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),"data=${URLEncoder.encode(data, "UTF-8")}")
                val postBuilder = newRequest.newBuilder().post(newBody)
                val newUrl: HttpUrl = originalRequest.url().newBuilder()
                        .scheme(originalRequest.url().scheme())
                        .host(originalRequest.url().host())
                        .addQueryParameter("timestamp",timestamp)
                        .addQueryParameter("sign",sign)
                        .build()
                originalRequest = postBuilder.url(newUrl).build()
            }
             chain.proceed(originalRequest)
        } else {
            Logger.v("过滤签名:${originalRequest.url().host()}")
            val newRequest: Request = chain.request().newBuilder()
                    .build()
             chain.proceed(newRequest)
        }
    }

    private fun body2Json(body: FormBody): String {
        val json: JsonElement= JsonObject()
        for (i in 0 until body.size()) {
            json.asJsonObject.addProperty(body.name(i),body.value(i))
        }
        sort(json)
        return Gson().toJson(json)
    }

    companion object {
        /**
         * Returns null if hashing fails. Each byte is shifted into 0..255 and written as two hex
         * digits, so -1 becomes ff and 5 becomes 05, and the result is then uppercased.
         */
        fun MD5(sourceStr: String): String? {
            var result: String? = null
            try {
                var md5 = MessageDigest.getInstance("MD5")
                // toByteArray uses UTF-8, so non-ASCII field values are hashed by their UTF-8
                // bytes.
                md5.update(sourceStr.toByteArray())
                val b: ByteArray = md5.digest()
                var buf = StringBuffer()
                for (bytes in b) {
                    var i = bytes.toInt()
                    if (i < 0) i += 256
                    if (i < 16) { buf.append("0") }
                    buf.append(i.toString(16))
                }
                result = buf.toString()
                result = result.uppercase();
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        fun sort(e:JsonElement){
            if (e.isJsonNull){
                return
            }

            if (e.isJsonPrimitive){
                return
            }

            if (e.isJsonArray){
                for (i in e.asJsonArray){
                    sort(i)
                }
                return
            }

            if (e.isJsonObject){
                // Gson's JsonObject keeps insertion order, so removing and re-adding each key in
                // the TreeMap's order leaves the object sorted; nested objects and arrays are then
                // sorted in turn.
                var  newJSONObject = TreeMap<String,JsonElement>{ a, b -> a.compareTo(b) }
                val entries= e.asJsonObject.entrySet()

                for(entry in entries){
                  newJSONObject.set(entry.key, entry.value)
                }

                for (j in newJSONObject.entries) {
                    val key = j.key
                    val value = j.value
                    e.asJsonObject.remove(key)
                    e.asJsonObject.add(key,value)
                    sort(value)
                }
            }

        }
        @JvmStatic
        fun main(args:Array<String>){
            try{
                val str="{b:1,c:2,a:3,g:{b:1,a:5,l:7,b:2}}"
                val element:JsonElement = JsonParser().parse(str)
                sort(element)
                println(Gson().toJson(element))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}

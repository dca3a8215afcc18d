/*
 * Builds the app's single Retrofit instance and hands out service implementations from it. init
 * must run once with a Context before create, and create on an uninitialised holder throws
 * IllegalArgumentException. Every request passes through ParameterInterceptor, and responses are
 * decoded by the file, scalar and Gson converters in that order.
 */
package com.dormerio.hearingassist.http

import android.content.Context
import com.dormerio.hearingassist.http.model.LMGsonConverterFactory
import com.dravetra.retrofit.fileconverter.FileConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class HttpClient(private val context: Context) {
    private val mRetrofit: Retrofit

    init {
        // Connecting may take 15 seconds, and each read or write may take 20.
        val builder = OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.addInterceptor(ParameterInterceptor())


        mRetrofit = Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FileConverterFactory.create(context.cacheDir))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(LMGsonConverterFactory.create(BaseResponse::class.java))
                .baseUrl(ApiURL.BASE_URL)
                .build()


    }

    companion object {
        private const val DEFAULT_TIME_OUT = 15
        private const val DEFAULT_READ_TIME_OUT = 20

        @Volatile
        private var sHttpClient: HttpClient? = null

        private val instance: HttpClient?
            get() {
                if (sHttpClient == null) synchronized(HttpClient::class.java) {
                    if (sHttpClient == null) {
                        throw IllegalArgumentException()
                    }
                }
                return sHttpClient
            }

        fun init(context: Context) {
            // Double-checked locking on the volatile field means concurrent first calls build only
            // one client; later calls with another Context are ignored.
            if (sHttpClient == null) synchronized(HttpClient::class.java) {
                if (sHttpClient == null) sHttpClient = HttpClient(context)
            }
        }

        fun <T> create(service: Class<T>): T {
            return instance!!.mRetrofit.create(service)
        }
    }
}

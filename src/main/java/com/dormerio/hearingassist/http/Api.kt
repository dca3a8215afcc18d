/*
 * Declares the Retrofit service for the app's backend, with each method mapped to one endpoint
 * path from ApiURL and resolved against its base URL. POST calls return Observable<Response<T>>
 * wrapping a typed payload. Their form fields are not sent as written, because
 * ParameterInterceptor replaces them with one signed, JSON-encoded data field. The GET methods
 * take a full address through @Url, such as the ApiURL admin URLs, and the interceptor leaves them
 * as they are. Instances come from HttpClient.create, which needs HttpClient.init to have run
 * first.
 */
package com.dormerio.hearingassist.http

import com.dormerio.hearingassist.http.model.ID
import com.dormerio.hearingassist.http.model.PicCode
import com.dormerio.hearingassist.http.model.ReportSetData
import com.dormerio.hearingassist.http.model.Token
import com.dormerio.hearingassist.http.model.TokenValid
import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.lite.Series
import com.dravetra.retrofit.fileconverter.FileName
import io.reactivex.Observable
import java.io.File
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface Api {
    /**
     * Fetches the stored data list for the session that token identifies, returning a
     * ReportSetData payload.
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_QUERY_DATA)
    fun queryData( @Field("token") token:String): Observable<Response<ReportSetData>>

    /**
     * Uploads one value under an id and answers with an ID payload.
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_PUSH_DATA)
    fun pushData( @Field("token") token:String,  @Field("value") value:String,  @Field("id") id:String): Observable<Response<ID>>

    /**
     * Deletes by id; with Any, the payload is not parsed into a specific type.
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_DEL_DATA)
    fun delData(@Field("token") token:String, @Field("id") id:String): Observable<Response<Any>>
    /**
     * Retrofit leaves out a null unionid field, so the signed JSON then has no unionid key.
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_OPEN_LOGIN)
    fun openLogin(@Field("type") type:String,
                  @Field("openid") openid:String,
                  @Field("access_token") access_token:String,
                  @Field("unionid") unionid:String?) : Observable<Response<UserInfo>>
    /**
     * Has no form fields, so the interceptor signs it from the timestamp alone and adds timestamp
     * and sign only to the query string.
     */
    @POST(ApiURL.URL_PIC_CODE)
    fun picCode(): Observable<Response<PicCode>>
    @FormUrlEncoded
    @POST(ApiURL.URL_VERIFY)
    fun verify( @Field("mob") mob:String,
                @Field("type") type:String,
                @Field("id") id:String ,
                @Field("code") code:String): Observable<Response<Any>>

    /**
     * All three fields are required strings, and the reply carries a UserInfo payload, as login
     * and openLogin do.
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_REGISTER)
    fun register( @Field("mob") mob:String,
                  @Field("code") code:String,
                  @Field("pwd") pwd:String): Observable<Response<UserInfo>>
    /*****验证*
     *
     * 登录
     * */
    @FormUrlEncoded
    @POST(ApiURL.URL_LOGIN)
    fun login(@Field("way") way:String,
            @Field("mob") mob:String,
            @Field("pwd") pwd:String
    ): Observable<Response<UserInfo>>

    /**
     * 补全信息
     * @param token 登录凭证
    @param nickname 昵称
    @param mob 手机号
    @param code 验证码
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_ADDITION_PHONE)
    fun additionPhone( @Field("token") token:String,
                  @Field("mob") mob:String,
                  @Field("code") code:String,
                  @Field("nickname") nickname:String): Observable<Response<Any>>

    /**
     * 重置密码
     * @param mob 手机号
     * @param code 验证码
     * @param pwd 新密码
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_RESET_PWD)
    fun resetPwd(@Field("mob") mob:String,
                  @Field("code") code:String,
                  @Field("pwd") pwd:String): Observable<Response<Any>>

    /**
     * 注销
     *
    @param token 登录凭证
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_LOGOFF)
    fun logoff( @Field("token") token:String): Observable<Response<Any>>

    /**
     * 注销登录
     * @param token 登录凭证
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_LOGOUT)
    fun logout( @Field("token") token:String): Observable<Response<Any>>

    /**
     * 刷新token
     * @param token 旧的登录凭证
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_REFRESH_TOKEN)
    fun refreshToken(@Field("token") token:String): Observable<Response<Token>>

    /**
     * 检验token 是否有效
     * @param token 旧的登录凭证
     */
    @FormUrlEncoded
    @POST(ApiURL.URL_CHECK_TOKEN)
    fun checkToken(@Field("token") token:String): Observable<Response<TokenValid>>

    /**
     * 下载文件
    @param url 文件地址
     */
    @GET()
    @FileName(value = "com.dormerio.hearingassist.apk")
    fun download(@Url url: String): Observable<File>

    /**
     * 获取升级列表数据
     */
    @GET()
    fun version(@Url url: String): Observable<List<Version>>

    /**
     * 获取产品列表数据
     */
    @GET()
    fun product(@Url url: String): Observable<List<BleDevice>>

    /**
     * Like version and product, this GET call is never signed, because the interceptor rewrites
     * only non-GET requests.
     */
    @GET()
    fun series(@Url url: String): Observable<List<Series>>
}

/*
 * Holds the server addresses and endpoint paths; one optional system property redirects both the
 * API host and the admin host.
 */
package com.dormerio.hearingassist.http

/**
 * @description： 网络链接
 *
 */
object ApiURL {
    /** The setting: system property "hearingassist.server" (e.g. http://127.0.0.1:8080) serves every URL below; unset, the hosts stay. */
    private val SERVER: String? = System.getProperty("hearingassist.server")?.trimEnd('/')
    val HOST = if (SERVER == null) "api.service.example" else java.net.URI(SERVER).host
    val BASE_URL = if (SERVER == null) "https://$HOST/" else "$SERVER/"
    private val ADMIN = SERVER ?: "https://admin.service.example"

    const val URL_QUERY_DATA = "Api/App/getAppDataList"
    const val URL_PUSH_DATA = "Api/App/pushAppData"
    const val URL_DEL_DATA = "Api/App/delAppData"
    const val URL_OPEN_LOGIN = "Api/App/openLogin"
    const val URL_PIC_CODE = "Api/App/getPicCode"
    const val URL_VERIFY = "Api/App/sendSMSCode"
    const val URL_LOGIN = "Api/App/login"
    const val URL_REGISTER = "Api/App/reg"
    const val URL_ADDITION_PHONE = "Api/App/submitInfomation"
    const val URL_RESET_PWD = "Api/App/resetPasswd"
    const val URL_LOGOFF = "Api/App/logoff"
    const val URL_LOGOUT = "Api/App/logout"
    const val URL_REFRESH_TOKEN = "Api/App/refushToken"
    const val URL_CHECK_TOKEN = "Api/App/checkToken"
    val URL_FULL_VERSION = "$ADMIN/provider/public/getHearingAssistList"
    val URL_FULL_PRODUCTS = "$ADMIN/provider/public/products"
    val URL_SERIES = "$ADMIN/provider/public/getSeriesForApp"
}

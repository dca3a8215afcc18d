package com.dormerio.hearingassist.http

/**
 * @description： 网络链接
 *
 */
object ApiURL {
    const val HOST = "api.service.example"
    const val BASE_URL = "https://$HOST/"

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
    const val URL_FULL_VERSION = "https://admin.service.example/provider/public/getHearingAssistList"
    const val URL_FULL_PRODUCTS = "https://admin.service.example/provider/public/products"
    const val URL_SERIES = "https://admin.service.example/provider/public/getSeriesForApp"
}

package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 登录
 */
interface ILoginViewModel: IBaseViewModel {
    // 发送验证码
    fun sendVerify(mob: String, id: String, code: String)
    // 开放平台登录
    fun onOpenLogin(platform: String, openId: String, accessToken: String, unionid: String?, nickname: String, portraitUrl: String)
    // 登录
    fun onLogin(account: String, password: String, type: Boolean)
    // 发送验证码结果
    fun sendVerifyResult(success: Boolean, msg: String, data: Any?)
    // 开放平台登录结果
    fun onOpenLoginResult(success: Boolean, msg: String, info: UserInfo?)
    // 登录结果
    fun onLoginResult(success: Boolean, msg: String, info: UserInfo?)
}

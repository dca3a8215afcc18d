package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.ui.base.IBaseView

//登录
interface ILoginView:IBaseView {
    // 开放平台登录结果
    fun onOpenLoginResult(success: Boolean, msg: String, info: UserInfo?)
    // 登录结果
    fun onLoginResult(success: Boolean, msg: String, info: UserInfo?)
    // 发送验证码结果
    fun sendVerifyResult(success: Boolean, msg: String, data: Any?)
}

package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.ui.base.IBaseView

//注册界面
interface IRegisterView:IBaseView {
    //注册结果
    fun registerResult(success: Boolean, msg: String, info: UserInfo?)
    //重置结果
    fun resetResult(success: Boolean, msg: String, data: Any?)
    // 发送验证码结果
    fun sendVerifyResult(success: Boolean)
    // 添加手机号结果
    fun additionPhoneResult(success: Boolean, msg: String, info: UserInfo?)
}

package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 注册
 */
interface IRegisterViewModel: IBaseViewModel {
    // 发送验证码
    fun sendVerify(type: String, phone: String, id: String, code: String)
    // 注册
    fun register(phone: String, password: String, verify: String)
    // 修改密码
    fun reset(phone: String, password: String, verify: String)
    // 发送验证码结果
    fun sendVerifyResult(success: Boolean, msg: String, data: Any?)
    // 注册结果
    fun registerResult(success: Boolean, msg: String, info: UserInfo?)
    // 重置结果
    fun resetResult(success: Boolean, msg: String, data: Any?)
    // 添加手机号
    fun additionPhone(mob: String, code: String, info: UserInfo)
    // 添加手机号结果
    fun additionPhoneResult(success: Boolean, msg: String, info: UserInfo?)
}

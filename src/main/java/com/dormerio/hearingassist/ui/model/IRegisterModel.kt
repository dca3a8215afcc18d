/*
 * Phone-number account operations: sending a verification code, registering, resetting a password,
 * and adding a phone number for an existing user.
 */
package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * @package com.dormerio.hearingassist.ui.model.
 * @fileName IRegisterModel.
 */
interface IRegisterModel : IBaseModel {
    fun sendVerify(
        type: String,
        //手机号
        phone: String,
        id: String,
        //验证码
        code: String)

    //注册
    fun register(
        //手机号
        mob: String,
        // 密码
        pwd: String,
        //验证码
        code: String)
    //重置密码
    fun reset(
        //手机号
        mob: String,
        // 密码
        pwd: String,
        //验证码
        code: String)
    /**
     * Unlike the other methods, it takes a UserInfo along with the number and code.
     */
    fun additionPhone(
            mob: String,
            code: String,
            info: UserInfo)
}

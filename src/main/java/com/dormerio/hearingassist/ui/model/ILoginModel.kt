/*
 * Operations a login model provides: account and password login, login from a set of open account
 * fields, and sending a verification request.
 */
package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * @package com.dormerio.hearingassist.ui.model.
 * @fileName ILoginModel.
 */
interface ILoginModel : IBaseModel {
    fun onLogin(
            account: String,
            pass: String,
            type: Boolean)
    /**
     * unionid is the only nullable parameter, so implementations must accept its absence.
     */
    fun onOpenLogin(
            type: String,
            openid: String,
            accessToken: String,
            unionid: String?,
            nickname: String,
            avatar: String)

    fun sendVerify(mob: String, id: String, code: String)
}

package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 更多
 */
interface IMoreViewModel: IBaseViewModel {
    // 刷新凭证
    fun refreshToken()
    // 退出登录
    fun logout()
    // 注销用户
    fun logoff()
    // 退出登录结果
    fun logoutResult(success: Boolean)
    // 注销用户结果
    fun logoffResult(success: Boolean)
}

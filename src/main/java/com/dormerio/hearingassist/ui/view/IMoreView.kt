package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.ui.base.IBaseView

//更多
interface IMoreView:IBaseView {
    //退出登录
    fun logoutResult(success: Boolean)

    //注销用户
    fun logoffResult(success: Boolean)
}

package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.ui.base.IBaseView

//主界面
interface IMainView:IBaseView {
    // 版本
    fun version(data: Version)
}

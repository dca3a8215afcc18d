package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 主界面
 */
interface IMainViewModel: IBaseViewModel {
    // 版本
    fun version(data: Version)
}

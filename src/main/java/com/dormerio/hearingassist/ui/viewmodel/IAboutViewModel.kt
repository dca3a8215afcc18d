package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 关于
 */
interface IAboutViewModel: IBaseViewModel {
    // 版本更新
    fun versionUpdate(version: Version?)
    // 检测更新
    fun versionUpdate()
}

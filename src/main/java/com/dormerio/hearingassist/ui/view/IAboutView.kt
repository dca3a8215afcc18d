/*
 * Declares a view contract, extending IBaseView, with one callback that receives a Version that
 * may be null.
 */
package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.ui.base.IBaseView

interface IAboutView:IBaseView {
    // 版本更新
    fun versionUpdate(version: Version?)
}

package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * About模型接口
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IAboutModel
 */
interface IAboutModel : IBaseModel {
    /**
     * Takes nothing and returns nothing; any result reaches the view another way.
     */
    fun versionUpdate()
}

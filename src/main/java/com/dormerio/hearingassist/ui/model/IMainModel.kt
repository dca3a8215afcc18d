package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 主页面模型接口定义
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IMainModel
 */
interface IMainModel : IBaseModel

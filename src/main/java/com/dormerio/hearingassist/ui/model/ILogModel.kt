package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * Log模型接口定义
 * @package com.dormerio.hearingassist.ui.model
 * @fileName ILogModel
 */
interface ILogModel : IBaseModel

package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 模型接口定义
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IPromptReportModel
 */
interface IPromptReportModel : IBaseModel

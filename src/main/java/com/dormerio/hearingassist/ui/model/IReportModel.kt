package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 报告模型
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IReportModel
 */
interface IReportModel : IBaseModel

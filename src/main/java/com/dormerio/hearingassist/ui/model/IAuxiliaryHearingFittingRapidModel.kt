package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 快速验配辅助模型接口定义
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IAuxiliaryHearingFittingRapidModel
 */
interface IAuxiliaryHearingFittingRapidModel : IBaseModel

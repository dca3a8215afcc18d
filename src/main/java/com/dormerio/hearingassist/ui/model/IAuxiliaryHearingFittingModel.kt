package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 辅助验配模型接口
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IAuxiliaryHearingFittingModel
 */
interface IAuxiliaryHearingFittingModel : IBaseModel

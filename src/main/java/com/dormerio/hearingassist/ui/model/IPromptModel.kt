package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 提示音播放的模型接口
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IPromptModel
 */
interface IPromptModel : IBaseModel

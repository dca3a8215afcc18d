package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 音频播放模型接口定义
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IPlayerModel
 */
interface IPlayerModel : IBaseModel

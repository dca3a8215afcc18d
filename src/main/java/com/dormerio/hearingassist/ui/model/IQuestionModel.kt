package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 用户验配调查问卷模型接口定义
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IQuestionModel
 */
interface IQuestionModel : IBaseModel

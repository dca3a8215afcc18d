package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 公司详解模型接口定义
 * @package com.dormerio.hearingassist.ui.model
 * @fileName ICompanyIntroductionModel
 */
interface ICompanyIntroductionModel : IBaseModel

package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 设备连接模型接口
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IConnectorModel
 */
interface IConnectorModel : IBaseModel

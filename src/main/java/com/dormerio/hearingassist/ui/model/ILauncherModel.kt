package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * @package com.dormerio.hearingassist.ui.model.
 * @fileName ILauncherModel.
 */
interface ILauncherModel : IBaseModel

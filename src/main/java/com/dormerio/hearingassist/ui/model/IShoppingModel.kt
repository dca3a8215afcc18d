package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * @package com.dormerio.hearingassist.ui.model.
 * @fileName IShoppingModel.
 */
interface IShoppingModel : IBaseModel

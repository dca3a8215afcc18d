/*
 * Binds a shopping view model to BaseModel's shared behaviour, adding no members.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IShoppingModel
import com.dormerio.hearingassist.ui.viewmodel.IShoppingViewModel

class ShoppingModel(viewModel: IShoppingViewModel) : BaseModel<IShoppingViewModel>(viewModel), IShoppingModel

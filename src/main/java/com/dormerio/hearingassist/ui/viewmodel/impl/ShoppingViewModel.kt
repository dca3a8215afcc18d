/*
 * Pairs the shopping screen's view and binding with a ShoppingModel, which createModel constructs
 * with this view model passed in. No screen-specific requests or callbacks are defined here.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityShoppingBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IShoppingModel
import com.dormerio.hearingassist.ui.model.impl.ShoppingModel
import com.dormerio.hearingassist.ui.view.IShoppingView
import com.dormerio.hearingassist.ui.viewmodel.IShoppingViewModel

class ShoppingViewModel (
    view: IShoppingView, binding: ActivityShoppingBinding
) : BaseViewModel<IShoppingView, IShoppingModel, ActivityShoppingBinding> (
    view, binding
), IShoppingViewModel {
    override fun createModel(): ShoppingModel {
        return ShoppingModel(this)
    }
}

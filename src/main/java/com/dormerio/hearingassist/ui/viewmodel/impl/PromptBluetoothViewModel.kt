/*
 * Joins the Bluetooth prompt's view and generated binding to BaseViewModel and supplies the
 * matching model through createModel.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentPromptBluetoothBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPromptBluetoothModel
import com.dormerio.hearingassist.ui.model.impl.PromptBluetoothModel
import com.dormerio.hearingassist.ui.view.IPromptBluetoothView
import com.dormerio.hearingassist.ui.viewmodel.IPromptBluetoothViewModel

/**
 * The type arguments run view, model, binding; the constructor gives only view and binding, and
 * createModel provides the model.
 */
class PromptBluetoothViewModel(
    view: IPromptBluetoothView,
    binding: FragmentPromptBluetoothBinding
) : BaseViewModel<IPromptBluetoothView, IPromptBluetoothModel, FragmentPromptBluetoothBinding>(view, binding), IPromptBluetoothViewModel {
    /**
     * Narrows the return type to the concrete PromptBluetoothModel and passes this view model to
     * the model's constructor.
     */
    override fun createModel(): PromptBluetoothModel {
       return PromptBluetoothModel(this)
    }
}

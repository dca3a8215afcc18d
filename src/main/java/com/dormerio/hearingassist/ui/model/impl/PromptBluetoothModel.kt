/*
 * Model for the Bluetooth prompt that only passes its view model to the BaseModel constructor and
 * declares no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPromptBluetoothModel
import com.dormerio.hearingassist.ui.viewmodel.IPromptBluetoothViewModel

class PromptBluetoothModel(viewModel: IPromptBluetoothViewModel) : BaseModel<IPromptBluetoothViewModel>(viewModel),
    IPromptBluetoothModel {
}

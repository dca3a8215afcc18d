/*
 * Connects an IPlayerViewModel to BaseModel and implements IPlayerModel with no members of its
 * own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPlayerModel
import com.dormerio.hearingassist.ui.viewmodel.IPlayerViewModel

class PlayerModel(viewModel: IPlayerViewModel) : BaseModel<IPlayerViewModel>(viewModel), IPlayerModel {
}

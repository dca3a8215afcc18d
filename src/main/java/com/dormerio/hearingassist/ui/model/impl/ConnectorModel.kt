/*
 * Ties the connector view model to BaseModel and declares no members beyond those it inherits.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IConnectorModel
import com.dormerio.hearingassist.ui.viewmodel.IConnectorViewModel

class ConnectorModel(viewModel: IConnectorViewModel) : BaseModel<IConnectorViewModel>(viewModel), IConnectorModel

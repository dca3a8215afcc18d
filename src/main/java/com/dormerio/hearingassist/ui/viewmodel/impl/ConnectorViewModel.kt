/*
 * Supplies the connector fragment's view model, which pairs a fragment binding with ConnectorModel
 * and adds no methods.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentConnectorBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IConnectorModel
import com.dormerio.hearingassist.ui.model.impl.ConnectorModel
import com.dormerio.hearingassist.ui.view.IConnectorView
import com.dormerio.hearingassist.ui.viewmodel.IConnectorViewModel

class ConnectorViewModel(view: IConnectorView, binding: FragmentConnectorBinding) : BaseViewModel<IConnectorView, IConnectorModel, FragmentConnectorBinding>(view, binding), IConnectorViewModel {
    /**
     * The model receives this view model at construction.
     */
    override fun createModel() = ConnectorModel(this)
}

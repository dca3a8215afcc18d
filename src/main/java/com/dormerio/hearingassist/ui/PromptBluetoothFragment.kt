/*
 * Prompt screen for Bluetooth that only tells BaseFragment which view model class and layout to
 * use, and adds no behavior of its own.
 */
package com.dormerio.hearingassist.ui

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.FragmentPromptBluetoothBinding
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IPromptBluetoothView
import com.dormerio.hearingassist.ui.viewmodel.IPromptBluetoothViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PromptBluetoothViewModel

class PromptBluetoothFragment : BaseFragment<IPromptBluetoothViewModel, FragmentPromptBluetoothBinding>(), IPromptBluetoothView {

    /**
     * Returns the concrete class rather than an instance, while the fragment itself is typed on
     * the interface.
     */
    override fun createViewModel(): Class<PromptBluetoothViewModel> {
        return PromptBluetoothViewModel::class.java
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_prompt_bluetooth
    }
}

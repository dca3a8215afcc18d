/*
 * Pairs the main fragment's view and binding with MainFragmentModel through BaseViewModel and adds
 * no further members.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentMainBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IMainFragmentModel
import com.dormerio.hearingassist.ui.model.impl.MainFragmentModel
import com.dormerio.hearingassist.ui.view.IMainFragmentView
import com.dormerio.hearingassist.ui.viewmodel.IMainFragmentViewModel

class MainFragmentViewModel(view: IMainFragmentView, binding: FragmentMainBinding) : BaseViewModel<IMainFragmentView, IMainFragmentModel, FragmentMainBinding>(view, binding), IMainFragmentViewModel {
    /**
     * The model is constructed with this view model, so it can reach the fragment's view model.
     */
    override fun createModel() = MainFragmentModel(this)
}

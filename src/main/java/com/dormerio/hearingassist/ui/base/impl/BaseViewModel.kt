/*
 * Base view model that puts itself into the layout binding, builds its model and passes lifecycle
 * calls down to that model. Context lookups go to the view. ready runs this class's onReady before
 * the model's, and onCleared forwards to the model.
 */
package com.dormerio.hearingassist.ui.base.impl

import android.app.Application
import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import com.dormerio.hearingassist.BR
import com.dormerio.hearingassist.ui.base.IBaseModel
import com.dormerio.hearingassist.ui.base.IBaseView
import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * @package com.dormerio.hearingassist.ui.base.impl
 * @fileName BaseViewModel
 */
abstract class BaseViewModel<VIEW : IBaseView, MODEL : IBaseModel, out BINDING : ViewDataBinding>(
        var view: VIEW,
        var binding: @UnsafeVariance BINDING
) : ViewModel(), IBaseViewModel {
    var model: @UnsafeVariance MODEL
    init {
        // data binding variable holding this view model
        binding.setVariable(BR.viewModel, this)
        // createModel runs while this base constructor is still executing, so subclass properties
        // are not yet initialized when it is called.
        model = this.createModel()
    }

    fun onReady() {}

    override fun ready() {
        onReady()
        model.onReady()
    }

    override fun onCleared() {
        model.onCleared()
    }
    abstract fun createModel(): @UnsafeVariance MODEL

    override fun application(): Application {
        return view.application()
    }

    override fun applicationContext(): Context {
        return view.applicationContext()
    }

    override fun context(): Context {
        return view.context()
    }
}

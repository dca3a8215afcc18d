/*
 * Base model that keeps a reference to its view model and forwards application and context lookups
 * to it. Subclasses add their RxJava subscriptions to disposable, which onCleared disposes.
 * onReady does nothing unless overridden.
 */
package com.dormerio.hearingassist.ui.base.impl

import android.app.Application
import android.content.Context

import com.dormerio.hearingassist.ui.base.IBaseModel
import com.dormerio.hearingassist.ui.base.IBaseViewModel

import io.reactivex.disposables.CompositeDisposable

/**
 * @package com.dormerio.hearingassist.ui.base.impl
 * @fileName BaseModel
 */
abstract class BaseModel<VM : IBaseViewModel>(var viewModel: VM) : IBaseModel {
    val disposable = CompositeDisposable()
    override fun onReady() {}
    override fun onCleared() {
        disposable.dispose()
    }

    override fun application(): Application {
        return this.viewModel.application()
    }

    override fun applicationContext(): Context {
        return this.viewModel.applicationContext()
    }

    override fun context(): Context {
        return this.viewModel.context()
    }
}

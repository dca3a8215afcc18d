/*
 * RxJava Observer base that keeps its subscription and disposes it on completion; onNext and
 * onError do nothing unless a subclass overrides them.
 */
package com.dormerio.hearingassist.connector

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class AutoDisposable<T : Any> : Observer<T>{

    private var disposable: Disposable?=null
    override fun onSubscribe(d: Disposable) {
        disposable=d
    }

    override fun onComplete() {
        disposable!!.dispose()
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
    }
}

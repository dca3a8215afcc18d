/*
 * Subscribe helpers for RxJava Observables that plug anonymous Observers into a caller's
 * CompositeDisposable and forward each item to a callback. The variants differ in threading:
 * mainSubscribe, delay and httpMainSubscribe subscribe on a new thread and deliver on the Android
 * main thread, while subscribeWithDisposable, subscribeOnceWithDisposable and httpSubscribe
 * deliver on whatever thread the source emits on. The http forms unwrap a Response into a success
 * flag, its message and its data. Disposing the CompositeDisposable cancels every subscription
 * registered with it at once.
 */
package com.dormerio.hearingassist.helper

import com.dormerio.hearingassist.http.Response
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Adds the subscription to disposable in onSubscribe, so clearing that composite stops delivery;
 * errors are only printed and never reach function.
 */
inline fun <T> Observable<T>.subscribeWithDisposable(
    disposable: CompositeDisposable,
    crossinline function: (T) -> Unit
) {
    this.subscribe(object : Observer<T> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
            disposable.add(d)
        }

        override fun onNext(t: T & Any) {
            function(t)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    })
}

/**
 * JvmName keeps this plain form from clashing on the JVM with the extension that takes the same
 * parameters.
 */
@JvmName("subscribeWithDisposableOf")
inline fun <T> subscribeWithDisposable(observable: Observable<T>, disposable: CompositeDisposable, crossinline function: (T) -> Unit) =
    observable.subscribeWithDisposable(disposable) { function(it) }

inline fun <T> Observable<T>.subscribeOnceWithDisposable(
    disposable: CompositeDisposable,
    crossinline function: (T) -> Unit
) {
    this.subscribe(object : Observer<T> {
        // Holds this subscription so that onNext can end it after the first item.
        lateinit var d: Disposable
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
            disposable.add(d)
            this.d = d
        }

        // The callback runs first and the subscription is disposed after it, so only the first
        // item reaches function.
        override fun onNext(t: T & Any) {
            function(t)
            if (!d.isDisposed) {
                d.dispose()
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    })
}

/**
 * Subscribes on a new thread, shifts each item by l in unit, then calls function on the main
 * thread; onError and onComplete are empty, so a failing source produces no callback and no log.
 */
inline fun <T> Observable<T>.delay(
    disposable: CompositeDisposable,
    l: Long,
    unit: TimeUnit,
    crossinline function: (T) -> Unit
) {
    this.delay(l, unit)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {
                disposable.add(d)
            }

            override fun onNext(t: T & Any) {
                function(t)
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
}

/**
 * Not tied to a CompositeDisposable: the observer keeps its own Disposable and disposes it when
 * the source completes.
 */
inline fun <T> Observable<T>.mainSubscribe(
    crossinline function: (T) -> Unit
) {
    this.subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<T> {
            var disposable: Disposable? = null
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
                disposable!!.dispose()
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: T & Any) {
                function(t)
            }
        })
}

inline fun <T> Observable<T>.mainSubscribe(
    disposable: CompositeDisposable,
    crossinline function: (T) -> Unit
) {
    this.subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<T> {
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposable.add(d)
            }

            override fun onNext(t: T & Any) {
                function(t)
            }
        })
}

@JvmName("mainSubscribeOf")
inline fun <T> mainSubscribe(observable: Observable<T>, disposable: CompositeDisposable, crossinline function: (T) -> Unit) =
    observable.mainSubscribe(disposable) { function(it) }

inline fun <reified T> Observable<Response<T>>.httpMainSubscribe(
    disposable: CompositeDisposable,
    crossinline function: (aBoolean: Boolean, result: String, data: T?) -> Unit
) {
    this.subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Response<T>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                disposable.add(d)
            }

            // Success is reported only when errorcode is 0; an errorcode of 5 or null gives false.
            // errormsg must be non-null because it is passed with !!. A stream error becomes
            // false, the exception text and null data, so function is called for both outcomes.
            override fun onNext(t: Response<T>) {
                function(
                    t.errorcode != null && t.errorcode == 0,
                    t.errormsg!!, t.data
                )
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                function(false, e.toString(), null)
            }
        })
}

@JvmName("httpMainSubscribeOf")
inline fun <reified T> httpMainSubscribe(
    observable: Observable<Response<T>>,
    disposable: CompositeDisposable,
    crossinline function: (aBoolean: Boolean, result: String, data: T?) -> Unit
) = observable.httpMainSubscribe(disposable) { a, b, c -> function(a, b, c) }

/**
 * Same unwrapping as httpMainSubscribe but with no scheduler change, so function runs on the
 * emitting thread.
 */
inline fun <reified T> Observable<Response<T>>.httpSubscribe(
    disposable: CompositeDisposable,
    crossinline function: (aBoolean: Boolean, result: String, data: T?) -> Unit
) {
    this.subscribe(object : Observer<Response<T>> {
        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {
            disposable.add(d)
        }

        override fun onNext(t: Response<T>) {
            function(
                t.errorcode != null && t.errorcode == 0,
                t.errormsg!!, t.data
            )
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            function(false, e.toString(), null)
        }
    })
}

const val MSG = 0

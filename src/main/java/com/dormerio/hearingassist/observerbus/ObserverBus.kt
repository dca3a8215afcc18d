/*
 * Carries events of any type through one serialized PublishSubject, so posts from several threads
 * are delivered one at a time. Each subscriber filters by class and receives on the main thread.
 * postSticky also keeps the latest event per exact class, and toObservableSticky replays it first
 * to a new subscriber.
 */
package com.dormerio.hearingassist.observerbus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's event bus. Subscribers get events of their class on the main thread, whatever thread
 * posts them. A sticky post reaches plain subscribers too, and is kept (the last one of each class)
 * for sticky subscribers that come later.
 */
object ObserverBus {
    private val bus = PublishSubject.create<Any>().toSerialized()
    /**
     * Keyed by exact runtime class. ofType also lets subclasses through, but a kept subclass event
     * is replayed only to subscribers asking for that subclass.
     */
    private val stickies = ConcurrentHashMap<Class<*>, Any>()

    /**
     * A PublishSubject keeps nothing, so an event posted before a subscription never reaches it.
     */
    fun post(event: Any) = bus.onNext(event)

    fun postSticky(event: Any) {
        stickies[event.javaClass] = event
        post(event)
    }

    /** Forgets the kept sticky event of [clazz], so that later sticky subscribers get none. */
    fun removeSticky(clazz: Class<*>) = stickies.remove(clazz)

    fun <T> toObservable(clazz: Class<T>): Observable<T> = bus.ofType(clazz).observeOn(AndroidSchedulers.mainThread())

    /**
     * defer reads the kept event when someone subscribes, not when this Observable is built.
     */
    fun <T> toObservableSticky(clazz: Class<T>): Observable<T> = Observable.defer {
        val sticky = stickies[clazz]
        if (sticky == null) bus.ofType(clazz) else bus.ofType(clazz).startWith(clazz.cast(sticky)!!)
    }.observeOn(AndroidSchedulers.mainThread())
}

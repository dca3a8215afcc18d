/*
 * Base fragment that subscribes to ObserverBus events when its view is created and drops those
 * subscriptions along with the view. Subclasses override the hook methods to return events. Each
 * returned event's clazz picks the stream, and its method receives the items. All subscriptions
 * share one CompositeDisposable, which is cleared in onDestroyView and disposed in onDestroy.
 */
package com.dormerio.hearingassist.ui.base.impl

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.dormerio.hearingassist.helper.subscribeOnceWithDisposable
import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus

import io.reactivex.disposables.CompositeDisposable

/**
 * @package com.dormerio.hearingassist.ui.base.impl
 * @fileName BaseFragmentBriefness
 */
abstract class BaseFragmentBriefness : Fragment() {
    /**
     * Every subscription made in observerBus is added here. After dispose in onDestroy, anything
     * added to it is disposed at once.
     */
    var disposable = CompositeDisposable()
    open fun observerBusEvent(): Event<*>? { return null; }
    open fun observerBusStickyEvent(): Event<*>? { return null; }
    open fun observerBusOnceEvent(): Event<*>? { return null; }
    open fun observerBusEvents(): Array<Event<*>> { return arrayOf(); }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observerBus()
    }

    /**
     * Runs each hook once per created view. A null hook result or an empty array adds no
     * subscription, and a null item reaching a handler throws at event!!.
     */
    private fun observerBus() {
        observerBusEvent()?.let {
            subscribeWithDisposable(ObserverBus.toObservable(it.clazz), disposable) { event -> it.method(event!!) }
        }
        observerBusStickyEvent()?.let {
            subscribeWithDisposable(ObserverBus.toObservableSticky(it.clazz), disposable) { event -> it.method(event!!) }
        }
        observerBusOnceEvent()?.let {
            ObserverBus.toObservableSticky(it.clazz).subscribeOnceWithDisposable(disposable) { event -> it.method(event!!) }
        }
        observerBusEvents().forEach { subscribeWithDisposable(ObserverBus.toObservable(it.clazz), disposable) { event -> it.method(event!!) } }
    }

    override fun onDestroyView() {
        // The next view subscribes again in onViewCreated.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }
}

/*
 * Process-wide event bus built on one serialized PublishSubject that every post and every
 * subscription shares.
 */
package com.dormerio.hearingassist.bluetoothpair.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The event bus of the bluetooth pairing part: an event posted reaches every subscriber of its
 * class, on the posting thread.
 */
public class RxBus {

    /**
     * Events posted while nobody is subscribed are dropped, and ofType also passes subclasses of
     * the requested class.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static <T> Observable<T> toObservable(Class<T> clazz) {
        return BUS.ofType(clazz);
    }
}

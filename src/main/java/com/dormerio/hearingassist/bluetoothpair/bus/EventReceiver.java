/*
 * Base RxJava Observer that adds each subscription to a shared CompositeDisposable so its owner
 * can dispose them together, prints errors, ignores completion, and leaves onNext to subclasses.
 */
package com.dormerio.hearingassist.bluetoothpair.bus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class EventReceiver<T> implements Observer<T> {

    CompositeDisposable disposable;

    public EventReceiver(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable.add(d);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}

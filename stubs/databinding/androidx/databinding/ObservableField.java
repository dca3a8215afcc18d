/*
 * Stand-in for the data-binding runtime's ObservableField: a value holder that tells its
 * observers when set() changes the value.
 */
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    /** As the runtime has it; Gson builds through it, so the callback list is made. */
    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

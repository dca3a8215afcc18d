/*
 * Stand-in for the data-binding runtime's DataBindingComponent (no binding compiler here). The
 * app's bindings only pass it along; it declares no adapters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

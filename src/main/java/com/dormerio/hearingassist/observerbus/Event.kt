/*
 * Holds a type and a callback; method casts a value and invokes it.
 */
package com.dormerio.hearingassist.observerbus

open class Event<T> constructor(val clazz: Class<T>, val function: (T) -> Unit) {
    fun method(v: Any) {
        function.invoke(v as T)
    }
}

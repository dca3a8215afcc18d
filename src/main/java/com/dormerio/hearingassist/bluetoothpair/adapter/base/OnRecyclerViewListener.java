/*
 * Empty generic marker type that the item click listeners extend.
 */
package com.dormerio.hearingassist.bluetoothpair.adapter.base;

public interface OnRecyclerViewListener<E> {

}

/*
 * Long-click listener that receives the entity, position, size and view, and returns a boolean.
 */
package com.dormerio.hearingassist.bluetoothpair.adapter.base;

import android.view.View;

public interface OnItemLongClickListener2<E> extends OnRecyclerViewListener<E> {

    boolean onItemLongClick(E entity, int position, int size, View view);
}

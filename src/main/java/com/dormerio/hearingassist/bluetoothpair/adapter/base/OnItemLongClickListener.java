/*
 * Long-click listener that receives only the long-pressed entity.
 */
package com.dormerio.hearingassist.bluetoothpair.adapter.base;

public interface OnItemLongClickListener<E> extends OnRecyclerViewListener<E> {

    void onItemLongClick(E entity);
}

/*
 * Click listener that receives only the clicked entity.
 */
package com.dormerio.hearingassist.bluetoothpair.adapter.base;

public interface OnItemClickListener<E> extends OnRecyclerViewListener<E> {
    void onItemClick(E entity);
}

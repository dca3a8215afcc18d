package com.dormerio.hearingassist.bluetoothpair.adapter.base;

import android.view.View;

/**
 * Click variant that also receives position, list size and the clicked view.
 */
public interface OnItemClickListener2<E> extends OnRecyclerViewListener<E> {
    boolean onItemClick(E entity, int position, int size, View view);
}

package com.dormerio.hearingassist.bluetoothpair.adapter.base;

import android.view.View;

/**
 * Click variant that also receives the selected position before the click, the clicked position
 * and the clicked view. Returning true moves the selection to the clicked row.
 */
public interface OnItemClickListener2<E> extends OnRecyclerViewListener<E> {
    boolean onItemClick(E entity, int previous, int clicked, View view);
}

/*
 * Listener contract for clicks, long clicks and the selection value that BaseRecyclerViewHolder
 * reports.
 */
package com.dormerio.hearingassist.bluetoothpair.adapter.base;

import android.view.View;

@Deprecated
public interface OnRecyclerListener<E> {
    void onClick(E entity, int position, View v);

    boolean onLongClick(E entity, int position, View v);

    void selectCallback(int position);
}

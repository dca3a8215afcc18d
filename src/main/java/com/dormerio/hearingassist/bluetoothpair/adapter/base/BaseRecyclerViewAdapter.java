/*
 * Adapts a mutable list of rows to a RecyclerView and keeps one selected index, current, which
 * clicks, selectCallback and setCurrent all write. Each bound holder gets the adapter itself as
 * its click target. Row clicks therefore come back through onClick and onLongClick, which dispatch
 * them by the type of the listener that was set.
 */
package com.dormerio.hearingassist.bluetoothpair.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a live list with one selected position. A click goes to the listener set with
 * setOnRecyclerViewListener; OnItemClickListener2 gets (entity, previous, clicked, view) and the
 * selection moves to the clicked row when it returns true.
 */
public abstract class BaseRecyclerViewAdapter<E, VH extends BaseRecyclerViewHolder<E>> extends RecyclerView.Adapter<VH> implements OnRecyclerListener<E> {
    /**
     * data() hands out this same list, and changes made through it are not announced to the
     * RecyclerView, unlike insert().
     */
    protected List<E> data = new ArrayList<>();
    /**
     * Starts at 0 even when the list is empty, so getCurrentItem() throws
     * IndexOutOfBoundsException until a row exists.
     */
    protected int current = 0;
    protected OnRecyclerViewListener<E> onRecyclerViewListener;

    public List<E> data() {
        return data;
    }

    public void insert(E entity) {
        data.add(entity);
        // The new row is the last one, so the third insert notifies position 2.
        notifyItemInserted(data.size() - 1);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public E getCurrentItem() {
        return data.get(current);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener<E> onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindData(data.get(position), position, data.size(), this);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(E entity, int position, View v) {
        // OnItemClickListener2 is tested first, so a listener of both types is treated as the 2
        // variant; when it returns false the selection stays where it was.
        if (onRecyclerViewListener instanceof OnItemClickListener2) {
            if (((OnItemClickListener2<E>) onRecyclerViewListener).onItemClick(entity, current, position, v)) {
                current = position;
            }
        } else if (onRecyclerViewListener instanceof OnItemClickListener) {
            ((OnItemClickListener<E>) onRecyclerViewListener).onItemClick(entity);
        }
    }

    @Override
    public boolean onLongClick(E entity, int position, View v) {
        // Unlike the click variant, it receives the row count rather than the previous selection,
        // and its answer is returned as is; the plain listener always yields true and no
        // long-click listener yields false.
        if (onRecyclerViewListener instanceof OnItemLongClickListener2) {
            return ((OnItemLongClickListener2<E>) onRecyclerViewListener).onItemLongClick(entity, position, data.size(), v);
        } else if (onRecyclerViewListener instanceof OnItemLongClickListener) {
            ((OnItemLongClickListener<E>) onRecyclerViewListener).onItemLongClick(entity);
            return true;
        }
        return false;
    }

    /**
     * A row that reports itself selected while bound becomes the current one.
     */
    @Override
    public void selectCallback(int position) {
        if (position != -1) current = position;
    }
}

/*
 * Serves as the base row holder. It listens for clicks and long clicks on its own item view and
 * forwards both to an OnRecyclerListener, along with the stored entity and position. The
 * four-argument bindData stores the listener, position and size, then hands any non-null entity to
 * the bindData(entity) hook and reports selectCallback's value.
 */
package com.dormerio.hearingassist.bluetoothpair.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<E> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    protected E entity;
    protected OnRecyclerListener<E> onRecyclerListener;
    protected int position;
    protected int size;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bindData(E entity, int position, int size, OnRecyclerListener<E> onRecyclerListener) {
        this.onRecyclerListener = onRecyclerListener;
        this.position = position;
        this.size = size;
        // A null entity keeps the previously stored one, so later clicks report that old entity
        // together with the new position.
        if (entity != null) {
            this.entity = entity;
            bindData(entity);
            if (onRecyclerListener != null) {
                onRecyclerListener.selectCallback(selectCallback(entity));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (onRecyclerListener != null) {
            onRecyclerListener.onClick(entity, position, v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onRecyclerListener != null) {
            return onRecyclerListener.onLongClick(entity, position, v);
        }
        return false;
    }

    public void bindData(E entity) {

    }

    /**
     * If a subclass does not override this, the listener receives -1.
     */
    protected int selectCallback(E entity) {
        return -1;
    }
}

/*
 * Looks up the three row views once in the constructor, then on each bind copies the item's name
 * and selected flag onto them and loads its cover image through Glide.
 */
package com.dormerio.hearingassist.bluetoothpair.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.bluetoothpair.adapter.base.BaseRecyclerViewHolder;
import com.dormerio.hearingassist.bluetoothpair.entity.DormerioBluetooth;

/**
 * Binds one DormerioBluetooth item to a row with a name, a background and a cover image.
 */
public class DormerioBluetoothViewHolder extends BaseRecyclerViewHolder<DormerioBluetooth> {

    public TextView tvName;
    public View bg;
    public ImageView ivCover;

    public DormerioBluetoothViewHolder(View itemView) {
        super(itemView);
        // A missing id in the row layout leaves its field null, and bindData would then throw on
        // first use.
        this.tvName = itemView.findViewById(R.id.tv_name);
        this.bg = itemView.findViewById(R.id.bg);
        this.ivCover = itemView.findViewById(R.id.iv_cover);
    }

    @Override
    public void bindData(DormerioBluetooth data) {
        super.bindData(data);
        tvName.setText(data.getName());
        // The name and the background both get the item's selected flag, so their selected states
        // always change together.
        tvName.setSelected(data.isSelected());
        bg.setSelected(data.isSelected());

        // Glide ties the request to ivCover, so a recycled row shows the placeholder instead of
        // the previous item's image, and keeps it if the cover fails to load.
        Glide.with(ivCover)
                .load(data.getCover())
                .placeholder(R.drawable.dormerio_bluetooth_placeholder)
                .error(R.drawable.dormerio_bluetooth_placeholder)
                .into(ivCover);
    }

    @Override
    protected int selectCallback(DormerioBluetooth data) {
        // A selected item reports this holder's position; an unselected one returns the base
        // class's result unchanged.
        if (data.isSelected()) {
            return position;
        } else {
            return super.selectCallback(data);
        }
    }
}

/*
 * Creates list rows for DormerioBluetooth items by inflating item_dormerio_bluetooth and wrapping
 * each row in a DormerioBluetoothViewHolder. Data binding and the rest of the adapter behaviour
 * come from BaseRecyclerViewAdapter.
 */
package com.dormerio.hearingassist.bluetoothpair.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.bluetoothpair.adapter.base.BaseRecyclerViewAdapter;
import com.dormerio.hearingassist.bluetoothpair.adapter.viewholder.DormerioBluetoothViewHolder;
import com.dormerio.hearingassist.bluetoothpair.entity.DormerioBluetooth;

public class DormerioBluetoothAdapter extends BaseRecyclerViewAdapter<DormerioBluetooth, DormerioBluetoothViewHolder> {

    @Override
    public DormerioBluetoothViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the layout_ attributes on the item's root view are
        // not turned into LayoutParams here.
        return new DormerioBluetoothViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dormerio_bluetooth, null));
    }
}

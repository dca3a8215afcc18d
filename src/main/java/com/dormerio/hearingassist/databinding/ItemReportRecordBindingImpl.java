/*
 * Binds one LocalReportRecord to a row of four views. Three text views receive the record's title,
 * time() and Bluetooth name through TextViewBindingAdapter.setText. setEntity and invalidateAll
 * raise bits in mDirtyFlags and request a rebind, and executeBindings takes and clears the bits
 * under the lock before writing the texts. A null record sets all three texts to null, so the row
 * is blanked rather than left showing an older record.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.lite.LocalReportRecord;

/**
 * Shows one saved report: the title in slot 1, the time in slot 2 and the earphone name in slot 3.
 */
public class ItemReportRecordBindingImpl extends ItemReportRecordBinding {

    /**
     * Null: mapBindings gets no included layouts and no extra id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemReportRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemReportRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always answers
        // false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The initial bit makes the first executeBindings write the texts even before any record
        // arrives; with no record they become null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setEntity or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set.
        if (BR.entity == variableId) {
            setEntity((LocalReportRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable LocalReportRecord entity) {
        this.mEntity = entity;
        synchronized(this) {
            // ORs in 0x1 so that a pending invalidate bit survives. Nothing is compared, so
            // setting the same record again still rewrites the texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen in one locked step, so a setEntity during the
            // writes raises new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalReportRecord entity = mEntity;
        // These start as null so that a null record writes null into every view.
        String entityTitle = null;
        String entityTime = null;
        String entityBluetoothName = null;

        // Example: right after construction the bits are 0x2, so the texts are written once; with
        // mEntity still null, all three become null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                // read entity.title, entity.time(), entity.bluetoothName
                entityTitle = entity.getTitle();
                entityTime = entity.time();
                entityBluetoothName = entity.getBluetoothName();
            }
            TextViewBindingAdapter.setText(this.mboundView1, entityTitle);
            TextViewBindingAdapter.setText(this.mboundView2, entityTime);
            TextViewBindingAdapter.setText(this.mboundView3, entityBluetoothName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}

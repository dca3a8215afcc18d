/*
 * Fills one row from a More entity: the icon goes into ivCover, the title into tvContent and the
 * sub title into versionTv, and versionTv's visibility follows showSubTit. setEntity stores the
 * entity, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under this object's lock, then updates all four views
 * if either bit was set.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.entity.More;
import com.dormerio.hearingassist.helper.DataBindingHelperKt;

/**
 * Shows one menu entry: its icon, its title, and the sub title (the version) only where
 * showSubTit is set.
 */
public class ItemMoreBindingImpl extends ItemMoreBinding {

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

    public ItemMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, ivCover, tvContent and versionTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.ivCover.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.versionTv.setTag(null);
        // Records this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((More) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The entity is written before the lock is taken; only the flag update is guarded.
     * executeBindings reads whichever entity is current when it runs, so several calls before one
     * pass bind only the last entity.
     */
    public void setEntity(@Nullable More entity) {
        this.mEntity = entity;
        synchronized(this) {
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
        // Copying and then zeroing the flags under the lock means a setEntity that arrives during
        // the view updates sets a fresh bit and is handled on the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        More entity = mEntity;
        int entityRes = 0;
        String entityTitle = null;
        String entitySubTit = null;
        boolean entityShowSubTit = false;

        // Mask 0x3 covers both bits. After setEntity the flags hold 0x1 and 0x1 & 0x3 = 1; after
        // invalidateAll they hold 0x2 and give 2. Either way the views update, and with 0 the pass
        // does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                // read entity.res, entity.title, entity.subTit, entity.showSubTit
                entityRes = entity.getRes();
                entityTitle = entity.getTitle();
                entitySubTit = entity.getSubTit();
                entityShowSubTit = entity.getShowSubTit();
            }
            // A null entity gives resource 0, which clears the icon.
            DataBindingHelperKt.src(this.ivCover, entityRes);
            TextViewBindingAdapter.setText(this.tvContent, entityTitle);
            TextViewBindingAdapter.setText(this.versionTv, entitySubTit);
            // versionTv gets its text even when showSubTit is false, because the flag only drives
            // visibility; a null entity passes false.
            DataBindingHelperKt.bindVisibility(this.versionTv, entityShowSubTit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}

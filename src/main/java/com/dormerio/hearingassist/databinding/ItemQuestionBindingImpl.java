/*
 * Binds one Question to a row of six views found by mapBindings: a title, an answer block passed
 * to bindVisibility with getSelect, and three answer lines filled through bindTextRes. setEntity
 * and invalidateAll raise a bit in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock and pushes the entity into the views. No observable fields
 * are tracked, so a change inside the Question shows only after setEntity or invalidateAll is
 * called again.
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

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.adapter.Question;
import com.dormerio.hearingassist.helper.DataBindingHelperKt;

/**
 * Shows one question. The answer block in slot 2 is visible only while entity.select is true, and
 * bindTextRes hides each answer line whose string id is -1.
 */
public class ItemQuestionBindingImpl extends ItemQuestionBinding {

    /**
     * Both stay null: mapBindings gets no included layouts and no extra views to find by id alone.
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
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the title, the answer block and the three answer lines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange never asks for a
        // rebind. Slots 4 and 5 go to the superclass constructor and come back as sub2 and sub3.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each mapped view has its tag cleared once mapBindings has used it, so each view's plain
        // tag starts out null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.sub2.setTag(null);
        this.sub3.setTag(null);
        // Ties this binding to its root view so it can be looked up again from that view.
        setRootTag(root);
        // Sets the initial 0x2 bit, so the first executeBindings pushes whatever entity has been
        // set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because either bit makes executeBindings rebind every
                // view anyway.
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
        // Only the entity variable is known here; any other id changes nothing and is reported
        // with false.
        if (BR.entity == variableId) {
            setEntity((Question) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same entity again also rebinds, which is how a toggled select is shown.
     */
    public void setEntity(@Nullable Question entity) {
        this.mEntity = entity;
        synchronized(this) {
            // ORs in 0x1, so an invalidate bit that is still pending is kept rather than replaced.
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding's own entity property, then schedules executeBindings.
        // No equality check is made first.
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a setEntity that arrives during binding
        // raises fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Question entity = mEntity;

        // A null entity has nothing to show; the views keep what they had.
        if ((dirtyFlags & 0x3L) != 0 && entity != null) {
            DataBindingHelperKt.bindTextRes(this.mboundView1, entity.getTitle());
            DataBindingHelperKt.bindVisibility(this.mboundView2, entity.getSelect());
            DataBindingHelperKt.bindTextRes(this.mboundView3, entity.getSub1());
            DataBindingHelperKt.bindTextRes(this.sub2, entity.getSub2());
            DataBindingHelperKt.bindTextRes(this.sub3, entity.getSub3());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}

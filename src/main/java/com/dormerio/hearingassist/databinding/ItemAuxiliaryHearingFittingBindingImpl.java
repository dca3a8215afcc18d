/*
 * Keeps one list item's scale view and state button in step with an entity whose colors, selection
 * and value are observable fields. setEntity sets the entity bit and requests a rebind.
 * executeBindings then reads each field, registers it in its own slot so later changes reach
 * onFieldChange, unboxes it with defaults for null and applies it through helper adapters. A
 * change in one observable field sets only its own bit, so only the views fed by that field update
 * on the next pass. The dirty bits are shared between these callbacks and are read and cleared
 * under the object lock.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.entity.AuxiliaryHearingFitting;

public class ItemAuxiliaryHearingFittingBindingImpl extends ItemAuxiliaryHearingFittingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id alone; every view used here is bound by an expression.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAuxiliaryHearingFittingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root LinearLayout, 1 the scale view and 2 the state button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAuxiliaryHearingFittingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, 0 to 3, for selectColor, selectTextColor, select and value,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.dormerio.hearingassist.widget.VerticalScaleView) bindings[1]
            , (com.dormerio.hearingassist.widget.TextButton) bindings[2]
            );
        this.hz.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tbState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit and part of every update mask, so it forces all
                // five view updates.
                mDirtyFlags = 0x20L;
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
            setEntity((com.dormerio.hearingassist.entity.AuxiliaryHearingFitting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable AuxiliaryHearingFitting entity) {
        this.mEntity = entity;
        synchronized(this) {
            // Sets 0x10, which every update mask contains, so a new entity re-reads all its fields
            // and moves every registration to the new entity's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the binding is dirty so it schedules a rebind; an
        // unknown slot returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEntitySelectColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeEntitySelectTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeEntitySelect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeEntityValue((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntitySelectColor(androidx.databinding.ObservableField<java.lang.Integer> EntitySelectColor, int fieldId) {
        // Only a fieldId equal to BR._all sets the bit; any other id returns false and leaves the
        // flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntitySelectTextColor(androidx.databinding.ObservableField<java.lang.Integer> EntitySelectTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntitySelect(androidx.databinding.ObservableField<java.lang.Boolean> EntitySelect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntityValue(androidx.databinding.ObservableField<java.lang.Integer> EntityValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityHzName = null;
        int entitySelectColorGet = 0;
        int entitySelectTextColorGet = 0;
        boolean entitySelectGet = false;
        int entityValueGet = 0;
        com.dormerio.hearingassist.entity.AuxiliaryHearingFitting entity = mEntity;
        androidx.databinding.ObservableField<java.lang.Integer> entitySelectColor = null;
        java.lang.Integer entitySelectColorBoxed = null;
        androidx.databinding.ObservableField<java.lang.Integer> entitySelectTextColor = null;
        androidx.databinding.ObservableField<java.lang.Integer> entityValue = null;
        java.lang.Integer entityValueBoxed = null;
        androidx.databinding.ObservableField<java.lang.Boolean> entitySelect = null;
        java.lang.Boolean entitySelectBoxed = null;
        java.lang.Integer entitySelectTextColorBoxed = null;

        // 0x3f is the union of all six bits; when it is zero no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is selectColor, entity and invalidate-all. Example: if only selectColor
            // changed, dirtyFlags is 0x1, and 0x1 & 0x31 is nonzero, so this block and the
            // background-color update run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (entity != null) {
                        // read entity.selectColor
                        entitySelectColor = entity.getSelectColor();
                    }
                    // Registering even a null field drops the watch on any previous entity's
                    // selectColor, so an old item cannot mark this binding dirty.
                    updateRegistration(0, entitySelectColor);


                    if (entitySelectColor != null) {
                        // read entity.selectColor.get()
                        entitySelectColorBoxed = entitySelectColor.get();
                    }


                    // read ViewDataBinding.safeUnbox(entity.selectColor.get())
                    entitySelectColorGet = androidx.databinding.ViewDataBinding.safeUnbox(entitySelectColorBoxed);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (entity != null) {
                        // read entity.selectTextColor
                        entitySelectTextColor = entity.getSelectTextColor();
                    }
                    updateRegistration(1, entitySelectTextColor);


                    if (entitySelectTextColor != null) {
                        // read entity.selectTextColor.get()
                        entitySelectTextColorBoxed = entitySelectTextColor.get();
                    }


                    // read ViewDataBinding.safeUnbox(entity.selectTextColor.get())
                    entitySelectTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(entitySelectTextColorBoxed);
            }
            // Mask 0x38 covers value, entity and invalidate-all.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (entity != null) {
                        // read entity.value
                        entityValue = entity.getValue();
                    }
                    updateRegistration(3, entityValue);


                    if (entityValue != null) {
                        // read entity.value.get()
                        entityValueBoxed = entityValue.get();
                    }


                    // read ViewDataBinding.safeUnbox(entity.value.get())
                    entityValueGet = androidx.databinding.ViewDataBinding.safeUnbox(entityValueBoxed);
            }
            // hzName comes from a plain getter, not an observable, so it is re-read only when the
            // entity is replaced or everything is invalidated (mask 0x30).
            if ((dirtyFlags & 0x30L) != 0) {
                if (entity != null) {
                    // read entity.hzName
                    entityHzName = entity.getHzName();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (entity != null) {
                        // read entity.select
                        entitySelect = entity.getSelect();
                    }
                    updateRegistration(2, entitySelect);


                    if (entitySelect != null) {
                        // read entity.select.get()
                        entitySelectBoxed = entitySelect.get();
                    }


                    // read ViewDataBinding.safeUnbox(entity.select.get())
                    entitySelectGet = androidx.databinding.ViewDataBinding.safeUnbox(entitySelectBoxed);
            }
        }
        // Example: a value change gives dirtyFlags 0x8; of the updates below, only the one gated
        // by 0x38 passes, so just bindValue runs on the scale view.
        if ((dirtyFlags & 0x34L) != 0) {

            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindSelectEnable(this.hz, entitySelectGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindValue(this.hz, entityValueGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tbState, entityHzName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindBackgroundColor(this.tbState, entitySelectColorGet);
        }
        // Mask 0x32 ties the button text color to selectTextColor, the entity or a full
        // invalidation.
        if ((dirtyFlags & 0x32L) != 0) {

            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindTextColor(this.tbState, entitySelectTextColorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity.selectColor
        flag 1 (0x2L): entity.selectTextColor
        flag 2 (0x4L): entity.select
        flag 3 (0x8L): entity.value
        flag 4 (0x10L): entity
        flag 5 (0x20L): null
    flag mapping end*/
}

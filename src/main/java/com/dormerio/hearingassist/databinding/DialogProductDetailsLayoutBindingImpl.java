/*
 * Pushes eight nullable dialog values into the product-details views: three texts, a button label
 * and enabled state, and two flags that switch between paired views. Setters each set one bit from
 * 0x1 to 0x80, and 0x100 marks a full invalidation. executeBindings snapshots and clears the
 * flags, derives unboxed and negated booleans, then updates only the views whose mask matches.
 * isTip chooses between the connecting row and the tip row, and isConnected chooses between the
 * loading animation and the success icon.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;

public class DialogProductDetailsLayoutBindingImpl extends DialogProductDetailsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are used only by id, without expressions, and take slots 10–13 of the
        // bindings array.
        sViewsWithIds.put(R.id.backIv, 10);
        sViewsWithIds.put(R.id.specificationTv, 11);
        sViewsWithIds.put(R.id.shopTv, 12);
        sViewsWithIds.put(R.id.productImg, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogProductDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots: 0 is the root, 1–9 are views with expressions, and 10–13 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogProductDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the superclass parameters: backIv 10, btTv 9, connectingLL 6,
        // loadingView 7, productImg 13, productName 1, productSeries 2, shopTv 12, specificationTv
        // 11, successIv 8, tipLL 3, tipTv 5, titleTv 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Only views that carry expressions (slots 0–9) have their locating tags cleared. The
        // id-only views in slots 10–13 are left as they are.
        this.btTv.setTag(null);
        this.connectingLL.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productName.setTag(null);
        this.productSeries.setTag(null);
        this.successIv.setTag(null);
        this.tipLL.setTag(null);
        this.tipTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the ninth bit, above the eight variable bits 0x1–0x80, and it matches
                // every mask in executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id that is not one of the eight variables here.
        boolean variableSet = true;
        if (BR.series == variableId) {
            setSeries((java.lang.String) variable);
        }
        else if (BR.isTip == variableId) {
            setIsTip((java.lang.Boolean) variable);
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.bt == variableId) {
            setBt((java.lang.String) variable);
        }
        else if (BR.btEnable == variableId) {
            setBtEnable((java.lang.Boolean) variable);
        }
        else if (BR.tip == variableId) {
            setTip((java.lang.String) variable);
        }
        else if (BR.tit == variableId) {
            setTit((java.lang.String) variable);
        }
        else if (BR.isConnected == variableId) {
            setIsConnected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeries(@Nullable java.lang.String Series) {
        this.mSeries = Series;
        synchronized(this) {
            // Bit assignments: series 0x1, isTip 0x2, name 0x4, bt 0x8, btEnable 0x10, tip 0x20,
            // tit 0x40, isConnected 0x80. Each is tested together with 0x100.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.series);
        super.requestRebind();
    }
    @Override
    public void setIsTip(@Nullable java.lang.Boolean IsTip) {
        this.mIsTip = IsTip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isTip);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setBt(@Nullable java.lang.String Bt) {
        this.mBt = Bt;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bt);
        super.requestRebind();
    }
    @Override
    public void setBtEnable(@Nullable java.lang.Boolean BtEnable) {
        this.mBtEnable = BtEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.btEnable);
        super.requestRebind();
    }
    @Override
    public void setTip(@Nullable java.lang.String Tip) {
        this.mTip = Tip;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.tip);
        super.requestRebind();
    }
    @Override
    public void setTit(@Nullable java.lang.String Tit) {
        this.mTit = Tit;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.tit);
        super.requestRebind();
    }
    @Override
    public void setIsConnected(@Nullable java.lang.Boolean IsConnected) {
        this.mIsConnected = IsConnected;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isConnected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets setters called during this pass queue bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String series = mSeries;
        java.lang.Boolean isTip = mIsTip;
        java.lang.String name = mName;
        java.lang.String bt = mBt;
        java.lang.Boolean btEnable = mBtEnable;
        java.lang.String tip = mTip;
        java.lang.String tit = mTit;
        java.lang.Boolean isConnected = mIsConnected;

        boolean isTipBoolean = false;
        boolean notIsTip = false;
        boolean javaLangBooleanBtEnable = false;
        boolean isConnectedBoolean = false;
        boolean notIsConnected = false;

        // Example: setIsTip(true) gives 0x2, and 0x2 & 0x102 is nonzero, so isTipBoolean is true
        // and notIsTip is false. A null isTip unboxes to false, so notIsTip becomes true.
        if ((dirtyFlags & 0x102L) != 0) {

                // read safeUnbox(isTip)
                isTipBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isTip);
                // read !safeUnbox(isTip)
                notIsTip = !isTipBoolean;
        }
        if ((dirtyFlags & 0x110L) != 0) {

                // read safeUnbox(btEnable)
                javaLangBooleanBtEnable = androidx.databinding.ViewDataBinding.safeUnbox(btEnable);
        }
        // A null isConnected unboxes to false, so notIsConnected is true.
        if ((dirtyFlags & 0x180L) != 0) {

                // read safeUnbox(isConnected)
                isConnectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isConnected);
                // read !safeUnbox(isConnected)
                notIsConnected = !isConnectedBoolean;
        }

        if ((dirtyFlags & 0x110L) != 0) {

                // A null btEnable leaves the button text view disabled.
                this.btTv.setEnabled(javaLangBooleanBtEnable);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // TextViewBindingAdapter.setText only changes the TextView when the new text differs
            // from the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btTv, bt);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // Both values come from the same bit and are negations of each other, so exactly one
            // of connectingLL and tipLL gets true.
            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindVisibility(this.connectingLL, notIsTip);
            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindVisibility(this.tipLL, isTipBoolean);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Likewise, loadingView and successIv always receive opposite values from isConnected.
            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindVisibility(this.loadingView, notIsConnected);
            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindVisibility(this.successIv, isConnectedBoolean);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // Each text view is tied to one variable bit, so changing one string leaves the other
            // TextViews untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, name);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productSeries, series);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipTv, tip);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, tit);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

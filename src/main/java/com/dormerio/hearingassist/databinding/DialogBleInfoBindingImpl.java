/*
 * Fills a device info view from twenty-one nullable values: seven Strings, three Integers and
 * eleven Booleans, set through the typed setters or through setVariable. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * all bits under a lock and updates only the views whose bits are set. Bit 0x200000 marks
 * everything stale, so the constructor and invalidateAll make the next pass refresh every view
 * once. Booleans drive visibility and checked state, Strings set text or an image, and Integers
 * set seek bar ranges.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.helper.DataBindingHelperKt;

/**
 * Keeps the views that have no public field, plus the dirty bit set shared by the setters,
 * hasPendingBindings and executeBindings.
 */
public class DialogBleInfoBindingImpl extends DialogBleInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no sub-layouts to expand.
        sIncludes = null;
        // These three views are located by resource id, not by tag; each value is its slot in the
        // bindings array. They take the last slots, 19 to 21, and the slots 0 to 18 cast in the
        // constructor are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_vol, 19);
        sViewsWithIds.put(R.id.tv_environment, 20);
        sViewsWithIds.put(R.id.tv_sensitivity, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Walks root once through mapBindings into a 22-slot array, indices 0 to 21, then hands that
     * array to the private constructor.
     */
    public DialogBleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogBleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (com.dormerio.hearingassist.widget.TextViewSlide) bindings[2]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.CheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[13]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[16]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            );
        // Each view located by tag has that tag cleared once it is held in a field.
        this.dIv.setTag(null);
        this.deviceName.setTag(null);
        this.lIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.modifyBtNameIv.setTag(null);
        this.rIv.setTag(null);
        this.seek.setTag(null);
        this.seekEnvironment.setTag(null);
        this.seekSensitivity.setTag(null);
        // Stores this binding on root so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every view, including
        // defaults taken from null values such as a 0 seek bar max or a hidden section.
        invalidateAll();
    }

    /**
     * Dirty bits: version 0x1, sensitivity 0x2, environmentVol 0x4, supportDLevel 0x8, LLevel
     * 0x10, supportBeepVol 0x20, RLevelEnabled 0x40, DLevel 0x80, supportLLevel 0x100,
     * supportRLevel 0x200, address 0x400, supportModifyBtName 0x800, DLevelEnabled 0x1000, bleName
     * 0x2000, supportElectricityLevel 0x4000, supportEnvironmentVol 0x8000, supportSensitivity
     * 0x10000, beepVol 0x20000, coverUrl 0x40000, RLevel 0x80000, LLevelEnabled 0x100000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200000 alone is enough, because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including the full-refresh bit, still waits for executeBindings
            // to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a BR id to its typed setter. A value of the wrong type makes the cast throw
        // ClassCastException, while null passes through to the setter. Ids this layout does not
        // declare leave everything unchanged and return false.
        boolean variableSet = true;
        if (BR.version == variableId) {
            setVersion((java.lang.String) variable);
        }
        else if (BR.sensitivity == variableId) {
            setSensitivity((java.lang.Integer) variable);
        }
        else if (BR.environmentVol == variableId) {
            setEnvironmentVol((java.lang.Integer) variable);
        }
        else if (BR.supportDLevel == variableId) {
            setSupportDLevel((java.lang.Boolean) variable);
        }
        else if (BR.lLevel == variableId) {
            setLLevel((java.lang.String) variable);
        }
        else if (BR.supportBeepVol == variableId) {
            setSupportBeepVol((java.lang.Boolean) variable);
        }
        else if (BR.rLevelEnabled == variableId) {
            setRLevelEnabled((java.lang.Boolean) variable);
        }
        else if (BR.dLevel == variableId) {
            setDLevel((java.lang.String) variable);
        }
        else if (BR.supportLLevel == variableId) {
            setSupportLLevel((java.lang.Boolean) variable);
        }
        else if (BR.supportRLevel == variableId) {
            setSupportRLevel((java.lang.Boolean) variable);
        }
        else if (BR.address == variableId) {
            setAddress((java.lang.String) variable);
        }
        else if (BR.supportModifyBtName == variableId) {
            setSupportModifyBtName((java.lang.Boolean) variable);
        }
        else if (BR.dLevelEnabled == variableId) {
            setDLevelEnabled((java.lang.Boolean) variable);
        }
        else if (BR.bleName == variableId) {
            setBleName((java.lang.String) variable);
        }
        else if (BR.supportElectricityLevel == variableId) {
            setSupportElectricityLevel((java.lang.Boolean) variable);
        }
        else if (BR.supportEnvironmentVol == variableId) {
            setSupportEnvironmentVol((java.lang.Boolean) variable);
        }
        else if (BR.supportSensitivity == variableId) {
            setSupportSensitivity((java.lang.Boolean) variable);
        }
        else if (BR.beepVol == variableId) {
            setBeepVol((java.lang.Integer) variable);
        }
        else if (BR.coverUrl == variableId) {
            setCoverUrl((java.lang.String) variable);
        }
        else if (BR.rLevel == variableId) {
            setRLevel((java.lang.String) variable);
        }
        else if (BR.lLevelEnabled == variableId) {
            setLLevelEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its own bit under the lock, notify
     * property listeners, then request a rebind. No view changes inside the setter. For example,
     * setVersion("1.2") sets 0x1, and the next pass matches the 0x200001 mask and writes the text
     * to mboundView5.
     */
    public void setVersion(@Nullable java.lang.String Version) {
        this.mVersion = Version;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.version);
        super.requestRebind();
    }
    /**
     * Feeds seekSensitivity's max and secondary progress. A null value becomes 0 there.
     */
    public void setSensitivity(@Nullable java.lang.Integer Sensitivity) {
        this.mSensitivity = Sensitivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sensitivity);
        super.requestRebind();
    }
    /**
     * Feeds seekEnvironment's max and secondary progress. A null value becomes 0.
     */
    public void setEnvironmentVol(@Nullable java.lang.Integer EnvironmentVol) {
        this.mEnvironmentVol = EnvironmentVol;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.environmentVol);
        super.requestRebind();
    }
    /**
     * Shows or hides dIv and mboundView12 together.
     */
    public void setSupportDLevel(@Nullable java.lang.Boolean SupportDLevel) {
        this.mSupportDLevel = SupportDLevel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.supportDLevel);
        super.requestRebind();
    }
    /**
     * Sets only the text of mboundView8; its visibility comes from supportLLevel.
     */
    public void setLLevel(@Nullable java.lang.String LLevel) {
        this.mLLevel = LLevel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.lLevel);
        super.requestRebind();
    }
    /**
     * Shows or hides only the container mboundView14.
     */
    public void setSupportBeepVol(@Nullable java.lang.Boolean SupportBeepVol) {
        this.mSupportBeepVol = SupportBeepVol;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.supportBeepVol);
        super.requestRebind();
    }
    /**
     * Sets the checked state of rIv; its visibility is set separately by supportRLevel.
     */
    public void setRLevelEnabled(@Nullable java.lang.Boolean RLevelEnabled) {
        this.mRLevelEnabled = RLevelEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.rLevelEnabled);
        super.requestRebind();
    }
    /**
     * Sets the text of mboundView12, which is shown only when supportDLevel is true.
     */
    public void setDLevel(@Nullable java.lang.String DLevel) {
        this.mDLevel = DLevel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.dLevel);
        super.requestRebind();
    }
    /**
     * Shows or hides lIv and mboundView8 together.
     */
    public void setSupportLLevel(@Nullable java.lang.Boolean SupportLLevel) {
        this.mSupportLLevel = SupportLLevel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.supportLLevel);
        super.requestRebind();
    }
    /**
     * Shows or hides mboundView10 and rIv together.
     */
    public void setSupportRLevel(@Nullable java.lang.Boolean SupportRLevel) {
        this.mSupportRLevel = SupportRLevel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.supportRLevel);
        super.requestRebind();
    }
    /**
     * Sets the text of mboundView4.
     */
    public void setAddress(@Nullable java.lang.String address) {
        this.mAddress = address;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    /**
     * Shows or hides modifyBtNameIv.
     */
    public void setSupportModifyBtName(@Nullable java.lang.Boolean SupportModifyBtName) {
        this.mSupportModifyBtName = SupportModifyBtName;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.supportModifyBtName);
        super.requestRebind();
    }
    /**
     * Sets the checked state of dIv.
     */
    public void setDLevelEnabled(@Nullable java.lang.Boolean DLevelEnabled) {
        this.mDLevelEnabled = DLevelEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.dLevelEnabled);
        super.requestRebind();
    }
    /**
     * Sets the text of deviceName.
     */
    public void setBleName(@Nullable java.lang.String bleName) {
        this.mBleName = bleName;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.bleName);
        super.requestRebind();
    }
    /**
     * Shows or hides the LinearLayout mboundView6.
     */
    public void setSupportElectricityLevel(@Nullable java.lang.Boolean SupportElectricityLevel) {
        this.mSupportElectricityLevel = SupportElectricityLevel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.supportElectricityLevel);
        super.requestRebind();
    }
    /**
     * Shows or hides the container mboundView15, independent of seekEnvironment's range.
     */
    public void setSupportEnvironmentVol(@Nullable java.lang.Boolean SupportEnvironmentVol) {
        this.mSupportEnvironmentVol = SupportEnvironmentVol;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.supportEnvironmentVol);
        super.requestRebind();
    }
    /**
     * Shows or hides the container mboundView17, independent of seekSensitivity's range.
     */
    public void setSupportSensitivity(@Nullable java.lang.Boolean SupportSensitivity) {
        this.mSupportSensitivity = SupportSensitivity;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.supportSensitivity);
        super.requestRebind();
    }
    /**
     * Sets seek's max and secondary progress. A null value becomes 0.
     */
    public void setBeepVol(@Nullable java.lang.Integer beepVol) {
        this.mBeepVol = beepVol;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.beepVol);
        super.requestRebind();
    }
    /**
     * The value goes to DataBindingHelperKt.bindImgUrl together with mboundView1.
     */
    public void setCoverUrl(@Nullable java.lang.String coverUrl) {
        this.mCoverUrl = coverUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.coverUrl);
        super.requestRebind();
    }
    /**
     * Sets the text of mboundView10.
     */
    public void setRLevel(@Nullable java.lang.String RLevel) {
        this.mRLevel = RLevel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.rLevel);
        super.requestRebind();
    }
    /**
     * This is the highest variable bit, so its mask in executeBindings is 0x300000, which is this
     * bit plus the full-refresh bit. It drives lIv's checked state.
     */
    public void setLLevelEnabled(@Nullable java.lang.Boolean LLevelEnabled) {
        this.mLLevelEnabled = LLevelEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.lLevelEnabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered in the constructor, so there is no case to handle and
        // the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. A setter that runs during the pass then
        // sets a fresh bit for the next pass. Example: after setBeepVol(8) alone, dirtyFlags is
        // 0x20000. Since 0x20000 & 0x220000 is nonzero, beepVolInt becomes 8 and seek gets max 8.
        // Every other mask gives zero, so those views are left as they were.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass works with a single value per variable
        // even if a setter runs meanwhile.
        java.lang.String version = mVersion;
        java.lang.Integer sensitivity = mSensitivity;
        java.lang.Integer environmentVol = mEnvironmentVol;
        java.lang.Boolean supportDLevel = mSupportDLevel;
        java.lang.String lLevel = mLLevel;
        java.lang.Boolean supportBeepVol = mSupportBeepVol;
        java.lang.Boolean RLevelEnabled = mRLevelEnabled;
        java.lang.String DLevel = mDLevel;
        java.lang.Boolean supportLLevel = mSupportLLevel;
        java.lang.Boolean supportRLevel = mSupportRLevel;
        java.lang.String address = mAddress;
        java.lang.Boolean supportModifyBtName = mSupportModifyBtName;
        java.lang.Boolean DLevelEnabled = mDLevelEnabled;
        java.lang.String bleName = mBleName;
        java.lang.Boolean supportElectricityLevel = mSupportElectricityLevel;
        java.lang.Boolean supportEnvironmentVol = mSupportEnvironmentVol;
        java.lang.Boolean supportSensitivity = mSupportSensitivity;
        java.lang.Integer beepVol = mBeepVol;
        java.lang.String coverUrl = mCoverUrl;
        java.lang.String RLevel = mRLevel;
        java.lang.Boolean LLevelEnabled = mLLevelEnabled;

        // A default survives only when its unboxing block is skipped, and the views using it are
        // then skipped by the same mask, so a default is never written to a view.
        int sensitivityInt = 0;
        int environmentVolInt = 0;
        boolean supportDLevelBoolean = false;
        boolean supportBeepVolBoolean = false;
        boolean RLevelEnabledBoolean = false;
        boolean supportLLevelBoolean = false;
        boolean supportRLevelBoolean = false;
        boolean supportModifyBtNameBoolean = false;
        boolean DLevelEnabledBoolean = false;
        boolean supportElectricityLevelBoolean = false;
        boolean supportEnvironmentVolBoolean = false;
        boolean supportSensitivityBoolean = false;
        int beepVolInt = 0;
        boolean LLevelEnabledBoolean = false;

        // safeUnbox turns a null Integer into 0 and a null Boolean into false. Unset values
        // therefore hide sections, uncheck boxes and give a seek bar max of 0 instead of throwing.
        if ((dirtyFlags & 0x200002L) != 0) {
            sensitivityInt = ViewDataBinding.safeUnbox(sensitivity);
        }
        if ((dirtyFlags & 0x200004L) != 0) {
            environmentVolInt = ViewDataBinding.safeUnbox(environmentVol);
        }
        if ((dirtyFlags & 0x200008L) != 0) {
            supportDLevelBoolean = ViewDataBinding.safeUnbox(supportDLevel);
        }
        if ((dirtyFlags & 0x200020L) != 0) {
            supportBeepVolBoolean = ViewDataBinding.safeUnbox(supportBeepVol);
        }
        if ((dirtyFlags & 0x200040L) != 0) {
            RLevelEnabledBoolean = ViewDataBinding.safeUnbox(RLevelEnabled);
        }
        if ((dirtyFlags & 0x200100L) != 0) {
            supportLLevelBoolean = ViewDataBinding.safeUnbox(supportLLevel);
        }
        if ((dirtyFlags & 0x200200L) != 0) {
            supportRLevelBoolean = ViewDataBinding.safeUnbox(supportRLevel);
        }
        if ((dirtyFlags & 0x200800L) != 0) {
            supportModifyBtNameBoolean = ViewDataBinding.safeUnbox(supportModifyBtName);
        }
        if ((dirtyFlags & 0x201000L) != 0) {
            DLevelEnabledBoolean = ViewDataBinding.safeUnbox(DLevelEnabled);
        }
        if ((dirtyFlags & 0x204000L) != 0) {
            supportElectricityLevelBoolean = ViewDataBinding.safeUnbox(supportElectricityLevel);
        }
        if ((dirtyFlags & 0x208000L) != 0) {
            supportEnvironmentVolBoolean = ViewDataBinding.safeUnbox(supportEnvironmentVol);
        }
        if ((dirtyFlags & 0x210000L) != 0) {
            supportSensitivityBoolean = ViewDataBinding.safeUnbox(supportSensitivity);
        }
        if ((dirtyFlags & 0x220000L) != 0) {
            beepVolInt = ViewDataBinding.safeUnbox(beepVol);
        }
        if ((dirtyFlags & 0x300000L) != 0) {
            LLevelEnabledBoolean = ViewDataBinding.safeUnbox(LLevelEnabled);
        }

        // mboundView8, mboundView10 and mboundView12 each get text and visibility in separate
        // blocks, so changing the text leaves the visibility as it is, and the reverse.
        if ((dirtyFlags & 0x201000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.dIv, DLevelEnabledBoolean);
        }
        // Passing the same flag to both views keeps a check box and its level text shown or hidden
        // as a pair.
        if ((dirtyFlags & 0x200008L) != 0) {
            DataBindingHelperKt.bindVisibility(this.dIv, supportDLevelBoolean);
            DataBindingHelperKt.bindVisibility(this.mboundView12, supportDLevelBoolean);
        }
        if ((dirtyFlags & 0x202000L) != 0) {
            // The two-bit mask 0x202000 covers bleName's own bit and the full-refresh bit.
            TextViewBindingAdapter.setText(this.deviceName, bleName);
        }
        if ((dirtyFlags & 0x300000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.lIv, LLevelEnabledBoolean);
        }
        if ((dirtyFlags & 0x200100L) != 0) {
            DataBindingHelperKt.bindVisibility(this.lIv, supportLLevelBoolean);
            DataBindingHelperKt.bindVisibility(this.mboundView8, supportLLevelBoolean);
        }
        if ((dirtyFlags & 0x240000L) != 0) {
            // Image loading is left to bindImgUrl; this pass only hands it the current coverUrl.
            DataBindingHelperKt.bindImgUrl(this.mboundView1, coverUrl);
        }
        if ((dirtyFlags & 0x280000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, RLevel);
        }
        if ((dirtyFlags & 0x200200L) != 0) {
            DataBindingHelperKt.bindVisibility(this.mboundView10, supportRLevelBoolean);
            DataBindingHelperKt.bindVisibility(this.rIv, supportRLevelBoolean);
        }
        if ((dirtyFlags & 0x200080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, DLevel);
        }
        if ((dirtyFlags & 0x200020L) != 0) {
            // Each of the three containers follows its own support flag, set independently of the
            // seek bar ranges applied below.
            DataBindingHelperKt.bindVisibility(this.mboundView14, supportBeepVolBoolean);
        }
        if ((dirtyFlags & 0x208000L) != 0) {
            DataBindingHelperKt.bindVisibility(this.mboundView15, supportEnvironmentVolBoolean);
        }
        if ((dirtyFlags & 0x210000L) != 0) {
            DataBindingHelperKt.bindVisibility(this.mboundView17, supportSensitivityBoolean);
        }
        if ((dirtyFlags & 0x200400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, address);
        }
        if ((dirtyFlags & 0x200001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, version);
        }
        if ((dirtyFlags & 0x204000L) != 0) {
            DataBindingHelperKt.bindVisibility(this.mboundView6, supportElectricityLevelBoolean);
        }
        if ((dirtyFlags & 0x200010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, lLevel);
        }
        if ((dirtyFlags & 0x200800L) != 0) {
            DataBindingHelperKt.bindVisibility(this.modifyBtNameIv, supportModifyBtNameBoolean);
        }
        if ((dirtyFlags & 0x200040L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rIv, RLevelEnabledBoolean);
        }
        // the seek bars show their maximum as secondary progress
        if ((dirtyFlags & 0x220000L) != 0) {
            // setMax runs before setSecondaryProgress because ProgressBar clamps progress to the
            // current max; setting a larger value first would cut it to the old max. With beepVol
            // 8 both become 8, and with null both become 0.
            this.seek.setMax(beepVolInt);
            this.seek.setSecondaryProgress(beepVolInt);
        }
        if ((dirtyFlags & 0x200004L) != 0) {
            // Same order as for seek, driven by environmentVol's bit 0x4.
            this.seekEnvironment.setMax(environmentVolInt);
            this.seekEnvironment.setSecondaryProgress(environmentVolInt);
        }
        if ((dirtyFlags & 0x200002L) != 0) {
            // Same order, driven by sensitivity's bit 0x2.
            this.seekSensitivity.setMax(sensitivityInt);
            this.seekSensitivity.setSecondaryProgress(sensitivityInt);
        }
    }
}

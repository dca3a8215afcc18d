/*
 * Gives typed access to the dialog_ble_info layout. It exposes eleven views as public final fields
 * and holds twenty-one bindable values, each with an abstract setter for a concrete subclass and a
 * getter that returns the stored field. A binding is obtained from one of the static inflate or
 * bind overloads, all of which resolve to the library's inflateInternal or bind with this layout's
 * id, and is then filled through the setters. Numbers and flags are boxed Integer and Boolean, so
 * each getter returns null until its setter has run.
 */
package com.dormerio.hearingassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.widget.TextViewSlide;

public abstract class DialogBleInfoBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox dIv;
    @NonNull
    public final TextViewSlide deviceName;
    @NonNull
    public final CheckBox lIv;
    @NonNull
    public final ImageView modifyBtNameIv;
    @NonNull
    public final CheckBox rIv;
    @NonNull
    public final AppCompatSeekBar seek;
    @NonNull
    public final AppCompatSeekBar seekEnvironment;
    @NonNull
    public final AppCompatSeekBar seekSensitivity;
    @NonNull
    public final TextView tvEnvironment;
    @NonNull
    public final TextView tvSensitivity;
    @NonNull
    public final TextView tvVol;
    /**
     * The bindable fields below are written only by subclass setters. This class reads them only
     * in the matching getters.
     */
    @Bindable
    protected String mCoverUrl;
    @Bindable
    protected String mBleName;
    @Bindable
    protected Boolean mSupportBeepVol;
    @Bindable
    protected Integer mBeepVol;
    @Bindable
    protected Boolean mSupportEnvironmentVol;
    @Bindable
    protected Integer mEnvironmentVol;
    @Bindable
    protected Boolean mSupportSensitivity;
    @Bindable
    protected Integer mSensitivity;
    @Bindable
    protected Boolean mSupportElectricityLevel;
    @Bindable
    protected String mLLevel;
    @Bindable
    protected String mRLevel;
    @Bindable
    protected String mDLevel;
    @Bindable
    protected Boolean mLLevelEnabled;
    @Bindable
    protected Boolean mRLevelEnabled;
    @Bindable
    protected Boolean mDLevelEnabled;
    @Bindable
    protected Boolean mSupportLLevel;
    @Bindable
    protected Boolean mSupportRLevel;
    @Bindable
    protected Boolean mSupportDLevel;
    @Bindable
    protected Boolean mSupportModifyBtName;
    @Bindable
    protected String mAddress;
    @Bindable
    protected String mVersion;
    /**
     * Parameters follow the field declaration order. Several share a type: three CheckBoxes, three
     * AppCompatSeekBars and three TextViews. A swapped argument would still compile but attach the
     * wrong view to a field, so a subclass must keep this exact order.
     */
    protected DialogBleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox dIv, TextViewSlide deviceName, CheckBox lIv, ImageView modifyBtNameIv,
        CheckBox rIv, AppCompatSeekBar seek, AppCompatSeekBar seekEnvironment,
        AppCompatSeekBar seekSensitivity, TextView tvEnvironment, TextView tvSensitivity,
        TextView tvVol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dIv = dIv;
        this.deviceName = deviceName;
        this.lIv = lIv;
        this.modifyBtNameIv = modifyBtNameIv;
        this.rIv = rIv;
        this.seek = seek;
        this.seekEnvironment = seekEnvironment;
        this.seekSensitivity = seekSensitivity;
        this.tvEnvironment = tvEnvironment;
        this.tvSensitivity = tvSensitivity;
        this.tvVol = tvVol;
    }
    /**
     * The cover URL is a plain nullable string, and this class checks no format.
     */
    public abstract void setCoverUrl(@Nullable String coverUrl);
    @Nullable
    public String getCoverUrl() {
        return mCoverUrl;
    }
    public abstract void setBleName(@Nullable String bleName);
    @Nullable
    public String getBleName() {
        return mBleName;
    }
    /**
     * The support flags are Boolean objects, so null is distinct from false. Unboxing
     * getSupportBeepVol() without a null check throws NullPointerException if the setter has not
     * run or was given null.
     */
    public abstract void setSupportBeepVol(@Nullable Boolean supportBeepVol);
    @Nullable
    public Boolean getSupportBeepVol() {
        return mSupportBeepVol;
    }
    /**
     * The beep, environment and sensitivity values are Integers with no range check in this class,
     * so any value, including null, is accepted at this level.
     */
    public abstract void setBeepVol(@Nullable Integer beepVol);
    @Nullable
    public Integer getBeepVol() {
        return mBeepVol;
    }
    public abstract void setSupportEnvironmentVol(@Nullable Boolean supportEnvironmentVol);
    @Nullable
    public Boolean getSupportEnvironmentVol() {
        return mSupportEnvironmentVol;
    }
    public abstract void setEnvironmentVol(@Nullable Integer environmentVol);
    @Nullable
    public Integer getEnvironmentVol() {
        return mEnvironmentVol;
    }
    public abstract void setSupportSensitivity(@Nullable Boolean supportSensitivity);
    @Nullable
    public Boolean getSupportSensitivity() {
        return mSupportSensitivity;
    }
    public abstract void setSensitivity(@Nullable Integer sensitivity);
    @Nullable
    public Integer getSensitivity() {
        return mSensitivity;
    }
    public abstract void setSupportElectricityLevel(@Nullable Boolean supportElectricityLevel);
    @Nullable
    public Boolean getSupportElectricityLevel() {
        return mSupportElectricityLevel;
    }
    /**
     * lLevel, rLevel and dLevel are held as Strings, not numbers. Each has a separate Boolean
     * enabled flag and a separate Boolean support flag below.
     */
    public abstract void setLLevel(@Nullable String lLevel);
    @Nullable
    public String getLLevel() {
        return mLLevel;
    }
    public abstract void setRLevel(@Nullable String rLevel);
    @Nullable
    public String getRLevel() {
        return mRLevel;
    }
    public abstract void setDLevel(@Nullable String dLevel);
    @Nullable
    public String getDLevel() {
        return mDLevel;
    }
    /**
     * This class ties no enabled flag to its level or support flag, so setting one leaves the
     * others as they were.
     */
    public abstract void setLLevelEnabled(@Nullable Boolean lLevelEnabled);
    @Nullable
    public Boolean getLLevelEnabled() {
        return mLLevelEnabled;
    }
    public abstract void setRLevelEnabled(@Nullable Boolean rLevelEnabled);
    @Nullable
    public Boolean getRLevelEnabled() {
        return mRLevelEnabled;
    }
    public abstract void setDLevelEnabled(@Nullable Boolean dLevelEnabled);
    @Nullable
    public Boolean getDLevelEnabled() {
        return mDLevelEnabled;
    }
    public abstract void setSupportLLevel(@Nullable Boolean supportLLevel);
    @Nullable
    public Boolean getSupportLLevel() {
        return mSupportLLevel;
    }
    public abstract void setSupportRLevel(@Nullable Boolean supportRLevel);
    @Nullable
    public Boolean getSupportRLevel() {
        return mSupportRLevel;
    }
    public abstract void setSupportDLevel(@Nullable Boolean supportDLevel);
    @Nullable
    public Boolean getSupportDLevel() {
        return mSupportDLevel;
    }
    /**
     * Stored like the other flags, with no link in this class to modifyBtNameIv or any other view.
     */
    public abstract void setSupportModifyBtName(@Nullable Boolean supportModifyBtName);
    @Nullable
    public Boolean getSupportModifyBtName() {
        return mSupportModifyBtName;
    }
    /**
     * The address and version are nullable strings with no format check in this class.
     */
    public abstract void setAddress(@Nullable String address);
    @Nullable
    public String getAddress() {
        return mAddress;
    }
    public abstract void setVersion(@Nullable String version);
    @Nullable
    public String getVersion() {
        return mVersion;
    }
    @NonNull
    public static DialogBleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers that have no
        // DataBindingComponent use this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogBleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under the given parent. With attachToRoot false, the parent only supplies
        // layout params and the caller must add the returned root itself.
        return ViewDataBinding.<DialogBleInfoBinding>inflateInternal(inflater, R.layout.dialog_ble_info, root, attachToRoot, component);
    }
    @NonNull
    public static DialogBleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogBleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout_ attributes from the XML are not applied, and the
        // returned root is left detached.
        return ViewDataBinding.<DialogBleInfoBinding>inflateInternal(inflater, R.layout.dialog_ble_info, null, false, component);
    }
    public static DialogBleInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogBleInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated dialog_ble_info layout.
        return (DialogBleInfoBinding)bind(component, view, R.layout.dialog_ble_info);
    }
}

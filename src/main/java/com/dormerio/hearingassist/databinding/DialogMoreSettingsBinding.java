/*
 * Declares the two seek bars and two labels of the settings dialog, together with four bindable
 * values: two integers and two support flags. Each setter is abstract, so a subclass decides
 * whether and how a value reaches the views. Each getter returns its protected field as it stands,
 * so it reads null until something assigns that field.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.dialog_more_settings. The four variables set the seek bar ranges and show or
 * hide their rows.
 */
public abstract class DialogMoreSettingsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatSeekBar seek;
    @NonNull
    public final AppCompatSeekBar seekSensitivity;
    @NonNull
    public final TextView tvSensitivity;
    @NonNull
    public final TextView tvVol;
    /**
     * Boxed types allow null, which is also the value before any setter runs. Callers that unbox
     * what the getters return must check for null first.
     */
    @Bindable
    protected Integer mBeepVol;
    @Bindable
    protected Integer mSensitivity;
    @Bindable
    protected Boolean mSupportBeepVol;
    @Bindable
    protected Boolean mSupportSensitivity;
    /**
     * Receives the four views after a subclass has located them. The local field count tells the
     * base how many observable objects it may watch.
     */
    protected DialogMoreSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatSeekBar seek,
        AppCompatSeekBar seekSensitivity,
        TextView tvSensitivity,
        TextView tvVol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seek = seek;
        this.seekSensitivity = seekSensitivity;
        this.tvSensitivity = tvSensitivity;
        this.tvVol = tvVol;
    }
    public abstract void setBeepVol(@Nullable Integer beepVol);
    @Nullable
    public Integer getBeepVol() {
        return mBeepVol;
    }
    public abstract void setSensitivity(@Nullable Integer sensitivity);
    @Nullable
    public Integer getSensitivity() {
        return mSensitivity;
    }
    public abstract void setSupportBeepVol(@Nullable Boolean supportBeepVol);
    @Nullable
    public Boolean getSupportBeepVol() {
        return mSupportBeepVol;
    }
    public abstract void setSupportSensitivity(@Nullable Boolean supportSensitivity);
    @Nullable
    public Boolean getSupportSensitivity() {
        return mSupportSensitivity;
    }
}

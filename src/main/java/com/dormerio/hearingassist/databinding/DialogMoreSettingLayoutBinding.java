/*
 * Exposes the music mode switch, the noise reduction row and the row's switch as final references
 * that callers use directly, because the layout declares no bindable variables.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

/**
 * View references for the music mode sheet: the music mode switch and the noise reduction row.
 */
public abstract class DialogMoreSettingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SwitchButton musicSwitch;
    @NonNull
    public final LinearLayout noiseReductionLL;
    @NonNull
    public final SwitchButton noiseReductionSwitch;
    /**
     * Receives views that the subclass has already located. The only subclass shown passes a local
     * field count of 0, so nothing is observed.
     */
    protected DialogMoreSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwitchButton musicSwitch,
        LinearLayout noiseReductionLL,
        SwitchButton noiseReductionSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicSwitch = musicSwitch;
        this.noiseReductionLL = noiseReductionLL;
        this.noiseReductionSwitch = noiseReductionSwitch;
    }
}

/*
 * Gives the activity that inflates the about screen typed access to its seven text views and to
 * its view model. The concrete binding finds the views, passes them to this constructor and
 * implements setViewModel. The getter here only returns what was stored last.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IAboutViewModel;

/**
 * Abstract base holding the views of R.layout.activity_about; the fields are set once in the constructor
 * and are never null.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final TextView companyProfile;
    @NonNull
    public final TextView contactUs;
    @NonNull
    public final TextView protocolOfPrivacy;
    @NonNull
    public final TextView protocolOfService;
    @NonNull
    public final TextView pushVersion;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView versionUpdate;
    /**
     * Null until setViewModel runs, because the concrete binding writes this field directly.
     */
    @Bindable
    protected IAboutViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable fields the binding watches, and the concrete
     * binding passes 0.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView companyProfile, TextView contactUs, TextView protocolOfPrivacy,
        TextView protocolOfService, TextView pushVersion, TextView tvVersion,
        TextView versionUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyProfile = companyProfile;
        this.contactUs = contactUs;
        this.protocolOfPrivacy = protocolOfPrivacy;
        this.protocolOfService = protocolOfService;
        this.pushVersion = pushVersion;
        this.tvVersion = tvVersion;
        this.versionUpdate = versionUpdate;
    }
    /**
     * The concrete binding stores the value without rebinding any view and without notifying
     * property observers.
     */
    public abstract void setViewModel(@Nullable IAboutViewModel viewModel);
    @Nullable
    public IAboutViewModel getViewModel() {
        return mViewModel;
    }
}

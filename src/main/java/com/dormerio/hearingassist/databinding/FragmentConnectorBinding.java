/*
 * Declares the connector fragment's views, including the enable icon, loading indicator, state and
 * hearing labels, the connect button, and the two mode rows with their guide video links. It also
 * declares one bindable view model. A subclass locates the views and passes them up in parameter
 * order, and it implements setViewModel. getViewModel returns whatever that setter last stored.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IConnectorViewModel;
import com.dormerio.hearingassist.widget.TextButton;
import com.dravetra.loading.LoadingView;

/**
 * Abstract base holding the views of R.layout.fragment_connector. titleBar is the included title
 * bar; the fields are set once in the constructor and are never null.
 */
public abstract class FragmentConnectorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivEnable;
    @NonNull
    public final LinearLayout llModelLayout;
    @NonNull
    public final LoadingView loading;
    @NonNull
    public final TextView professionalGuideVideo;
    @NonNull
    public final TextView rapidGuideVideo;
    /**
     * titleBar is typed only as View, so callers must cast it before using anything specific to
     * its widget class.
     */
    @NonNull
    public final View titleBar;
    @NonNull
    public final TextView tvBleState;
    @NonNull
    public final TextButton tvConnect;
    @NonNull
    public final TextView tvHearing;
    @NonNull
    public final TextView tvProfessional;
    @NonNull
    public final TextView tvRapid;
    /**
     * The view model is written only through setViewModel and may be null before it is set or
     * after null is passed.
     */
    @Bindable
    protected IConnectorViewModel mViewModel;
    /**
     * The eleven views arrive in alphabetical field order, not layout order, and each one is
     * assigned to its matching final field.
     */
    protected FragmentConnectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivEnable, LinearLayout llModelLayout, LoadingView loading, TextView professionalGuideVideo,
        TextView rapidGuideVideo, View titleBar, TextView tvBleState, TextButton tvConnect, TextView tvHearing,
        TextView tvProfessional, TextView tvRapid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEnable = ivEnable;
        this.llModelLayout = llModelLayout;
        this.loading = loading;
        this.professionalGuideVideo = professionalGuideVideo;
        this.rapidGuideVideo = rapidGuideVideo;
        this.titleBar = titleBar;
        this.tvBleState = tvBleState;
        this.tvConnect = tvConnect;
        this.tvHearing = tvHearing;
        this.tvProfessional = tvProfessional;
        this.tvRapid = tvRapid;
    }
    /**
     * The subclass decides what storing the view model triggers. Callers can also reach it through
     * setVariable with its binding id.
     */
    public abstract void setViewModel(@Nullable IConnectorViewModel viewModel);
    /**
     * Returns the stored view model, or null if none has been set.
     */
    @Nullable
    public IConnectorViewModel getViewModel() {
        return mViewModel;
    }
}

/*
 * Gives the company introduction screen typed access to its web page view, its loading progress
 * bar and its view model. The concrete binding passes both views in and implements setViewModel.
 * getViewModel returns the last stored value, and null before any.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.ICompanyIntroductionViewModel;

/**
 * Abstract base holding the views of R.layout.activity_company_introduction; the fields are set once in the constructor
 * and are never null.
 */
public abstract class ActivityCompanyIntroductionBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @Bindable
    protected ICompanyIntroductionViewModel mViewModel;
    /**
     * The views arrive in field-name order: progressBar first, then webView.
     */
    protected ActivityCompanyIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }
    /**
     * The concrete binding implements this as a plain store with no rebind.
     */
    public abstract void setViewModel(@Nullable ICompanyIntroductionViewModel viewModel);
    @Nullable
    public ICompanyIntroductionViewModel getViewModel() {
        return mViewModel;
    }
}

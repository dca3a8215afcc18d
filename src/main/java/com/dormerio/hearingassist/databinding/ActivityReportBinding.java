/*
 * Declares typed handles for the report screen's chart, its left and right value views, the modify
 * row and the export and modify buttons, plus the report view model variable. The subclass locates
 * the views, passes them to the constructor in parameter order, and implements setViewModel.
 * getViewModel returns what was last stored, or null before any set.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IReportViewModel;
import com.dormerio.hearingassist.widget.HearingAssistBrokenLine;
import com.dormerio.hearingassist.widget.ReportValueView;
import com.dormerio.hearingassist.widget.TextButton;

/**
 * Abstract base holding the views of R.layout.activity_report; the fields are set once in the constructor
 * and are never null.
 */
public abstract class ActivityReportBinding extends ViewDataBinding {
    @NonNull
    public final HearingAssistBrokenLine brokenLine;
    @NonNull
    public final LinearLayout llModify;
    @NonNull
    public final ReportValueView rvLeft;
    @NonNull
    public final ReportValueView rvRight;
    @NonNull
    public final TextButton tbExport;
    @NonNull
    public final TextButton tbModify;
    @Bindable
    protected IReportViewModel mViewModel;
    /**
     * Views are assigned by position. Swapping two arguments of the same type, such as rvLeft and
     * rvRight, would still compile but would swap the fields.
     */
    protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HearingAssistBrokenLine brokenLine, LinearLayout llModify, ReportValueView rvLeft,
        ReportValueView rvRight, TextButton tbExport, TextButton tbModify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brokenLine = brokenLine;
        this.llModify = llModify;
        this.rvLeft = rvLeft;
        this.rvRight = rvRight;
        this.tbExport = tbExport;
        this.tbModify = tbModify;
    }
    public abstract void setViewModel(@Nullable IReportViewModel viewModel);
    @Nullable
    public IReportViewModel getViewModel() {
        return mViewModel;
    }
}

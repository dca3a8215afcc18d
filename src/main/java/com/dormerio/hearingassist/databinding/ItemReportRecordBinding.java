/*
 * Abstract binding for a report row. It keeps the LocalReportRecord in mEntity, exposes it through
 * getEntity, and leaves setEntity to the subclass, which stores the record and schedules the
 * rebind.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.lite.LocalReportRecord;

/**
 * Binding for R.layout.item_report_record. It shows the title, time and earphone name of one
 * LocalReportRecord.
 */
public abstract class ItemReportRecordBinding extends ViewDataBinding {
    @Bindable
    protected LocalReportRecord mEntity;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ItemReportRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setEntity(@Nullable LocalReportRecord entity);
    @Nullable
    public LocalReportRecord getEntity() {
        return mEntity;
    }
}

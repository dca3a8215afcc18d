/*
 * Stand-in for the data-binding runtime's DataBinderMapper: turns a layout id or a root tag into a
 * binding. The app's com.dormerio.hearingassist.DataBinderMapperImpl extends it.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries this one builds on; they are asked when this one knows nothing. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

/*
 * Stand-in for the data-binding runtime's TextViewBindingAdapter: the text setter the generated
 * bindings call.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs, so a rebind does not reset the cursor or selection. */
    public static void setText(TextView view, CharSequence text) {
        // Compares characters only, so a Spanned text that differs from the shown one in its spans
        // alone is not set, unlike the library, which checks a Spanned text with its equals.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}

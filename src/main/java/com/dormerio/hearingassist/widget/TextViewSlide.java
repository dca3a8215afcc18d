/*
 * A TextView that always reports itself as focused.
 */
package com.dormerio.hearingassist.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewSlide extends AppCompatTextView {
    public TextViewSlide(Context context) {
        super(context);
    }

    public TextViewSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * TextView behaviour that depends on focus, such as marquee scrolling, then runs as though the
     * view has focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}

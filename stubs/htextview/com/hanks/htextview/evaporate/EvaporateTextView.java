/*
 * Stand-in for HTextView's EvaporateTextView: a TextView whose animateText shows the new text
 * rising into place while it fades in.
 */
package com.hanks.htextview.evaporate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EvaporateTextView extends TextView {
    public EvaporateTextView(Context context) {
        super(context);
    }

    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves and fades the whole text as one block over 300 ms, while HTextView animates each
     * character and lets the old text evaporate.
     */
    public void animateText(CharSequence text) {
        setText(text);
        animate().cancel();
        setAlpha(0f);
        setTranslationY(getTextSize() / 2);
        animate().alpha(1f).translationY(0f).setDuration(300).start();
    }
}

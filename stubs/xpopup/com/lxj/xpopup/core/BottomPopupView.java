/*
 * Stand-in for XPopup's BottomPopupView: a popup across the bottom of the window.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    int popupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    int popupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}

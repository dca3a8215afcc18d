/*
 * Stand-in for XPopup's CenterPopupView: a popup in the middle of the window, getMaxWidth() wide
 * when that is set.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    int popupGravity() {
        return Gravity.CENTER;
    }

    @Override
    int popupWidth() {
        return getMaxWidth() > 0 ? getMaxWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}

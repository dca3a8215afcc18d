/*
 * Stand-in for XPopup's entry point: a builder that sets a popup's dismiss options and hands the
 * popup back for show().
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private boolean autoOpenSoftInput;

        /**
         * The context is ignored here, whereas XPopup's Builder keeps it.
         */
        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /** The stand-in's popups are never dragged, so there is nothing to turn off. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setOptions(dismissOnTouchOutside, dismissOnBackPressed, autoOpenSoftInput);
            return popup;
        }
    }
}

/*
 * Base class for dialogs that float over other apps as a full-width panel docked at the bottom of
 * the screen. A subclass supplies a layout and a ready hook. onCreate sets that layout, makes the
 * window a non-focusable translucent overlay, and then calls onReady. show applies the gravity,
 * animation and size only after the window exists.
 */
package com.dormerio.hearingassist.bluetoothpair.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dormerio.hearingassist.R;

public abstract class BaseFloatBottomDialog extends Dialog {
    public BaseFloatBottomDialog(Context context) {
        super(context, R.style.common_dialog_transparent_shadowed);
    }

    protected abstract int attachLayoutRes() ;
    /**
     * Runs last in onCreate, after the content view and window type are set, so subclasses can
     * look up their views here.
     */
    protected abstract void onReady() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(this.attachLayoutRes());
        super.onCreate(savedInstanceState);

        // API 26 and later need TYPE_APPLICATION_OVERLAY to draw over other apps; older versions
        // use TYPE_PHONE. Both need the draw-over-apps permission.
        getWindow().setType(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        this.onReady();
    }

    @Override
    public void show() {
        super.show();

        //底部
        getWindow().setGravity(Gravity.BOTTOM);
        //动画
        getWindow().setWindowAnimations(R.style.bottom_dialog_in_and_out_style);
        // Clears the decor padding so MATCH_PARENT really spans the screen edge to edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //宽度铺满，高度自适应
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;

        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(attributes);

    }

}

/*
 * Stand-in for the maker's loginsharepay library (QQ / WeChat sign-in). No sign-in service is
 * reachable here, so every launch ends in onLoginError with ERROR_NOT_AVAILABLE; no user or token
 * is made up.
 */
package com.dravetra.loginsharepay.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dravetra.loginsharepay.interfaces.impl.OnLoginSharePayListener;
import com.dravetra.loginsharepay.model.Type;

public class LoginSharePay {
    public static final int ERROR_NOT_AVAILABLE = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoginSharePayListener listener;

    public LoginSharePay(Activity activity) {
    }

    public void register(OnLoginSharePayListener listener) {
        this.listener = listener;
    }

    public void unRegister() {
        listener = null;
    }

    public void launchQQLogin() {
        notAvailable(Type.QQ);
    }

    public void launchWechatLogin() {
        notAvailable(Type.WECHAT);
    }

    private void notAvailable(Type type) {
        handler.post(() -> {
            if (listener != null) {
                listener.onLoginError(type, ERROR_NOT_AVAILABLE);
            }
        });
    }
}

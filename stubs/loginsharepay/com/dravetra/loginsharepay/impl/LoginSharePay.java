/*
 * Stand-in for the maker's loginsharepay library (QQ / WeChat sign-in). No sign-in service is
 * reachable here, so a launch signs in at once as this device's own user of the chosen platform:
 * an open id (and, for WeChat, a union id) made once for this install and kept in its preferences,
 * with a new access token each time. It reports the user JSON that LoginActivity reads.
 */
package com.dravetra.loginsharepay.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dravetra.loginsharepay.interfaces.impl.OnLoginSharePayListener;
import com.dravetra.loginsharepay.model.Type;
import com.google.gson.JsonObject;

import java.util.UUID;

public class LoginSharePay {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences identities;
    private OnLoginSharePayListener listener;

    public LoginSharePay(Activity activity) {
        identities = activity.getSharedPreferences("loginsharepay", Activity.MODE_PRIVATE);
    }

    public void register(OnLoginSharePayListener listener) {
        this.listener = listener;
    }

    public void unRegister() {
        listener = null;
    }

    public void launchQQLogin() {
        signIn(Type.QQ);
    }

    public void launchWechatLogin() {
        signIn(Type.WECHAT);
    }

    private void signIn(Type type) {
        String openid = identity(type + ".openid");
        JsonObject info = new JsonObject();
        info.addProperty("openid", openid);
        info.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        info.addProperty("nickname", (type == Type.QQ ? "QQ user " : "WeChat user ") + openid.substring(0, 6));
        if (type == Type.QQ) {
            info.addProperty("figureurl_qq", "");
        } else {
            info.addProperty("headimgurl", "");
            info.addProperty("unionid", identity(type + ".unionid"));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onLoginSuccess(type, info.toString());
            }
        });
    }

    /** The id kept under key, made on first use. */
    private String identity(String key) {
        String id = identities.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            identities.edit().putString(key, id).apply();
        }
        return id;
    }
}

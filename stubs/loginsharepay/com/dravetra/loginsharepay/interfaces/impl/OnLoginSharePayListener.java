/*
 * Stand-in for the maker's loginsharepay library: hears how a third-party sign-in ended. info is
 * the service's user JSON.
 */
package com.dravetra.loginsharepay.interfaces.impl;

import com.dravetra.loginsharepay.model.Type;

public abstract class OnLoginSharePayListener {
    public abstract void onLoginSuccess(Type type, String info);

    public abstract void onLoginError(Type type, int errorCode);

    public abstract void onLoginCancel(Type type);
}

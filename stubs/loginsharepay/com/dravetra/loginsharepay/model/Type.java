/*
 * Stand-in for the maker's loginsharepay library: the third-party sign-in services.
 */
package com.dravetra.loginsharepay.model;

public enum Type {
    QQ,
    WECHAT
}

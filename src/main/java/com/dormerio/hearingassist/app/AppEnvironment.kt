package com.dormerio.hearingassist.app

import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.observerbus.ObserverBus

/**
 * Process-wide and mutable. It starts as null, so every reader must handle the case where it has
 * not been set yet.
 */
var userinfo : UserInfo?=null

@JvmName("assignUserinfo")
fun setUserinfo(info: UserInfo?) {
    userinfo = info
    // A cleared user is no longer handed to screens made later.
    if (info == null) ObserverBus.removeSticky(UserInfo::class.java)
}

@JvmName("readUserinfo")
fun getUserinfo(): UserInfo? = userinfo

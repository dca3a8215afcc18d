package com.dormerio.hearingassist.app

import com.dormerio.hearingassist.http.model.UserInfo

/**
 * Process-wide and mutable. It starts as null, so every reader must handle the case where it has
 * not been set yet.
 */
var userinfo : UserInfo?=null

@JvmName("assignUserinfo")
fun setUserinfo(info: UserInfo?) {
    userinfo = info
}

@JvmName("readUserinfo")
fun getUserinfo(): UserInfo? = userinfo

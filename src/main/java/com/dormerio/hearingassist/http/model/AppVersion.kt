/*
 * Holds one app release record as nullable strings, with every field null and __v zero until set.
 */
package com.dormerio.hearingassist.http.model

class AppVersion
{
    var AppId: String? = null
    var AppVersionNo: String? = null
    var PublishDescription: String? = null
    var PublishAt: String? = null
    var AndroidLink: String? = null
    var UpdateAt: String? = null
    var _id: String? = null
    var __v: Int = 0
}

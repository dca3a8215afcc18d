/*
 * Keeps a user's token, expires_in, nickname, mob and headimgurl as @Column fields of an @Table
 * class at @Version 3; additional has no @Column mark.
 */
package com.dormerio.hearingassist.http.model

import com.dravetra.onlite.annotation.Column
import com.dravetra.onlite.annotation.Table
import com.dravetra.onlite.annotation.Version

@Table
@Version(3)
class UserInfo{
    @Column
    var token:String?=null
    @Column
    var expires_in:Int?=null
    @Column
    var nickname:String?=null
    @Column
    var mob:String?=null
    @Column
    var headimgurl:String?=null
    var additional:Int = 0
}

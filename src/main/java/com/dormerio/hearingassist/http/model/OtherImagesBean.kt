/*
 * Pairs an id and tit with an image link; printing gives toJson output.
 */
package com.dormerio.hearingassist.http.model

import com.dormerio.hearingassist.helper.toJson

data class OtherImagesBean(var id:Int?=null,var tit:String?=null, var imgLink:String?=null) {
    override fun toString(): String = toJson()
}

/*
 * Has the same three image links as TWSImages, plus a numeric id and an Online integer, all
 * nullable; printing gives toJson output.
 */
package com.dormerio.hearingassist.http.model

import com.dormerio.hearingassist.helper.toJson

data class TWSImagesBean(
    var id:Int? =null,
    var _id:String?=null,
    var Online:Int? =null,
    var LeftHeadPhoneImageLink:String?=null,
    var RightHeadPhoneImageLink:String?=null,
    var ChargeBinImageLink:String?=null
) {
    override fun toString(): String = toJson()
}

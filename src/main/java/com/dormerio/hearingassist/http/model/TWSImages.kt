/*
 * Holds ChargeBin, left and right headphone image links plus _id; printing gives toJson output.
 */
package com.dormerio.hearingassist.http.model

import com.dormerio.hearingassist.helper.toJson

/**
 * TWS产品所需要的图片数据
 */
data class TWSImages(var ChargeBinImageLink:String?=null,var LeftHeadPhoneImageLink:String?=null,var RightHeadPhoneImageLink:String?=null,var _id:String?=null) {
    override fun toString(): String = toJson()
}

/*
 * Describes one firmware release; every field is nullable and defaults to null, so a partly filled
 * record can still be built.
 */
package com.dormerio.hearingassist.http.model

import com.dormerio.hearingassist.helper.toJson

data class FirmwareVersion(
    var id:Int?=null,
    var _id:String?=null,
    var FirmwareId:String?=null,
    var FirmwareVersionNo:String?=null,
    var PublishDescription:String?=null,
    var PublishAt:String?=null,
    var FirmwareLink:String?=null,
    var UpdateAt:String?=null,
    var __v:Int?=null
) {
    /**
     * Printing an instance gives the toJson helper's output instead of the data-class default
     * text.
     */
    override fun toString(): String = toJson()
}

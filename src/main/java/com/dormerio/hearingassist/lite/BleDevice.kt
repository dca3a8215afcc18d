/*
 * Describes one hearing product: names, the BLE UUIDs used to find and talk to it, flags, links,
 * and image and firmware lists. Each field carries both a column mapping for the ble_device table
 * and a JSON key, so one instance can be parsed from JSON and kept as a row.
 */
package com.dormerio.hearingassist.lite

import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.http.model.FirmwareVersion
import com.dormerio.hearingassist.http.model.OtherImagesBean
import com.dormerio.hearingassist.http.model.TWSImagesBean
import com.dravetra.onlite.annotation.Column
import com.dravetra.onlite.annotation.Table
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Table("ble_device")
data class BleDevice(
    @Column
    var id: Int? = null,
    @Column
    var `_id`: String? = null,
    @Column
    @SerializedName("ProductName")
    var productName: String? = null,
    @Column
    var ProductScheme: String? = null,
    @Column
    var ProductModel: String? = null,
    @Column
    @SerializedName("ProductSearchUuid")
    var productSearchUuid: String? = null,
    @Column
    @SerializedName("ProductServiceUuid")
    var productServiceUuid: String? = null,
    @Column
    @SerializedName("ProductReadUuid")
    var productReadUuid: String? = null,
    @Column
    @SerializedName("ProductWriteUuid")
    var productWriteUuid: String? = null,
    @Column
    var ProductSPPUuid: String? = null,
    @Column
    @SerializedName("ProductAppName")
    var productAppName: String? = null,
    @Column
    var CreateAt: String? = null,
    @Column
    var UpdateAt: String? = null,
    @Column
    var __v: Int? = null,
    @Column
    var Description: String? = null,
    @Column
    var IsFirmwareUpdate: Boolean? = null,
    @Column
    var IsTWS: Boolean? = null,
    @Column
    var IsMFICertification: Boolean? = null,
    @Column
    var IsPublish: Boolean? = null,
    @Column
    @SerializedName("Name")
    var name: String? = null,
    @Column
    var ProductDesc: String? = null,
    @Column
    @SerializedName("ProductImageLink")
    var productImageLink: String? = null,
    @Column
    @SerializedName("ProductManualLink")
    var productManualLink: String? = null,
    @Column
    var HeadsetType: Int? = null,
    @Column
    var Note: String? = null,
    @Column
    var MallLink: String? = null,
    @Column
    @SerializedName("Series")
    var series: List<Int>? = null,
    @Column
    var FirmwareVersion: List<FirmwareVersion>? = null,
    @Column
    var TWSImages: List<TWSImagesBean>? = null,
    @Column
    var otherImages: List<OtherImagesBean>? = null
) : Serializable {
    // Replaces the generated data-class string with the project's toJson helper, so logging or
    // concatenating a device goes through that helper.
    override fun toString(): String = toJson()
}

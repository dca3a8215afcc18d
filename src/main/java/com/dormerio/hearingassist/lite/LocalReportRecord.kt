/*
 * A stored report record that pairs a local id with a remote id and holds device, data, title and
 * time fields. It formats its local time and converts itself into ReportValue.
 */
package com.dormerio.hearingassist.lite

import com.dormerio.hearingassist.helper.toTime
import com.dormerio.hearingassist.http.model.ReportValue
import com.dravetra.onlite.annotation.Column
import com.dravetra.onlite.annotation.NotNull
import com.dravetra.onlite.annotation.Table
import com.dravetra.onlite.annotation.Unique
import com.dravetra.onlite.annotation.Version

@Table("local_report_records")
@Version(5)
class LocalReportRecord {
    @Column(name = "remote_record_id")
    var remote_id: String? = null

    @Column(name = "local_record_id")
    @NotNull
    @Unique
    var local_id: String? = null

    @Column(name = "bluetooth_name")
    var bluetoothName: String? = null

    @Column(name = "bluetooth_mac")
    var bluetoothMac: String? = null

    @Column(name = "data_left")
    var data_left: List<Int>? = null

    @Column(name = "data_right")
    var data_right: List<Int>? = null

    @Column(name = "data_version")
    var ble_version: String? = null

    @Column(name = "title")
    var title: String? = null

    @Column(name = "remote_modify_time")
    var remote_modify_time: Long? = null

    @Column(name = "local_modify_time")
    var local_modify_time: Long? = null

    @Column(name = "user_phone")
    var phone: String? = null


    /**
     * The stored time is multiplied by 1000 before toTime formats it, so 1700000000 reaches toTime
     * as 1700000000000; a null time is formatted as 0.
     */
    fun time(): String {
        return (local_modify_time ?: 0L).times(1000).toTime()
    }

    /**
     * Copies fields one by one. local_modify_time and title must be set, because !! throws
     * NullPointerException on either being null; other nulls pass through.
     */
    fun toReportValue() = ReportValue().also {
        it.id = local_id
        it.cloudId = remote_id
        it.dateTemp = local_modify_time!!
        it.name = title!!
        it.headPhoneName = bluetoothName
        it.headPhoneMac = bluetoothMac
        it.dataVersion = ble_version
        it.leftData = data_left
        it.rightData = data_right
    }
}

/*
 * Carries one hearing test report (title, headset name and MAC, firmware version, left and right
 * ear integer lists) and turns it into a LocalReportRecord.
 */
package com.dormerio.hearingassist.http.model

import com.dormerio.hearingassist.lite.LocalReportRecord

class ReportValue {
        var id: String? = null
        var cloudId: String? = null
        var dateTemp:Long = 0

    //标题
        var name: String? = null

    //耳机名字
        var headPhoneName: String? = null
    //耳机MAC
        var headPhoneMac: String? = null

    //固件版本
        var dataVersion: String? = null

    //左耳数据
        var leftData : List<Int>? =null
    //右耳数据
        var rightData : List<Int>? =null

        /**
         * Copies each field across one to one: id becomes local_id and cloudId becomes remote_id.
         */
        fun toLocalReportRecord(): LocalReportRecord {
                val record = LocalReportRecord()
                record.local_id = id
                record.remote_id = cloudId
                // The single dateTemp, 0 unless set, fills both the local and the remote modify
                // time.
                record.local_modify_time = dateTemp
                record.remote_modify_time = dateTemp
                record.title = name
                record.bluetoothName = headPhoneName
                record.bluetoothMac = headPhoneMac
                record.ble_version = dataVersion
                // The record gets these same list objects, so it shares them with this value.
                record.data_left = leftData
                record.data_right = rightData
                return record
        }
}

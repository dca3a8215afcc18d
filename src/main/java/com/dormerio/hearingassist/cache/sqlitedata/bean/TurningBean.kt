/*
 * Mutable holder whose fields default to 0 and null until a row is copied in.
 */
package com.dormerio.hearingassist.cache.sqlitedata.bean

/**
 * One tuningRecord row.
 */
class TurningBean {
    var id: Int = 0
    var fileName: String? = null
    var deviceName: String? = null
    var time: String? = null
    var data_left: String? = null
    var data_right: String? = null
}

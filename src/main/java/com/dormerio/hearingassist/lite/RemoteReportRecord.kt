/*
 * Holds a record's id and value strings, both null until set.
 */
package com.dormerio.hearingassist.lite

/**
 * One report as the server lists it: its server id and the ReportValue JSON as a string.
 */
class RemoteReportRecord {
    var id: String? = null
    var value: String? = null
}

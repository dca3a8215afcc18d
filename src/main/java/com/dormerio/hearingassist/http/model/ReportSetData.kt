/*
 * Groups a mob value with a list of RemoteReportRecord entries, both nullable.
 */
package com.dormerio.hearingassist.http.model

import com.dormerio.hearingassist.lite.RemoteReportRecord

class ReportSetData {
    var mob: String? = null
    var list: List<RemoteReportRecord>? = null
}

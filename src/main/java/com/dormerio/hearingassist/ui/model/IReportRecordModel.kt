/*
 * Operations on locally stored LocalReportRecord entries: renaming a record, reloading the record
 * list and deleting a single record.
 */
package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * 历史报告模型接口定义
 * @package com.dormerio.hearingassist.ui.model
 * @fileName IReportRecordModel
 */
interface IReportRecordModel : IBaseModel {
    fun modifyRecordName(record: LocalReportRecord, where: LocalReportRecord, entity: LocalReportRecord)
    fun refreshRecordList()
    fun deleteRecord(record: LocalReportRecord)
}

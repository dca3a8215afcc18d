package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 听力报告
 */
interface IReportRecordViewModel: IBaseViewModel {
    // 获取报告记录
    fun reportRecord(records: MutableList<LocalReportRecord>)
    // 刷新记录列表
    fun refreshRecordList()
    // 修改报告记录名称
    fun modifyRecordName(record: LocalReportRecord, name: String)
    // 删除报告记录
    fun deleteRecord(record: LocalReportRecord)

    //修改记录名称的状态
    fun modifyRecordNameState(record: LocalReportRecord, success: Boolean)
    //删除听力记录的状态
    fun deleteRecordState(record: LocalReportRecord, success: Boolean)
}

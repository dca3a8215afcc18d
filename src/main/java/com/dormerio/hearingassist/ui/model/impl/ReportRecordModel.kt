/*
 * Renames, deletes and lists locally stored report records away from the main thread and returns
 * results to the view model on the main thread. Each method wraps a LocalReportRecordLite accessor
 * in an Observable, does its database work in map and doOnNext steps on a new thread, and
 * subscribes into the shared disposable. A return of -1 from the accessor counts as failure.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.lite.LocalReportRecordLite
import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IReportRecordModel
import com.dormerio.hearingassist.ui.viewmodel.IReportRecordViewModel
import com.dravetra.onlite.OnLiteFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportRecordModel(viewModel: IReportRecordViewModel) :
    BaseModel<IReportRecordViewModel>(viewModel), IReportRecordModel {

    override fun modifyRecordName(
        record: LocalReportRecord,
        where: LocalReportRecord,
        entity: LocalReportRecord
    ) {
        // OnLiteFactory.create runs here on the calling thread when just is built. Only the later
        // steps move to the new thread.
        Observable.just(OnLiteFactory.create(LocalReportRecordLite::class.java))
            .map {
                it.updata(entity, where)
            }
            .map {
                // Any value other than -1 counts as success, including 0.
                it != -1
            }
            .doOnNext {
                if (it) record.title = entity.title
            }
            .doOnNext {
                // Stored in seconds, so 1700000000123 ms becomes 1700000000.
                if (it) record.local_modify_time = System.currentTimeMillis() / 1000
            }
            .doOnNext {
                // The whole in-memory record, now carrying the new title and time, is written back
                // and matched only by local_id.
                if (it) {
                    OnLiteFactory.create(LocalReportRecordLite::class.java)
                        .updata(record, LocalReportRecord().apply {
                            this.local_id = record.local_id
                        })
                }
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDisposable(disposable) {
                viewModel.modifyRecordNameState(record, it)
            }
    }

    override fun deleteRecord(record: LocalReportRecord) {
        Observable.just(OnLiteFactory.create(LocalReportRecordLite::class.java))
            .map {
                // Matches by local_id alone, whatever other fields record holds.
                it.delete(LocalReportRecord().apply { this.local_id = record.local_id })
            }
            .map {
                it != -1
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDisposable(disposable) {
                viewModel.deleteRecordState(record, it)
            }
    }

    override fun refreshRecordList() {
        Observable.just(OnLiteFactory.create(LocalReportRecordLite::class.java))
            .map {
                // Passes no condition and names local_modify_time as the column, which is the
                // field modifyRecordName stamps on each rename.
                it.select(null, "local_modify_time", false)
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDisposable(disposable) {
                viewModel.reportRecord(it)
            }
    }
}

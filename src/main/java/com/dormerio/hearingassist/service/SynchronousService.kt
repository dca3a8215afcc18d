/*
 * Synchronizes the logged-in user's locally stored report records with the server on the
 * IntentService worker thread. An intent asks either for a full sync, which reconciles every local
 * row against the server's list, or for a single record named by local id and an optional remote
 * id. Local rows are read and written through OnLite's LocalReportRecordLite, matched by local_id.
 * Network calls go through the Api client with the user's token and complete asynchronously, with
 * their subscriptions collected in one shared CompositeDisposable. When a record exists on both
 * sides, modification times decide which copy wins.
 */
package com.dormerio.hearingassist.service

import android.app.IntentService
import android.content.Intent

import com.dormerio.hearingassist.app.userinfo
import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.helper.httpSubscribe
import com.dormerio.hearingassist.helper.toEntity
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.lite.LocalReportRecordLite
import com.dormerio.hearingassist.lite.RemoteReportRecord
import com.dormerio.hearingassist.http.model.ReportValue
import com.dravetra.onlite.OnLiteFactory
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * 描述： 将本地数据同步到服务器
 */
class SynchronousService : IntentService(UpdateService::class.java.simpleName) {

    /**
     * Intent extra keys read by onHandleIntent.
     */
    companion object {
        const val SYNCHRONOUS = "doSynchronous"
        const val LOCAL_REPORT_ID = "LOCAL_REPORT_ID"
        const val REMOTE_REPORT_ID = "REMOTE_REPORT_ID"
    }

    /**
     * Every request started by this service adds its subscription to this container.
     */
    val disposable = CompositeDisposable()
    override fun onHandleIntent(intent: Intent?) {
        // Every later step dereferences userinfo with !!, so nothing runs without a logged-in
        // user.
        if(userinfo ==null )return
        intent?.let {
            // A true SYNCHRONOUS extra selects the full sync. Otherwise LOCAL_REPORT_ID must be
            // present, because the !! throws if it is missing, while REMOTE_REPORT_ID may be null.
            if (it.getBooleanExtra(SYNCHRONOUS, false)) {
                Logger.t("http").v("doSynchronousAll")
                doSynchronousAll()
            } else {
                Logger.t("http").v("doSynchronous")
                val localId = it.getStringExtra(LOCAL_REPORT_ID)!!
                val remoteId = it.getStringExtra(REMOTE_REPORT_ID)
                doSynchronous(localId, remoteId)
            }
        }
    }

    /**
     * Records of the current user and records with neither phone nor remote_id are kept; the latter
     * are assigned the current user's phone. Every other record is deleted from the local table and
     * left out of the result.
     */
    private fun resetLocalReportRecord(records: List<LocalReportRecord>): List<LocalReportRecord> {
        val returns = ArrayList<LocalReportRecord>()
        for (r in records) {
            // For example, a row with phone null and remote_id "5" is deleted, while a row with
            // both null is claimed by the current user.
            if ((null == r.phone && null == r.remote_id) || r.phone == userinfo!!.mob) {
                r.phone = userinfo!!.mob!!
                returns.add(r)
                val lite = OnLiteFactory.create(LocalReportRecordLite::class.java)
                val where = LocalReportRecord()
                where.local_id = r.local_id
                lite.updata(r, where)
            } else {
                val lite = OnLiteFactory.create(LocalReportRecordLite::class.java)
                val del = LocalReportRecord()
                del.local_id = r.local_id
                lite.delete(del)
            }
        }
        return returns
    }

    private fun doSynchronousAll() {
        val records = OnLiteFactory.create(LocalReportRecordLite::class.java).select(null)
        val r = resetLocalReportRecord(records)
        // Every server record is added to s in the subscriber. doOnComplete runs only after all
        // onNext calls, so a local id missing from s by then is not on the server.
        val s = ArrayList<LocalReportRecord>()
        // Responses with a nonzero errorcode or a null list emit nothing. Each remote item's JSON
        // value is parsed into a ReportValue, tagged with the server id as cloudId, converted to a
        // local record and stamped with the user's phone.
        val observable = HttpClient.create(Api::class.java).queryData(userinfo!!.token!!)
                .filter { it.errorcode == 0 }
                .map { it.data }
                .filter { it.list != null }
                .map { it.list }
                .flatMap { Observable.fromArray<RemoteReportRecord>(*it.toTypedArray()) }
                .map { toEntity(it.value!!, ReportValue::class.java).apply { this.cloudId = it.id } }
                .map { it.toLocalReportRecord() }
                .doOnNext { it.phone = userinfo!!.mob!! }
                .doOnComplete {               //同步所有记录
                    //删除服务器已经删掉的记录，插入需要更新的
                    loop@ for (re in r) {
                        var exist = false
                        for (rs in s) {
                            if (re.local_id == rs.local_id) {
                                exist = true
                            }
                        }
                        // A local row that is missing from the server but already has a remote_id
                        // was removed on the server, so the local copy is deleted.
                        if (!exist) {
                            if (re.remote_id != null && re.remote_id!!.length > 0) {
                                deleteLocal(re)
                                continue@loop
                            }
                        }
                        // A local row that is missing from the server and was never uploaded is
                        // pushed as a new server record.
                        if (!exist && (re.remote_id == null || re.remote_id!!.length == 0)) {
                            insertLocal2Remote(re)
                        }
                    }

                }
        observable.subscribeWithDisposable(disposable) { remote: LocalReportRecord ->
            Logger.t("http").v("remote:${remote.toJson()}")
            //服务器有/更新服务器的数据
            var exist = false
            for (it in r) {
                if (it.local_id == remote.local_id) {
                    exist = true
                    // If the local time is 100 and the remote time is 120, the server copy
                    // overwrites the local one. If the local time is 130, the local copy is
                    // pushed. Equal times change nothing.
                    if (it.local_modify_time!! < remote.remote_modify_time!!) {
                        synchronousRemote2Local(remote)
                    } else if (it.local_modify_time!! > remote.remote_modify_time!!) {
                        synchronousLocal2Remote(it)
                    }
                }


            }
            //服务器有/本地没有/插入本地
            s.add(remote)
            // A server record whose local_id matches no kept local row is inserted locally.
            if (!exist) {
                insertRemote2Local(remote)
            }

        }
    }


    private fun doSynchronous(localId: String, remoteId: String?) {
        val db = OnLiteFactory.create(LocalReportRecordLite::class.java)
        val s = LocalReportRecord()
        s.local_id = localId
        val records = db.select(s)
        // No local row means the record was deleted locally. The server copy is deleted only if a
        // remote id was supplied.
        if (records.isEmpty()) {
            if (remoteId == null) {
                Logger.t("http").v("本地删除的数据，服务器上没有，不做任何处理 localId:$localId")
                return
            }
            deleteRemote(remoteId)
        } else {
            val r = records[0]
            // An empty or null remote_id means the record has never been uploaded.
            if (r.remote_id == null || r.remote_id!!.length == 0) {
                insertLocal2Remote(r)
            } else {
                //有/更新
                synchronousLocal2Remote(r)
            }
        }
    }

    private fun synchronousLocal2Remote(r: LocalReportRecord) {
        // Pushes over the existing remote_id. When the callback fires, remote_modify_time is set
        // to the current time in seconds and the row is rewritten by local_id.
        val observable = HttpClient.create(Api::class.java).pushData(userinfo!!.token!!, r.toReportValue().toJson(), r.remote_id!!)
        observable.subscribeWithDisposable(this.disposable) {
            r.remote_modify_time = System.currentTimeMillis() / 1000
            val lite = OnLiteFactory.create(LocalReportRecordLite::class.java)
            val clu = LocalReportRecord()
            clu.local_id = r.local_id
            lite.updataOrInsert(r, clu)
            Logger.t("http").v("更新服务器数据:${r.local_id}")
        }

    }

    private fun synchronousRemote2Local(r: LocalReportRecord) {
        val lite = OnLiteFactory.create(LocalReportRecordLite::class.java)
        val clu = LocalReportRecord()
        clu.local_id = r.local_id
        // Overwrites the local row that has the same local_id with the server version, or inserts
        // it if no such row exists.
        lite.updataOrInsert(r, clu)
        Logger.t("http").v("更新本地数据:${r.local_id}")
    }

    private fun insertRemote2Local(r: LocalReportRecord) {
        // Copying the remote time makes both times equal, so the next full sync leaves this record
        // alone.
        r.local_modify_time = r.remote_modify_time
        OnLiteFactory.create(LocalReportRecordLite::class.java).insert(r)
        Logger.t("http").v("本地插入数据:${r.local_id}")
    }


    private fun deleteRemote(remoteId: String) {
        // The callback only logs, because the local row is already gone.
        HttpClient.create(Api::class.java).delData(userinfo!!.token!!, remoteId).httpSubscribe(this.disposable) { aBoolean, _, _ ->
            Logger.t("http").v("删除服务器数据ID:$remoteId")
        }
    }

    private fun deleteLocal(it: LocalReportRecord) {
        // Unlike the deletions in resetLocalReportRecord, the whole record is passed as the match
        // object.
        OnLiteFactory.create(LocalReportRecordLite::class.java).delete(it)
    }

    /**
     * Pushes with remote id "0", the same call that synchronousLocal2Remote uses with a real id.
     * On success, the id from the response is stored on the local row.
     */
    private fun insertLocal2Remote(r: LocalReportRecord) {
        //服务器没有 增加
        HttpClient.create(Api::class.java).pushData(userinfo!!.token!!, r.toReportValue().toJson(), "0").httpSubscribe(disposable) { state, _, data ->
            if (state) {
                // Once remote_id is set, later syncs take the update path instead of inserting the
                // record again.
                r.remote_id = data!!.id!!.toString()
                r.remote_modify_time = System.currentTimeMillis() / 1000
                val lite = OnLiteFactory.create(LocalReportRecordLite::class.java)
                val clu = LocalReportRecord()
                clu.local_id = r.local_id
                lite.updataOrInsert(r, clu)
                Logger.t("http").v("增加服务器数据ID:${r.remote_id}")
            }
        }
    }


}

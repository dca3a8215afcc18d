/*
 * Downloads an APK described by a JSON-encoded Version passed in the intent, then opens the system
 * installer on the downloaded file. The extra is parsed into a Version, its link goes to the Api
 * download call, and the subscription is collected in the shared CompositeDisposable. The result
 * is re-emitted on the main thread before the install activity starts.
 */
package com.dormerio.hearingassist.service

import android.app.IntentService
import android.content.Intent
import androidx.core.content.FileProvider
import com.dormerio.hearingassist.constant.EXTRA_UPDATE
import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.helper.mainSubscribe
import com.dormerio.hearingassist.helper.toEntity
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.http.model.Version
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class UpdateService : IntentService(UpdateService::class.java.simpleName) {

    /**
     * Holds every download subscription so that onDestroy can dispose of them together.
     */
    private var disposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            // version info serialized as JSON
            val extra = it.getStringExtra(EXTRA_UPDATE)!!
            val version = extra.toEntity(Version::class.java)
            Logger.v("开始下载Apk:${version.appLinkAddress}")
            // A null appLinkAddress is passed on as an empty string, so the request is still
            // issued.
            HttpClient.create(Api::class.java)
                .download(version.appLinkAddress ?: "")
                .subscribeWithDisposable(disposable) {
                    Observable.just(it)
                        .mainSubscribe {
                            Logger.v("准备安装Apk")
                            // NEW_TASK is required because the activity is started from a Service
                            // context, and the read-URI grant lets the installer open the content
                            // URI that FileProvider builds for the file.
                            startActivity(Intent(Intent.ACTION_VIEW)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                .setDataAndType(FileProvider.getUriForFile(this, "com.dormerio.hearingassist", it), "application/vnd.android.package-archive")
                            )
                        }
                }
        }
    }
}

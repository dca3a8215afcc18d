/*
 * Runs two independent Rx chains when the model becomes ready and adds both subscriptions to the
 * shared disposable. The first fetches the server's version list and passes the entry for a fixed
 * app name to the view model only if it is newer than the installed build. The second reads the
 * stored user record, checks its token with the server, and clears the store and posts
 * TokenInvalidEvent when the token is invalid. When the token is valid, it publishes the user,
 * refreshes the token and then starts the synchronous service.
 */
package com.dormerio.hearingassist.ui.model.impl

import android.content.Intent
import com.dormerio.hearingassist.BuildConfig
import com.dormerio.hearingassist.app.setUserinfo
import com.dormerio.hearingassist.helper.compareUpperVersion
import com.dormerio.hearingassist.helper.mainSubscribe
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.ApiURL
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.http.model.UserInfoLite
import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.observerbus.event.TokenInvalidEvent
import com.dormerio.hearingassist.service.SynchronousService
import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IMainModel
import com.dormerio.hearingassist.ui.viewmodel.IMainViewModel
import com.dravetra.onlite.OnLiteFactory
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @ClassName MainModel
 */
class MainModel(viewModel: IMainViewModel) : BaseModel<IMainViewModel>(viewModel), IMainModel {
    /**
     * Both chains start here together, and neither waits for the other.
     */
    override fun onReady() {
        // get version
        val versionObservable = HttpClient
                .create(Api::class.java)
                .version(ApiURL.URL_FULL_VERSION)
                .flatMap { Observable.fromArray(*it.toTypedArray()) }
                .filter { it.appName == "漫步者辅听" }
                .take(1)
        // take(1) means only the first list entry with the matching appName is compared. The
        // installed version is the build's versionName, and a null appVersion throws.
        mainSubscribe(versionObservable, disposable) { version: Version ->
            // only offer a version newer than the installed one
            val result = if (version.appVersion!!.compareUpperVersion(BuildConfig.VERSION_NAME.lowercase().replace("v", ""))) {
                // This is reached only when compareUpperVersion returns true. The build name is
                // lowercased and every "v" is removed before the comparison, so a versionName of
                // "V1.2.0" is compared as "1.2.0".
                Logger.t("version").json(version.toJson())
                version
            } else null
            // A null result means the view model is never called, so it hears only about newer
            // versions.
            if (result != null) viewModel.version(result)
        }

        // get token
        val tokenObservable =
            Observable.just(UserInfoLite::class.java)
                    .map { OnLiteFactory.create(it) }
                    .map { it.select(null) }
                    .filter { it.isNotEmpty() }
                    .map { it[0] }
                    .flatMap {
                        // This runs only when the store holds at least one row, and it uses the
                        // first row's token. A nonzero errorcode or null data then ends the chain
                        // silently.
                        HttpClient.create(Api::class.java)
                                .checkToken(it.token!!)
                    }
                    .filter { it.errorcode == 0 }
                    .filter { it.data != null }
                    .map { it.data!! }
                    .doOnNext {
                        if (!it.isValid())
                            // The stored rows are deleted before the event is posted. The filter
                            // below then stops the chain, so no refresh happens.
                            OnLiteFactory.create(UserInfoLite::class.java)
                                    .delete(null)
                                    .also {
                                        ObserverBus.post(TokenInvalidEvent())
                                    }
                    }
                    .filter { it.isValid() }
                    .map { UserInfoLite::class.java }
                    .map { OnLiteFactory.create(it) }
                    .map { it.select(null) }
                    .filter { it.isNotEmpty() }
                    .map { it[0] }
                    .doOnNext { setUserinfo(it);ObserverBus.postSticky(it) }
                    .flatMap {
                        // The refresh happens after setUserinfo and the sticky post, so
                        // subscribers already see the user.
                        HttpClient.create(Api::class.java)
                                .refreshToken(it.token!!)
                    }
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
        // The chain subscribes on a new thread and observes on the main thread, so this handler
        // runs on the main thread.
        mainSubscribe(tokenObservable, disposable) {
            Logger.v("refresh token :" + it.errorcode)
            // The service starts whatever errorcode the refresh reply carries.
            context().startService(Intent(context(), SynchronousService::class.java)
                    .putExtra("doSynchronous", true))
        }
    }
}

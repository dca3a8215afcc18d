/*
 * Runs the account actions for IMoreViewModel: logout, logoff and token refresh. Each one builds
 * an RxJava chain and passes it to httpMainSubscribe or mainSubscribe along with the disposable it
 * gets from BaseModel. Logout and logoff send the held user's token to Api. When errorcode is 0
 * they delete every stored UserInfoLite row, then report success to viewModel. refreshToken checks
 * the stored token with the server. It either clears storage and posts TokenInvalidEvent, or
 * re-publishes the stored user and requests a refresh.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.app.userinfo
import com.dormerio.hearingassist.helper.httpMainSubscribe
import com.dormerio.hearingassist.helper.mainSubscribe
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.http.model.UserInfoLite
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.observerbus.event.TokenInvalidEvent
import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IMoreModel
import com.dormerio.hearingassist.ui.viewmodel.IMoreViewModel
import com.dravetra.onlite.OnLiteFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MoreModel(viewModel: IMoreViewModel) : BaseModel<IMoreViewModel>(viewModel), IMoreModel {
    override fun logout() {
        // Throws before any request if no user or token is held. The stored user is deleted only
        // when the server accepts the request, before viewModel hears.
        httpMainSubscribe(
            HttpClient.create(Api::class.java).logout(userinfo!!.token!!)
                .doOnNext { if (it.errorcode == 0) OnLiteFactory.create(UserInfoLite::class.java).delete(null) },
            disposable
        ) { success, _: String, _: Any? ->
            viewModel.logoutResult(success)
        }
    }

    /**
     * Works like logout but calls the logoff endpoint and reports through logoffResult. It also
     * throws if userinfo or its token is null.
     */
    override fun logoff() {
        httpMainSubscribe(
            HttpClient.create(Api::class.java).logoff(userinfo!!.token!!)
                .doOnNext { if (it.errorcode == 0) OnLiteFactory.create(UserInfoLite::class.java).delete(null) },
            disposable
        ) { success, _: String, _: Any? ->
            viewModel.logoffResult(success)
        }
    }

    /**
     * 刷新token
     * 判断本地token是否过期，未过期则直接刷新，已过期则重新登录，清数据
     */
    override fun refreshToken() {
        // Each filter ends the chain silently, so no stored user, a nonzero errorcode or null data
        // means no refresh request is sent. The result callback is empty.
        mainSubscribe(
            Observable.just(UserInfoLite::class.java)
                .map { OnLiteFactory.create(it) }
                .map { it.select(null) }
                .filter { it.isNotEmpty() }
                .map { it[0] }
                .flatMap { HttpClient.create(Api::class.java).checkToken(it.token!!) }
                .filter { it.errorcode == 0 }
                .filter { it.data != null }
                .map { it.data!! }
                .doOnNext {
                    // An invalid token wipes the stored users and posts TokenInvalidEvent. The
                    // filter after this step then stops the chain before any refresh.
                    if (!it.isValid()) {
                        OnLiteFactory.create(UserInfoLite::class.java).delete(null)
                        ObserverBus.post(TokenInvalidEvent())
                    }
                }
                .filter { it.isValid() }
                .map { UserInfoLite::class.java }
                .map { OnLiteFactory.create(it) }
                .map { it.select(null) }
                .filter { it.isNotEmpty() }
                .map { it[0] }
                .doOnNext {
                    // The user is read from the store again after validation. It becomes the
                    // global userinfo and is posted sticky before its token is sent to
                    // refreshToken.
                    userinfo = it
                    ObserverBus.postSticky(it)
                }
                .flatMap { HttpClient.create(Api::class.java).refreshToken(it.token!!) }
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()),
            disposable
        ) {}
    }
}

/*
 * Sends password or code login, verification and third-party login requests through the Api
 * interface. Each outcome goes to a view model callback through httpMainSubscribe as a success
 * flag, message and data, and all requests share the disposable inherited from BaseModel. Login
 * responses are stored locally first: the UserInfoLite store gets delete(null) and then an insert
 * of the returned user data.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.helper.httpMainSubscribe
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.ILoginModel
import com.dormerio.hearingassist.ui.viewmodel.ILoginViewModel
import com.dravetra.onlite.OnLiteFactory
import com.dormerio.hearingassist.http.model.UserInfoLite
import com.orhanobut.logger.Logger

class LoginModel(viewModel: ILoginViewModel) : BaseModel<ILoginViewModel>(viewModel), ILoginModel {
    override fun onLogin(account: String, pass: String,type: Boolean) {
        val observable = HttpClient.create(Api::class.java)
                .login(if (type) "pwd" else "code", account, pass)
                .doOnNext {
                    it.data?.apply {
                        // The entered account is saved as mob on the returned data before it is
                        // stored.
                        mob = account
                        OnLiteFactory.create(UserInfoLite::class.java).delete(null)
                        OnLiteFactory.create(UserInfoLite::class.java).insert(this)
                    }
                }
        observable.httpMainSubscribe(disposable) { success, msg, data ->
            Logger.v("isSuccess:$success ,msg:$msg ,data:$data")
            viewModel.onLoginResult(success, msg, data)
        }
    }

    override fun sendVerify(mob: String, id: String, code: String) {
        HttpClient.create(Api::class.java)
                .verify(mob,"2", id, code)
                .httpMainSubscribe(disposable) { success, msg, data ->
                    viewModel.sendVerifyResult(success, msg, data)
                }
    }

    override fun onOpenLogin(type: String, openid: String, accessToken: String, unionid: String?, nickname: String, avatar: String) {
        val observable = HttpClient.create(Api::class.java)
                .openLogin(type, openid, accessToken, unionid)
                .doOnNext {
                    // Only a response whose errorcode converts to 0 is changed or stored. A null
                    // errorcode makes this comparison false.
                    if (it.errorcode?.toInt() == 0) {
                        it.data?.apply {
                            if (this.nickname == null) {
                                this.nickname = nickname
                            }
                            // The nickname and avatar passed in replace the values from the
                            // server.
                            this.nickname = nickname
                            headimgurl = avatar
                            // When additional is 1, nothing is written to the store, but the
                            // changed data still reaches onOpenLoginResult.
                            if (this.additional != 1) {
                                OnLiteFactory.create(UserInfoLite::class.java).delete(null)
                                OnLiteFactory.create(UserInfoLite::class.java).insert(this)
                            }
                        }
                    }
                }
        observable.httpMainSubscribe(disposable) { success, msg, data ->
            viewModel.onOpenLoginResult(success, msg, data)
        }
    }
}

/*
 * Runs account requests for the register view model: verification codes, registration, password
 * reset and attaching a phone number. Each method builds an Api call, subscribes through
 * httpMainSubscribe into the shared disposable, and passes the result flag and message to a
 * matching view model callback. Registration and phone attachment also save the user into
 * UserInfoLite before that callback runs.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.helper.httpMainSubscribe
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.http.model.UserInfoLite
import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IRegisterModel
import com.dormerio.hearingassist.ui.viewmodel.IRegisterViewModel
import com.dravetra.onlite.OnLiteFactory

class RegisterModel(viewModel: IRegisterViewModel) : BaseModel<IRegisterViewModel>(viewModel), IRegisterModel {

    /**
     * 获得验证码
     */
    override fun sendVerify(type: String, phone: String, id: String, code: String) {
        // The Api call puts phone before type, the reverse of this method's parameter order.
        HttpClient
            .create(Api::class.java)
            .verify(phone, type, id, code)
            .httpMainSubscribe(disposable) { result, msg, response ->
                viewModel.sendVerifyResult(result, msg, response)
            }

    }

    /**
     * 注册
     */
    override fun register(mob: String, pwd: String, code: String) {
        HttpClient
            .create(Api::class.java)
            .register(mob, code, pwd)
            .doOnNext {
                //将返回的用户信息连同mob存入数据库
                it.data?.apply {
                    // The phone number is set on the returned user before saving. If data is null,
                    // nothing is stored, but the callback still runs.
                    this.mob = mob
                    // Delete comes before insert so the saved entry is replaced, and doOnNext
                    // finishes both steps before the view model is told the result.
                    OnLiteFactory.create(UserInfoLite::class.java).delete(null)
                    OnLiteFactory.create(UserInfoLite::class.java).insert(this)
                }
            }
            .httpMainSubscribe(disposable) { result, msg, response ->
                viewModel.registerResult(result, msg, response)
            }
    }

    /**
     * Same flow as register, but nothing is saved locally. The Api call takes code before pwd.
     */
    override fun reset(mob: String, pwd: String, code: String) {
        HttpClient
            .create(Api::class.java)
            .resetPwd(mob, code, pwd)
            .httpMainSubscribe(disposable) { result, msg, response ->
                viewModel.resetResult(result, msg, response)
            }
    }

    /**
     * 附加手机号
     */
    override fun additionPhone(mob: String, code: String, info: UserInfo) {
        // token and nickname must be non-null, because the !! operators throw before any request
        // is built.
        HttpClient.create(Api::class.java).additionPhone(info.token!!, mob, code, info.nickname!!)
            .doOnNext {
                // Only errorcode 0 updates info and its stored copy. The callback gets info only
                // when result is true, and null otherwise.
                if (it.errorcode == 0) {
                    info.mob = mob
                    OnLiteFactory.create(UserInfoLite::class.java).delete(null)
                    OnLiteFactory.create(UserInfoLite::class.java).insert(info)
                }
            }
            .httpMainSubscribe(disposable) { result, msg, _ ->
                viewModel.additionPhoneResult(result, msg, if (result) info else null)
            }
    }


}

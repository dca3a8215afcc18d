/*
 * Carries login traffic in both directions between the login view and LoginModel. Request methods
 * (onLogin, sendVerify, onOpenLogin) pass their arguments to the model, and result methods
 * (onLoginResult, sendVerifyResult, onOpenLoginResult) pass the model's answers to the view. This
 * class neither checks nor changes any argument.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityLoginBinding
import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.ILoginModel
import com.dormerio.hearingassist.ui.model.impl.LoginModel
import com.dormerio.hearingassist.ui.view.ILoginView
import com.dormerio.hearingassist.ui.viewmodel.ILoginViewModel

class LoginViewModel(view: ILoginView, binding: ActivityLoginBinding) : BaseViewModel<ILoginView, ILoginModel, ActivityLoginBinding>(view, binding), ILoginViewModel {
    override fun createModel() = LoginModel(this)

    /**
     * The Boolean type flag reaches the model unchanged, and this class does not interpret it.
     */
    override fun onLogin(account: String, pass: String, type: Boolean) {
        model.onLogin(account, pass, type)
    }

    /**
     * info is nullable and is not checked here, so the view can receive a null UserInfo even when
     * isSuccess is true.
     */
    override fun onLoginResult(isSuccess: Boolean, msg: String, info: UserInfo?) {
        view.onLoginResult(isSuccess, msg, info)
    }

    /**
     * mob, id and code are passed on as given, and an empty string is not rejected here.
     */
    override fun sendVerify(mob: String, id: String, code: String) {
        model.sendVerify(mob, id, code)
    }

    /**
     * data is untyped and may be null. It reaches the view with no check or cast.
     */
    override fun sendVerifyResult(success: Boolean, msg: String, data: Any?) {
        view.sendVerifyResult(success, msg, data)
    }

    /**
     * unionid is the only nullable argument and reaches the model as null when it is absent.
     */
    override fun onOpenLogin(type: String, openid: String, accessToken: String, unionid: String?, nickname: String, avatar: String) {
        model.onOpenLogin(type, openid, accessToken, unionid, nickname, avatar)
    }

    /**
     * As with onLoginResult, a possibly null UserInfo goes to the view with no link to the success
     * flag.
     */
    override fun onOpenLoginResult(success: Boolean, msg: String, info: UserInfo?) {
        view.onOpenLoginResult(success, msg, info)
    }
}

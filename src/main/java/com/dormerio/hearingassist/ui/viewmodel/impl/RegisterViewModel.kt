/*
 * Connects the register screen's view to a RegisterModel. Each request method passes its arguments
 * unchanged to the model, and each matching result method passes an outcome back to the view.
 * Requests and results are separate calls, so the view learns an outcome only when the result
 * method is called, not from the request's return value.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityRegisterBinding
import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IRegisterModel
import com.dormerio.hearingassist.ui.model.impl.RegisterModel
import com.dormerio.hearingassist.ui.view.IRegisterView
import com.dormerio.hearingassist.ui.viewmodel.IRegisterViewModel

class RegisterViewModel (
    view: IRegisterView, binding: ActivityRegisterBinding
) : BaseViewModel<IRegisterView, IRegisterModel, ActivityRegisterBinding >
    (view, binding), IRegisterViewModel {

    override fun createModel(): RegisterModel {
        // Passes this view model into the model, so the model holds a reference back to it.
        return RegisterModel(this)
    }

    override fun sendVerify(type: String, phone: String, id: String, code: String) {
        model.sendVerify(type, phone, id, code)
    }
    override fun sendVerifyResult(success: Boolean, message: String, info: Any?) {
        // Only success reaches the view; message and info are dropped here.
        view.sendVerifyResult(success)
    }

    override fun register(mob: String, pwd: String, code: String) {
        model.register(mob, pwd, code)
    }
    override fun registerResult(success: Boolean, message: String, info: UserInfo?) {
        view.registerResult(success, message, info)
    }

    override fun reset(mob: String, pwd: String, code: String) {
        model.reset(mob, pwd, code)
    }
    override fun resetResult(success: Boolean, message: String, info: Any?) {
        view.resetResult(success, message, info)
    }

    override fun additionPhone(mob: String, code: String, info: UserInfo) {
        model.additionPhone(mob, code, info)
    }

    override fun additionPhoneResult(success: Boolean, message: String, info: UserInfo?) {
        view.additionPhoneResult(success, message, info)
    }
}

/*
 * Runs the login screen, which supports phone with password, phone with SMS code, and QQ or WeChat
 * login. onReady wires every control: each action first validates input and the protocol checkbox,
 * then shows a waiting dialog and calls the view model. The view model answers through
 * onLoginResult, onOpenLoginResult or sendVerifyResult, and each of these dismisses that dialog.
 * binding.isPassword holds the current mode and is flipped by the right title tip. A successful
 * login posts the UserInfo as a sticky bus event, and the UserInfo handler declared below answers
 * by calling onBackPressed.
 */
package com.dormerio.hearingassist.ui

import android.content.Intent
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.app.setUserinfo
import com.dormerio.hearingassist.helper.mainSubscribe
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.observerbus.event.RestPwdEvent
import com.dormerio.hearingassist.service.SynchronousService
import com.dormerio.hearingassist.databinding.ActivityLoginBinding
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.ILoginView
import com.dormerio.hearingassist.ui.viewmodel.ILoginViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.LoginViewModel
import com.dormerio.hearingassist.widget.dialog.CodeDialog
import com.google.gson.JsonParser
import com.dravetra.loginsharepay.impl.LoginSharePay
import com.dravetra.loginsharepay.interfaces.impl.OnLoginSharePayListener
import com.dravetra.loginsharepay.model.Type
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity<ILoginViewModel, ActivityLoginBinding>(), ILoginView {


    /**
     * Created on first use when onReady registers the listener, and unregistered in onBackPressed.
     */
    private val login by lazy {
        LoginSharePay(this)
    }

    override fun createViewModel(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun attachBackEnable(): Boolean = true
    override fun attachLayoutRes(): Int = R.layout.activity_login
    override fun attachTitleRes(): Int  = R.string.login
    override fun attachTipRightRes(): Int? = R.string.verify_login
    /**
     * Any UserInfo posted on the bus, including the one this screen posts after login, closes the
     * screen through onBackPressed, which also unregisters the third-party listener.
     */
    override fun observerBusEvent(): Event<*>? = Event(UserInfo::class.java) { onBackPressed() }
    /**
     * The check matters because a tap always toggles, so tapping in password mode would switch to
     * code mode instead.
     */
    override fun observerBusEvents(): Array<Event<*>>? = arrayOf(Event(RestPwdEvent::class.java){
        // Back to password mode by simulating a tap on the right title tip (a tap toggles the mode).
        if (binding.isPassword == false) findViewById<TextView>(R.id.tv_right_tip).performClick()
    })
    /**
     * isPassword must already be set before a tap, because a null value throws; onReady sets it to
     * true. The second field is cleared on each switch so that a typed password never shows in the
     * plain numeric code field.
     */
    override fun attachTipRightMethod(): (() -> Unit)? = {
        binding.isPassword = !(binding.isPassword?:throw NullPointerException())
        binding.edtPass.setText("")
        binding.edtPass.clearFocus()
        binding.edtAccount.clearFocus()
        findViewById<TextView>(R.id.tv_right_tip)?.run{
            // The agreement checkbox is reset on every switch, so the user must tick it again
            // before logging in.
            binding.cbProtocol.isChecked = false
            // The tip always names the other mode: in password mode it reads verify_login, and in
            // code mode it reads account_login.
            if (binding.isPassword == true) {
                setText(R.string.verify_login)
                binding.ivPass.setBackgroundResource(R.drawable.phone_of_lock_selector)
                binding.edtPass.setHint(R.string.input_password)
                binding.edtPass.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.edtPass.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                setText(R.string.account_login)
                binding.ivPass.setBackgroundResource(R.drawable.phone_of_verify_selector)
                binding.edtPass.setHint(R.string.input_verify)
                binding.edtPass.inputType = InputType.TYPE_CLASS_NUMBER
                binding.edtPass.transformationMethod = null
            }
        }
    }

    override fun onRelease()  = Unit
    override fun onReady() {

        // Starts in password mode, which matches the verify_login label that attachTipRightRes
        // gives the tip.
        binding.isPassword = true
        binding.isAccountFocus1 = false
        binding.isAccountFocus2 = false
        // Both listeners ignore hasFocus, so losing focus also updates the flags. The two flags
        // therefore mark whichever field last changed focus.
        binding.edtAccount.setOnFocusChangeListener { _, _ ->
            binding.isAccountFocus1 = true
            binding.isAccountFocus2 = false
        }
        binding.edtPass.setOnFocusChangeListener { _, _ ->
            binding.isAccountFocus1 = false
            binding.isAccountFocus2 = true
        }

        binding.tbLogin.setOnClickListener {
            if(!checkProtocol()) return@setOnClickListener
            // Only leading and trailing spaces are trimmed, so the account must be exactly 11
            // characters. For example, "13800000000" passes, while a 10-character entry shows
            // phone_number_is_error.
            binding.edtAccount.text.toString().trim().let {
                if(it.length != 11) { toast(R.string.phone_number_is_error); return@setOnClickListener }
            }
            // Together with the next check, this limits a password to 6 to 16 characters: lengths
            // 5 and 17 are rejected, while 6 and 16 pass. In code mode both length checks are
            // skipped.
            binding.edtPass.text.toString().trim().let {
                if(it.length < 6 && binding.isPassword == true) { toast(R.string.password_is_not_matching); return@setOnClickListener }
            }
            binding.edtPass.text.toString().trim().let {
                if(it.length > 16 && binding.isPassword == true) { toast(R.string.password_is_not_matching); return@setOnClickListener }
            }
            showWaitingDialog(R.string.logining)
            // The mode flag tells the view model whether the second field holds a password or an
            // SMS code.
            viewModel.onLogin(binding.edtAccount.text.toString().trim(), binding.edtPass.text.toString().trim(), binding.isPassword?:throw NullPointerException())
        }


        binding.tvRegister.setOnClickListener {
            startActivity(RegisterActivity::class.java, RegisterActivity.TYPE, RegisterActivity.REGISTER)
        }

        binding.tvForget.setOnClickListener {
            startActivity(RegisterActivity::class.java, RegisterActivity.TYPE, RegisterActivity.RESET)
        }

        // Moves the focus flags to the code field, requires an 11-character phone number, and then
        // opens CodeDialog. The id and code from that dialog go to sendVerify together with the
        // phone number.
        binding.tvSendVerify.setOnClickListener {
            binding.isAccountFocus1 = false
            binding.isAccountFocus2 = true
            binding.edtAccount.text.toString().trim().let {
                if(it.length != 11) { toast(R.string.phone_number_is_error); return@setOnClickListener }
            }
            CodeDialog(this).setOnConfirmClickListener { id, code ->
                showWaitingDialog(R.string.sending)
                viewModel.sendVerify(binding.edtAccount.text.toString().trim(), id, code)
            }.show()
        }


        // 两种登录方式
        login.register(object : OnLoginSharePayListener() {
            override fun onLoginError(type: Type, errorCode: Int) {
                toast(R.string.login_fail)
                Logger.v("type:$type")
                dismissWaitingDialog()
            }

            override fun onLoginCancel(type: Type) {
                Logger.v("type:$type")
                toast(R.string.login_cancel)
                dismissWaitingDialog()
            }

            override fun onLoginSuccess(type: Type, info: String) {
                Logger.v("登录成功:$type")
                val parse = JsonParser().parse(info) // 解析结果
                val openId = parse.asJsonObject.get("openid").asString
                val accessToken = parse.asJsonObject.get("access_token").asString
                val nickname = parse.asJsonObject.get("nickname").asString
                // Any type other than QQ is handled as WeChat: WeChat reads headimgurl and
                // unionid, while QQ reads figureurl_qq and passes a null unionid.
                if (type == Type.QQ) {
                    val portraitUrl = parse.asJsonObject.get("figureurl_qq").asString
                    viewModel.onOpenLogin(platform = "QQ", openId = openId, accessToken = accessToken, unionid = null, nickname = nickname, portraitUrl = portraitUrl)
                } else {
                    val portraitUrl = parse.asJsonObject.get("headimgurl").asString
                    val unionid = parse.asJsonObject.get("unionid").asString
                    viewModel.onOpenLogin(platform = "Weixin", openId = openId,  accessToken = accessToken, unionid = unionid, nickname = nickname, portraitUrl = portraitUrl)
                }
            }
        })

        binding.qq.setOnClickListener {
            if(!checkProtocol()) return@setOnClickListener
            showWaitingDialog(R.string.logining)
            login.launchQQLogin()
        }
        binding.wechat.setOnClickListener {
            if(!checkProtocol()) return@setOnClickListener
            showWaitingDialog(R.string.logining)
            login.launchWechatLogin()
        }

        binding.protocolOfService.setOnClickListener {
            WebActivity.openServiceAgreement(this)
        }

        binding.protocolOfPrivacy.setOnClickListener {
            WebActivity.openPrivacyPolicy(this)
        }
    }

    /**
     * The waiting dialog was shown by the login button. On success with a non-null user, the user
     * is posted, stored, and the sync service is started with doSynchronous set to true. msg is
     * shown only when the login fails.
     */
    override fun onLoginResult(success: Boolean, msg: String, info: UserInfo?) {
        dismissWaitingDialog()
        if(success) {
            info?.let {
                ObserverBus.postSticky(it)
                setUserinfo(it)
                context().startService(Intent(context(), SynchronousService::class.java).putExtra("doSynchronous", true))
            }
            toast(R.string.login_success)
        } else toast(msg)
    }

    /**
     * A null user with success shows no toast. On failure, the generic login_fail message is shown
     * and msg is ignored.
     */
    override fun onOpenLoginResult(success: Boolean, msg: String, info: UserInfo?) {
        dismissWaitingDialog()
        Logger.v("info:${info?.toJson()}")
        if (success) {
            info?.let {
                // When additional is 1, the user is not posted. Instead, its JSON is handed to
                // RegisterActivity in ADDITIONAL mode and this screen finishes.
                if(it.additional == 1) {
                    startActivity(RegisterActivity::class.java, RegisterActivity.TYPE, RegisterActivity.ADDITIONAL,  RegisterActivity.VALUE, it.toJson())
                    finish()
                } else {
                    ObserverBus.postSticky(it)
                    setUserinfo(it)
                    context().startService(Intent(context(), SynchronousService::class.java).putExtra("doSynchronous", true))
                    toast(R.string.login_success)
                }
            }
        }else toast(R.string.login_fail)
    }

    override fun sendVerifyResult(success: Boolean, msg: String, data: Any?) {
        dismissWaitingDialog()
        if (success) {
            toast(R.string.send_success)

            // Emits 0 through 59, one value per second with no initial delay, so the label counts
            // 60 down to 1. The button is disabled when the subscription starts, and the
            // subscription is handed to disposable.
            Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.tvSendVerify.isEnabled = false }
                .doOnComplete {
                    runOnUiThread {
                        binding.tvSendVerify.isEnabled = true
                        binding.tvSendVerify.text = getString(R.string.send_verify)
                    }
                }
                .mainSubscribe(disposable) { aLong ->
                    binding.tvSendVerify.text = String.format(getString(R.string.send_verified), (60 - aLong))
                    // The last value, 59, re-enables the button at once rather than waiting for
                    // completion; doOnComplete then sets the same state again.
                    if (aLong >= 59) {
                        binding.tvSendVerify.isEnabled = true
                        binding.tvSendVerify.text = getString(R.string.send_verify)
                    }
                }
        } else {
            toast(R.string.send_fail)
        }
    }

    /**
     * Unregisters the third-party listener before the screen closes, whether the user presses back
     * or the UserInfo event triggers the close.
     */
    override fun onBackPressed() {
        login.unRegister();
        super.onBackPressed()
    }

    /**
     * Guards password login, QQ login and WeChat login. It shows a hint when the box is unticked
     * and returns the box's state.
     */
    private fun checkProtocol(): Boolean {
        if (!binding.cbProtocol.isChecked) {
            toast(R.string.please_read_protocol)
        }
        return binding.cbProtocol.isChecked
    }
}

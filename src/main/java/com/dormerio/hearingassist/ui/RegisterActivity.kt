/*
 * Drives one screen for three flows chosen by the TYPE extra: registering a phone account,
 * resetting a password, or adding a phone number to a user passed in the VALUE extra. onReady
 * wires the inputs. Focus changes set flags on the binding. The send-code button asks the view
 * model for an SMS code. The submit button validates the fields, then calls register, reset or
 * additionPhone. The view model answers through the IRegisterView result callbacks, which close
 * the waiting dialog and toast. On success they post the bus events this screen declares in
 * observerBusEvent and observerBusEvents, whose handlers call onBackPressed.
 */
package com.dormerio.hearingassist.ui

import android.content.Intent
import android.view.View
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.app.setUserinfo
import com.dormerio.hearingassist.helper.mainSubscribe
import com.dormerio.hearingassist.helper.toEntity
import com.dormerio.hearingassist.helper.containSpecialChar
import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.observerbus.event.RestPwdEvent
import com.dormerio.hearingassist.service.SynchronousService
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IRegisterView
import com.dormerio.hearingassist.ui.viewmodel.IRegisterViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.RegisterViewModel
import com.dormerio.hearingassist.databinding.ActivityRegisterBinding
import com.dormerio.hearingassist.widget.dialog.CodeDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RegisterActivity : BaseActivity<IRegisterViewModel, ActivityRegisterBinding>(),IRegisterView {
    companion object {
     const val TYPE="RegisterActivity_TYPE"
        const val RESET="RegisterActivity_RESET"//重置密码
        const val VALUE="RegisterActivity_VALUE"
        const val REGISTER="RegisterActivity_REGISTER"//注册密码
        const val ADDITIONAL="RegisterActivity_additional"//补充手机号

    }
    /**
     * Read once on first use, and the !! throws if TYPE was not supplied. Values other than
     * REGISTER and RESET fall into the else branches of the when blocks below.
     */
    private val type by lazy { intent.getStringExtra(TYPE)!! }//注册类型
    override fun createViewModel(): Class<RegisterViewModel> =RegisterViewModel::class.java

    override fun attachBackEnable(): Boolean =true

    /**
     * Any type other than REGISTER or RESET gets the additional-phone title.
     */
    override fun attachTitleRes(): Int= when(type) {
        REGISTER-> R.string.register
        RESET-> R.string.reset_password
        else-> R.string.additional_phone
    }

    /**
     * UserInfo is posted by registerResult and additionPhoneResult on success, so either success
     * closes the screen.
     */
    override fun observerBusEvent(): Event<UserInfo>? =Event(UserInfo::class.java){
        onBackPressed()//注册
    }

    /**
     * resetResult posts RestPwdEvent on success, which closes the screen.
     */
    override fun observerBusEvents():Array<Event<*>>  =arrayOf<Event<*>>(Event(RestPwdEvent::class.java){
        onBackPressed()//密码重置成功
    })

    override fun attachLayoutRes(): Int =R.layout.activity_register

    override fun onReady() {
        //补充手机号去掉密码输入框

      if (type== ADDITIONAL){
          binding.llPass.visibility = View.GONE
      }
        binding.tbRegister.setText(when(type) {
          RESET-> R.string.reset
          REGISTER-> R.string.register
          else->R.string.commit
      })

        // Each listener sets only the flag of the field that gained focus. Losing focus is
        // ignored, because the field gaining focus resets all three flags.
        binding.edtAccount.onFocusChangeListener= View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@OnFocusChangeListener
            binding.isAccountFocus=true
            binding.isVerifyFocus=false
            binding.isPassFocus=false
        }
        binding.edtVerify.onFocusChangeListener= View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@OnFocusChangeListener
            binding.isAccountFocus=false
            binding.isVerifyFocus=true
            binding.isPassFocus=false
        }
        binding.edtPass.onFocusChangeListener= View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@OnFocusChangeListener
            binding.isAccountFocus=false
            binding.isVerifyFocus=false
            binding.isPassFocus=true
        }

        // Requesting a code moves the focus flags to the verify field. The trimmed phone must be
        // exactly 11 characters; only the length is checked, not the digits.
        binding.tvSendVerify.setOnClickListener {
            binding.isAccountFocus=false
            binding.isVerifyFocus=true
            binding.isPassFocus=false
            val phone= binding.edtAccount.text.toString().trim()
            if (phone.length!=11) {
                toast(R.string.phone_number_is_error)
                return@setOnClickListener
            }
            // The dialog supplies id and code, which are forwarded with the phone to sendVerify.
            // The outcome arrives in sendVerifyResult.
            CodeDialog(this).setOnConfirmClickListener { id, code ->
                showWaitingDialog(R.string.sending)
                // Only RESET maps to usage 3; REGISTER and the additional-phone flow both send 1.
                val usage=if (type== RESET) "3" else if (type== REGISTER) "1" else "1"//1:注册, 3：忘记密码
                viewModel.sendVerify(usage,
                    binding.edtAccount.text.toString().trim(),id,code)
            }.show()

        }


        // Checks run in order and stop at the first failure: a 6-character code, then an
        // 11-character phone, then the password rules. The password rules apply only while the
        // password row is visible and type is not ADDITIONAL. A password must have no special
        // characters and be 6 to 16 characters, so 5 or 17 characters both give
        // password_is_not_matching.
        binding.tbRegister.setOnClickListener {
            val verify= binding.edtVerify.text.toString().trim()
            if (verify.length!=6) {
                toast(R.string.input_right_verify)
                return@setOnClickListener
            }
            if (binding.edtAccount.text.toString().trim().length!=11){
                toast(R.string.phone_number_is_error)
                return@setOnClickListener
            }
            if (binding.edtPass.text.toString().trim().containSpecialChar()&& binding.llPass.visibility == View.VISIBLE && type!= ADDITIONAL){
                toast(R.string.password_contain_special_char)
                return@setOnClickListener
            }
            if (binding.edtPass.text.toString().trim().length<6&& binding.llPass.visibility == View.VISIBLE && type!= ADDITIONAL){
                toast(R.string.password_is_not_matching)
                return@setOnClickListener
            }
            if (binding.edtPass.text.toString().trim().length>16&& binding.llPass.visibility == View.VISIBLE && type!= ADDITIONAL){
                toast(R.string.password_is_not_matching)
                return@setOnClickListener
            }
            showWaitingDialog(R.string.registering)

            if (type== REGISTER) {
                val phone= binding.edtAccount.text.toString().trim()
                val pass= binding.edtPass.text.toString().trim()
                viewModel.register(phone,pass,verify)
            }
            else if (type== RESET){
                val phone= binding.edtAccount.text.toString().trim()
                val pass= binding.edtPass.text.toString().trim()
                viewModel.reset(phone,pass,verify)
            }else{
                // VALUE must hold the user as a string that toEntity turns into a UserInfo, and
                // the !! throws if it is absent.
                val entity=toEntity(intent.getStringExtra(VALUE)!!,UserInfo::class.java)
                val phone=binding.edtAccount.text.toString().trim()
                viewModel.additionPhone(phone,verify,entity)
            }

        }


    }

    /**
     * 获取验证码结果
     */
    override fun sendVerifyResult(success: Boolean) {
       dismissWaitingDialog()
        if (success) {
           toast(R.string.send_success)
            // intervalRange(0, 60, 0, 1s) emits 0 through 59, starting at once and then once per
            // second, so the label counts from 60 down to 1. When it reaches 59, the button is
            // re-enabled and its text restored; doOnComplete does the same once the range ends.
            Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).subscribeOn(
                Schedulers.newThread()).observeOn(
                AndroidSchedulers.mainThread()).doOnSubscribe {
                // Keeping the button disabled for the countdown blocks a second code request.
                binding.tvSendVerify.isEnabled=false
            }.doOnComplete {
                binding.tvSendVerify.isEnabled=true
                binding.tvSendVerify.setText(R.string.send_verify)
            }.mainSubscribe(disposable) {
                binding.tvSendVerify.text=String.format(getString(R.string.send_verified),60-it)
                if (it>=59){
                    binding.tvSendVerify.isEnabled=true
                    binding.tvSendVerify.text=getString(R.string.send_verify)
                }

            }
        } else {
            toast(R.string.send_fail)
        }

    }

    /**
     * 注册结果
     */
    override fun registerResult(success: Boolean, msg: String, info: UserInfo?) {
        dismissWaitingDialog()
        if (success) {
            toast(R.string.register_success)
            // A success with a null info only shows the toast. Nothing is posted, so the screen
            // stays open and no sync starts.
            info?.let {
                ObserverBus.postSticky(it)
                setUserinfo(it)
                // The user is stored before SynchronousService is started with doSynchronous set
                // to true.
                context().startService(Intent(context(), SynchronousService::class.java).putExtra("doSynchronous",true))
            }
        } else {
            toast(msg)
        }
    }

    /**
     * 重置密码结果
     */
    override fun resetResult(success: Boolean, msg: String, data: Any?) {
        dismissWaitingDialog()
        if (success){
            // Posting triggers this screen's own RestPwdEvent handler, which closes it.
            ObserverBus.post(RestPwdEvent())
            toast(R.string.reset_success)
        }else{
            toast(msg)
        }
    }

    /**
     * 补充手机号结果
     */
    override fun additionPhoneResult(success: Boolean, msg: String, info: UserInfo?) {
        dismissWaitingDialog()
        if (success) {
            // Unlike registerResult, info is force-unwrapped here, so a success with a null info
            // throws.
            ObserverBus.postSticky(info!!)
            setUserinfo(info)
            context().startService(Intent(context(), SynchronousService::class.java).putExtra("doSynchronous",true))
            toast(R.string.commit_success)
        }else{
            toast(msg)
        }
    }
}

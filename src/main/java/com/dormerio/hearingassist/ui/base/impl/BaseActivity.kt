/*
 * Base activity that builds a subclass's data-bound layout and view model on creation, fills a
 * shared title bar from overridable attach* hooks, and maps lifecycle callbacks onto simpler
 * hooks. onCreate sets the immersive content, binds it, builds the view model by reflection,
 * registers receivers, runs onReady, requests permissions, subscribes bus events into one
 * CompositeDisposable and finally calls viewModel.ready(). Each lifecycle callback records a STATE
 * and forwards to onResurrect, onSuspend, onCease or onRelease. Teardown of receivers and
 * subscriptions goes through unRegister, which finish, onBackPressed and onDestroy can all reach.
 */
package com.dormerio.hearingassist.ui.base.impl

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.observerbus.Receiver
import com.dormerio.hearingassist.ui.base.IBaseView
import com.dormerio.hearingassist.ui.base.IBaseViewModel
import com.dormerio.hearingassist.widget.dialog.WaitingDialog
import com.dravetra.immersive.MODE
import com.dravetra.immersive.setContentView
import com.dravetra.immersive.setNavigationContentColor
import com.dravetra.immersive.setStatusContentColor
import com.dravetra.onpermission.OnPermission
import com.dravetra.onpermission.Permission

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

abstract class BaseActivity<VM : IBaseViewModel, BINDING : ViewDataBinding> : AppCompatActivity(),
    IBaseView, Permission {

  companion object {
    const val TAG = "BaseActivityTAG"
  }

  lateinit var binding: BINDING
  lateinit var viewModel: VM
  lateinit var disposable: CompositeDisposable
  /**
   * onStart also sets START, so this value alone does not tell a started activity from one not yet
   * created.
   */
  var state = STATE.START
  private var waitingDialog: WaitingDialog? = null

  /**
   * Receivers here and in attachReceivers are registered during onCreate and unregistered together
   * by unRegister.
   */
  open val attachReceiver: Receiver? = null
  open val attachReceivers: Array<Receiver> = emptyArray()

  enum class STATE {
    START,
    CREATE,
    RESTART,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    state = STATE.CREATE
    disposable = CompositeDisposable()
    setContentView(
        this, attachLayoutRes(), attachStatusColor(), attachNavigationColor(), attachStatusEmbed(),
        attachNavigationEmbed()
    )
    // The layout's root must be a data-binding layout, because the first child of the immersive
    // container is what gets bound. The !! throws if bind returns null.
    binding = DataBindingUtil.bind<BINDING>(findViewById<ViewGroup>(R.id.immersive_content)[0])!!
    // view models are built through their first constructor with (activity, binding)
    viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Class.getConstructors returns constructors in no guaranteed order, so the view model
        // class should declare just one public constructor. The cast to T is unchecked.
        return modelClass.constructors[0].newInstance(this@BaseActivity, binding) as T
      }
    }).get(createViewModel()) as VM
    statusColor(attachStatusDark())
    findViewById<ImageView?>(R.id.iv_back)?.apply {
      if (!attachBackEnable()) visibility = View.GONE
      setOnClickListener { onBackPressed() }
    }
    findViewById<TextView>(R.id.tv_title)?.apply {
      if (attachTitleRes() != 0) text = resources.getText(attachTitleRes())
    }
    // This runs after the resource title, so a non-empty attachTitleStr overrides attachTitleRes.
    findViewById<TextView>(R.id.tv_title)?.apply {
      if (attachTitleStr().isNotEmpty()) text = attachTitleStr()
    }
    // If both a string and a resource are supplied, the resource text is applied second and wins.
    // Both forms use the same attachTipRightMethod click action.
    findViewById<TextView>(R.id.tv_right_tip)?.apply {
      attachTipRightStr()?.let {
        visibility = View.VISIBLE
        text = it
        setOnClickListener {
          attachTipRightMethod()?.invoke()
        }
      }
      attachTipRightRes()?.let {
        visibility = View.VISIBLE
        text = getText(it)
        setOnClickListener {
          attachTipRightMethod()?.invoke()
        }
      }
    }
    findViewById<ImageView?>(R.id.iv_right_tip)?.apply {
      attachTipViewRightRes()?.let {
        visibility = View.VISIBLE
        setImageResource(it)
        setOnClickListener {
          attachTipRightMethod()?.invoke()
        }
      }
    }
    findViewById<ImageView?>(R.id.iv_left_tip)?.apply {
      attachTipViewLeftRes()?.let {
        visibility = View.VISIBLE
        setImageResource(it)
        setOnClickListener {
          attachTipLeftMethod()?.invoke()
        }
      }
    }
    // Receivers are live before onReady. viewModel.ready() runs last, so the subclass's onReady
    // and the bus subscriptions are already set up when the view model starts.
    onBroadcastRegister()
    onReady(savedInstanceState)
    // The permission result arrives through onGranted, which runs the no-argument onReady, or
    // through onDenied, which finishes the activity.
    OnPermission(this).grant(this)
    onObserverBus()
    viewModel.ready()
  }

  private fun onBroadcastRegister() {
    attachReceiver?.apply {
      registerReceiver(receiver, filter)
    }
    attachReceivers.forEach {
      registerReceiver(it.receiver, it.filter)
    }
  }

  private fun onUnBroadcastRegister() {
    attachReceiver?.apply {
      unregisterReceiver(receiver)
    }
    attachReceivers.forEach {
      unregisterReceiver(it.receiver)
    }
  }

  /**
   * Each Event's element type is erased to Any so its method can accept items of its clazz. Every
   * subscription goes into disposable, which is why unRegister stops them all at once.
   */
  @Suppress("UNCHECKED_CAST")
  private fun onObserverBus() {
    (observerBusEvent() as Event<Any>?)?.apply {
      ObserverBus.toObservable(clazz).subscribeWithDisposable(disposable) {
        method(it)
      }
    }
    (observerBusStickyEvent() as Event<Any>?)?.apply {
      ObserverBus.toObservableSticky(clazz).subscribeWithDisposable(disposable) {
        method(it)
      }
    }
    observerBusEvents()?.forEach {
      val event = it as Event<Any>
      ObserverBus.toObservable(event.clazz).subscribeWithDisposable(disposable) { any ->
        event.method(any)
      }
    }
  }

  open fun observerBusEvent(): Event<*>? = null

  open fun observerBusStickyEvent(): Event<*>? = null

  /**
   * Returning null or an empty array both mean no extra subscriptions.
   */
  open fun observerBusEvents(): Array<Event<*>>? = emptyArray()

  override fun context(): Context = this

  override fun application(): Application = getApplication()

  override fun applicationContext(): Context = getApplicationContext()

  // args alternate between an extra key and its value
  fun startActivity(clazz: Class<out AppCompatActivity>, vararg args: Any) {
    val intent = Intent(this, clazz)
    // Arguments are read in key/value pairs. For example, ("id", 5, "name", "x") puts an Int extra
    // "id" and a String extra "name". An odd count makes args[i + 1] throw, and a non-String key
    // throws ClassCastException.
    for (i in args.indices step 2) {
      val key = args[i] as String
      when (args[i + 1]) {
        is String -> {
          val value = args[i + 1] as String
          intent.putExtra(key, value)
        }
        is Boolean -> {
          val value = args[i + 1] as Boolean
          intent.putExtra(key, value)
        }
        is Short -> {
          val value = args[i + 1] as Short
          intent.putExtra(key, value)
        }
        is Double -> {
          val value = args[i + 1] as Double
          intent.putExtra(key, value)
        }
        is Long -> {
          val value = args[i + 1] as Long
          intent.putExtra(key, value)
        }
        is Parcelable -> {
          val value = args[i + 1] as Parcelable
          intent.putExtra(key, value)
        }
        is Int -> {
          val value = args[i + 1] as Int
          intent.putExtra(key, value)
        }
        is Serializable -> {
          val value = args[i + 1] as Serializable
          intent.putExtra(key, value)
        }
        else -> {
          val value = toJson(args[i + 1])
          intent.putExtra(key, value)
        }
      }
    }
    startActivity(intent)
  }

  /**
   * When isDark is true, both bars get black content, meant for light backgrounds. The default
   * attachStatusDark is true.
   */
  open fun statusColor(isDark: Boolean) {
    setNavigationContentColor(this, if (isDark) MODE.BLACK else MODE.WHITE)
    setStatusContentColor(this, if (isDark) MODE.BLACK else MODE.WHITE)
  }

  abstract fun createViewModel(): Class<out ViewModel>

  override fun onResume() {
    super.onResume()
    state = STATE.RESUME
    onResurrect()
  }

  override fun onStart() {
    super.onStart()
    state = STATE.START
  }

  override fun onRestart() {
    super.onRestart()
    state = STATE.RESTART
  }

  override fun onPause() {
    super.onPause()
    state = STATE.PAUSE
    onSuspend()
  }

  override fun onStop() {
    super.onStop()
    state = STATE.STOP
    onCease()
  }

  override fun onDestroy() {
    super.onDestroy()
    state = STATE.DESTROY
    onRelease()
    // This covers an activity destroyed without finish or back having run. If they did run,
    // unRegister returns early.
    unRegister()
    // A rebuilt activity gets a view model of its own, not one holding this activity and binding.
    viewModelStore.clear()
  }

  /**
   * Receivers and bus subscriptions are released as soon as finishing starts, else in onDestroy.
   */
  override fun finish() {
    super.finish()
    unRegister()
  }

  override fun onBackPressed() {
    // This runs before super, which may call finish and so reach unRegister a second time. The
    // guard makes that second call a no-op.
    unRegister()
    super.onBackPressed()
  }

  private fun unRegister() {
    // The disposed flag marks teardown as done. Without this check, the repeated
    // unregisterReceiver calls would throw IllegalArgumentException for receivers already removed.
    if (disposable.isDisposed) return
    disposable.dispose()
    onUnBroadcastRegister()
  }

  override fun permissions(): Array<String> {
    return emptyArray()
  }

  /**
   * This is the no-argument onReady, separate from onReady(savedInstanceState), which is called
   * earlier during onCreate.
   */
  override fun onGranted(permission: Array<out String>) {
    onReady()
  }

  override fun onDenied(permission: Array<out String>) {
    finish()
  }

  abstract fun attachLayoutRes(): Int

  open fun attachStatusDark(): Boolean = true

  open fun attachStatusColor(): Int = R.color.transparent

  open fun attachStatusEmbed(): Boolean = false

  open fun attachNavigationColor(): Int = R.color.white

  open fun attachNavigationEmbed(): Boolean = false

  open fun attachNavigationVisibility(): Int = View.VISIBLE

  open fun attachTitleRes(): Int = 0

  open fun attachTitleStr(): String = ""

  open fun attachTipLeftMethod(): (() -> Unit)? = null

  open fun attachTipRightMethod(): (() -> Unit)? = null

  open fun attachTipViewRightRes(): Int? = null

  open fun attachTipViewLeftRes(): Int? = null

  open fun attachTipRightRes(): Int? = null

  open fun attachTipRightStr(): String? = null

  open fun attachLayoutLandRes(): Int = -1

  open fun attachBackEnable(): Boolean = false

  open fun onReady() = Unit

  open fun onReady(savedInstanceState: Bundle?) = Unit

  open fun onResurrect() = Unit

  open fun onSuspend() = Unit

  open fun onCease() = Unit

  open fun onRelease() = Unit

  /**
   * Resource toasts use LENGTH_SHORT, while string toasts below use LENGTH_LONG.
   */
  fun toast(res: Int) {
    Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
  }

  fun toast(content: String) {
    Toast.makeText(context(), content, Toast.LENGTH_LONG).show()
  }

  /**
   * Returns false and shows nothing if a dialog is already held. The dismiss listener clears the
   * field, so a dialog closed any other way still allows a new one.
   */
  fun showWaitingDialog(loading: Int = R.string.loading): Boolean {
    if (waitingDialog != null) {
      return false
    }
    waitingDialog = WaitingDialog(this)
        .setOnWaitingDialogDismissListener { waitingDialog = null }
        .prompt(loading)
        .display()
    return true
  }

  /**
   * Returns false when no dialog is held. Otherwise it dismisses the dialog and clears the field
   * directly.
   */
  fun dismissWaitingDialog(): Boolean {
    waitingDialog?.apply {
      dismiss()
      waitingDialog = null
    } ?: return false
    return true
  }

}

/*
 * Gives fragments a common base that inflates a data-binding layout, builds the view model, fills
 * an optional title bar, and wires event-bus subscriptions and broadcast receivers when the view
 * is created. All of it is released again when the view is destroyed. Subclasses steer it through
 * the attach* and observerBus* hooks, which onCreateView reads in a fixed order before the onReady
 * callbacks run. Bus subscriptions collect in one CompositeDisposable and receivers are registered
 * on the host activity, so both last as long as the fragment's view. Helpers start activities with
 * extras, show a single waiting dialog and show toasts.
 */
package com.dormerio.hearingassist.ui.base.impl

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.subscribeOnceWithDisposable
import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.observerbus.Receiver
import com.dormerio.hearingassist.ui.base.IBaseView
import com.dormerio.hearingassist.ui.base.IBaseViewModel
import com.dormerio.hearingassist.widget.dialog.WaitingDialog
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable

/**
 * The class returned by createViewModel is what gets built, and the result is cast to VM, so the
 * two must agree.
 */
abstract class BaseFragment<VM : IBaseViewModel, BINDING : ViewDataBinding> : Fragment(), IBaseView {

    lateinit var viewModel: VM
    lateinit var binding: BINDING

    /**
     * Non-null only while a dialog is held; it blocks a second showWaitingDialog, and the dismiss
     * listener sets it back to null.
     */
    private var waitingDialog: WaitingDialog? = null

    /**
     * Holds every subscription made in observerBus. It is cleared, not disposed, in onDestroyView,
     * so it can take new subscriptions when the view is recreated.
     */
    var disposable = CompositeDisposable()

    /**
     * Registered on the host activity during onCreateView and unregistered in onDestroyView,
     * together with every entry of attachReceivers.
     */
    open val attachReceiver: Receiver? = null

    open val attachReceivers: Array<Receiver> = arrayOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Non-null is asserted, so a null binding ends in a NullPointerException; attachToParent
        // is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate<BINDING>(
            inflater,
            attachLayoutRes(),
            container,
            false
        )!!
        // The view model is built through its first constructor, taking this fragment and the binding
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // ViewModelProvider calls this only when its store holds no model for the class,
                // which clearing the store in onDestroyView brings about.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The binding handed over here belongs to the view being created; the stored
                    // instance is cleared with its view in onDestroyView, so each view gets its own.
                    return modelClass.constructors[0].newInstance(
                        this@BaseFragment,
                        binding
                    ) as T
                }
            }
        )[createViewModel()] as VM
        // Each title-bar view is optional: findViewById returns null when the layout lacks it, and
        // the block is skipped.
        binding.root.findViewById<ImageView>(R.id.iv_back)?.apply {
            // Only the icon is hidden; the click listener below is still attached.
            if (!attachBackEnable()) {
                visibility = View.GONE
            }
            setOnClickListener {
                activity?.onBackPressed()
            }
        }
        // A title resource of 0 means no title from resources.
        binding.root.findViewById<TextView>(R.id.tv_title)?.apply {
            if (attachTitleRes() != 0) {
                text = resources.getText(attachTitleRes())
            }
        }
        // Applied after the resource title, so a non-empty string wins: with both set and
        // attachTitleStr returning "Settings", the bar shows "Settings".
        binding.root.findViewById<TextView>(R.id.tv_title)?.apply {
            if (attachTitleStr().isNotEmpty()) {
                text = attachTitleStr()
            }
        }
        // The view stays at its layout visibility unless text or a resource is given.
        binding.root.findViewById<TextView>(R.id.tv_right_tip)?.apply {
            attachTipRightStr()?.let {
                visibility = View.VISIBLE
                text = it
                // The action is looked up on each click, so a subclass may return a different one
                // later.
                setOnClickListener {
                    attachTipRightMethod()?.invoke()
                }
            }
            // Runs after the string branch, so when both are non-null the resource text replaces
            // the string.
            attachTipRightRes()?.let { button ->
                visibility = View.VISIBLE
                setText(getText(button))
                setOnClickListener {
                    attachTipRightMethod()?.invoke()
                }
            }
        }
        // The right icon shares attachTipRightMethod with the right text.
        binding.root.findViewById<ImageView>(R.id.iv_right_tip)?.apply {
            attachTipViewRightRes()?.let { button ->
                visibility = View.VISIBLE
                setImageResource(button)
                setOnClickListener {
                    attachTipRightMethod()?.invoke()
                }
            }
        }

        binding.root.findViewById<ImageView>(R.id.iv_left_tip)?.apply {
            attachTipViewLeftRes()?.let { button ->
                visibility = View.VISIBLE
                setImageResource(button)
                setOnClickListener {
                    attachTipLeftMethod()?.invoke()
                }
            }
        }
        // Subscriptions come first, so any event delivered at subscribe time reaches its handler
        // before either onReady runs; receivers are registered between the two onReady calls.
        observerBus()
        onReady(savedInstanceState)
        onBroadcastRegister()
        onReady()
        return binding.root
    }


    /**
     * Each handler casts its Event to Event<Any> to pass the value on, and asserts that the value
     * is non-null.
     */
    private fun observerBus() {
        observerBusEvent()?.also {
            ObserverBus.toObservable(it.clazz).subscribeWithDisposable(disposable) { value ->
                (it as Event<Any>).method(value!!)
            }
        }

        observerBusStickyEvent()?.also {
            ObserverBus.toObservableSticky(it.clazz).subscribeWithDisposable(disposable) { value ->
                (it as Event<Any>).method(value!!)
            }
        }

        // Reads the sticky stream like the previous hook, but subscribes through the once helper.
        observerBusOnceEvent()?.also {
            ObserverBus.toObservableSticky(it.clazz).subscribeOnceWithDisposable(disposable) { value ->
                (it as Event<Any>).method(value!!)
            }
        }

        // A null or empty array subscribes nothing.
        observerBusEvents()?.forEach {
            ObserverBus.toObservable(it.clazz).subscribeWithDisposable(disposable) { value ->
                (it as Event<Any>).method(value!!)
            }
        }
    }

    abstract fun attachLayoutRes(): Int

    /**
     * The class's first constructor must take this fragment and the binding, in that order, as
     * passed to newInstance.
     */
    abstract fun createViewModel(): Class<out ViewModel>

    open fun attachTitleRes(): Int {
        return 0
    }

    open fun attachTitleStr(): String {
        return ""
    }

    open fun attachStatusDark(): Boolean {
        return false
    }

    open fun attachBackEnable(): Boolean {
        return false
    }

    open fun attachTipRightStr(): String? {
        return null
    }

    open fun attachTipViewRightRes(): Int? {
        return null
    }

    open fun attachTipViewLeftRes(): Int? {
        return null
    }

    open fun attachTipRightRes(): Int? {
        return null
    }

    open fun attachTipRightMethod(): (() -> Unit)? {
        return null
    }

    open fun attachTipLeftMethod(): (() -> Unit)? {
        return null
    }

    open fun observerBusEvent(): Event<*>? {
        return null
    }

    open fun observerBusStickyEvent(): Event<*>? {
        return null
    }

    open fun observerBusOnceEvent(): Event<*>? {
        return null
    }

    open fun observerBusEvents(): Array<Event<*>>? {
        return arrayOf()
    }


    open fun onReady(savedInstanceState: Bundle?) {}

    open fun onReady() {}

    private fun onBroadcastRegister() {
        attachReceiver?.let {
            activity?.registerReceiver(it.receiver, it.filter)
        }
        attachReceivers.let {
            it.forEach {
                activity?.registerReceiver(it.receiver, it.filter)
            }
        }
    }

    private fun onUnBroadcastRegister() {
        attachReceiver?.let {
            activity?.unregisterReceiver(it.receiver)
        }
        attachReceivers.forEach {
            activity?.unregisterReceiver(it.receiver)
        }
    }

    /**
     * Subscriptions, receivers and the view model built on this view's binding are released
     * before the view goes away; the container stays usable for the next view.
     */
    override fun onDestroyView() {
        disposable.clear()
        onUnBroadcastRegister()
        // Clearing the store calls onCleared on the stored models, so the next onCreateView builds
        // a fresh model for the new binding.
        viewModelStore.clear()
        super.onDestroyView()
    }

    /**
     * Arguments are read in pairs: each even position must be a String name, followed by a value.
     * For example ("id", 5, "full", true) puts Int id=5 and Boolean full=true. A value of any
     * other type adds no extra.
     */
    fun startActivity(clazz: Class<out AppCompatActivity>, vararg args: Any) {
        val intent = Intent(activity, clazz).apply {
            var index = 0
            while (index < args.size) {
                val name = args[index] as String
                // String and Int are matched before Serializable so that they reach their own
                // putExtra overloads.
                when (val obj = args[index + 1]) {
                    is String -> putExtra(name, obj)
                    is Boolean -> putExtra(name, obj)
                    is Short -> putExtra(name, obj)
                    is Double -> putExtra(name, obj)
                    is Long -> putExtra(name, obj)
                    is Parcelable -> putExtra(name, obj)
                    is Int -> putExtra(name, obj)
                    is Serializable -> putExtra(name, obj)
                }
                index += 2
            }
        }
        startActivity(intent)
    }

    /**
     * The require* calls throw IllegalStateException when the fragment has no activity.
     */
    override fun application(): Application {
        return requireActivity().application
    }

    override fun applicationContext(): Context {
        return requireActivity().applicationContext
    }

    /**
     * Returns the activity itself, so dialogs built from it use an activity context.
     */
    override fun context(): Context {
        return requireActivity()
    }

    /**
     * Returns true only when a new dialog was shown; loading is the string resource for its
     * prompt.
     */
    fun showWaitingDialog(loading: Int = R.string.loading): Boolean {
        return if (waitingDialog != null) {
            false
        } else {
            waitingDialog =
                (WaitingDialog(
                    context()
                ).setOnWaitingDialogDismissListener {
                    waitingDialog = null
                }).prompt(loading).display()
            true
        }
    }

    fun dismissWaitingDialog(): Boolean {
        // Returns false when no dialog is held; the field is cleared only by the dismiss listener
        // set in showWaitingDialog.
        waitingDialog ?: return false
        waitingDialog!!.dismiss()
        return true
    }

    open fun toast(@StringRes res: Int) {
        // Uses the nullable Fragment.context rather than context().
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show()
    }


}

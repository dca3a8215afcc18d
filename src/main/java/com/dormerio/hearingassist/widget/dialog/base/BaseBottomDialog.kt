/*
 * Shows a data-bound dialog docked full width at the bottom of the screen, with event-bus
 * subscriptions tied to its lifetime. onCreate inflates and binds the layout the subclass names,
 * subscribes to whatever bus events the subclass declares, then hands control to onReady. Every
 * subscription lands in one CompositeDisposable, which onStop disposes. A nested waiting dialog is
 * tracked in a field so that at most one shows through these helpers at a time.
 */
package com.dormerio.hearingassist.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.dormerio.hearingassist.widget.dialog.WaitingDialog
import io.reactivex.disposables.CompositeDisposable

abstract class BaseBottomDialog<BINDING : ViewDataBinding>
constructor(context: Context) : Dialog(context, R.style.common_dialog_transparent_shadowed)
{
	lateinit var binding : BINDING

	val disposable = CompositeDisposable()
	override fun onCreate(savedInstanceState : Bundle?)
	{
		// The binding is assigned before onReady runs, so subclasses can read it there; the
		// non-null assertion throws if bind yields null.
		binding =
				DataBindingUtil.bind(layoutInflater.inflate(attachLayoutRes(), null))!!
		setContentView(binding.root)
		super.onCreate(savedInstanceState)
		// Subscribing before onReady means the subscriptions already exist when subclass setup
		// runs.
		onObserverBus()
		onReady()
	}
	// Drop all bus subscriptions once the dialog is dismissed (on stop, so dismiss listeners stay).
	// A disposed CompositeDisposable stays disposed, so showing this instance again won't resubscribe.
	override fun onStop()
	{
		super.onStop()
		disposable.dispose()
	}
	override fun show()
	{
		super.show()
		// Applied on every show: the window sits at the bottom with no decor padding, spans the
		// full width and takes the content's height.
		window!!.run {
			setGravity(Gravity.BOTTOM)
			setWindowAnimations(R.style.bottom_dialog_in_and_out_style)
			decorView.setPadding(0, 0, 0, 0)
			val layoutParams = attributes
			layoutParams.width = MATCH_PARENT
			layoutParams.height = WRAP_CONTENT
			attributes = layoutParams
		}
	}
	@LayoutRes
	abstract fun attachLayoutRes() : Int
	abstract fun onReady()
	private fun onObserverBus()
	{
		// Up to three sources are read: one plain event, one sticky event and an array of plain
		// events; each subscription is added to disposable, and a null event throws at the
		// assertion.
		observerBusEvent()?.also {
			ObserverBus.toObservable(it.clazz)
				.subscribeWithDisposable(disposable) { event ->
					it.method(event!!)
				}
		}
		observerBusStickyEvent()?.also {
			ObserverBus.toObservableSticky(it.clazz)
				.subscribeWithDisposable(disposable) { event ->
					it.method(event!!)
				}
		}
		observerBusEvents().forEach {
			ObserverBus.toObservable(it.clazz)
				.subscribeWithDisposable(disposable) { event ->
					it.method(event!!)
				}
		}
	}
	fun toast(@StringRes res : Int)
	{
		Toast.makeText(context, res, Toast.LENGTH_SHORT).show()
	}
	open fun observerBusEvent() : Event<*>? = null
	open fun observerBusStickyEvent() : Event<*>? = null
	open fun observerBusEvents() : Array<out Event<*>> = arrayOf()

	private var waitingDialog : WaitingDialog? = null
	/**
	 * Returns false without showing anything if a waiting dialog is already tracked; the dismiss
	 * listener clears the field, so the next call can create a new one.
	 */
	fun showWaitingDialog(@StringRes loading : Int = R.string.loading) : Boolean
	{
		return if (waitingDialog != null)
		{
			false
		} else
		{
			waitingDialog = WaitingDialog(context)
				.setOnWaitingDialogDismissListener { waitingDialog = null }
				.prompt(loading)
				.display()
			true
		}
	}
	/**
	 * Returns true only when a waiting dialog was tracked; the field itself is cleared by that
	 * dialog's dismiss listener, not here.
	 */
	fun dismissWaitingDialog() : Boolean
	{
		return waitingDialog?.run {
			dismiss()
			true
		} ?: false
	}
}

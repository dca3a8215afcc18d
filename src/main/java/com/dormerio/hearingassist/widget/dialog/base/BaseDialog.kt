/*
 * Shows a centred, full-width data-bound dialog whose layout the subclass names. onCreate binds
 * that layout and sets it as content before calling onReady. display shows the dialog and returns
 * it for chaining. Subclasses may add subscriptions to disposable, which is disposed when the
 * dialog stops.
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
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDialog<BINDING : ViewDataBinding>
constructor(context: Context) : Dialog(context, R.style.common_dialog_transparent_shadowed)
{
	lateinit var binding : BINDING
	override fun onCreate(savedInstanceState : Bundle?)
	{
		// The binding is set before onReady, so subclasses can use it there.
		binding =
				DataBindingUtil.bind(layoutInflater.inflate(attachLayoutRes(), null))!!
		setContentView(binding.root)
		super.onCreate(savedInstanceState)
		onReady()
	}
	// Disposed on stop, not in a dismiss listener, so the listeners that subclasses set stay.
	// Disposing is permanent: anything added to disposable after the first dismiss is disposed
	// at once.
	override fun onStop()
	{
		super.onStop()
		disposable.dispose()
	}
	override fun show()
	{
		super.show()
		window!!.run {
			setGravity(Gravity.CENTER)
			decorView.setPadding(0, 0, 0, 0)
			// Assigning the attributes back is what applies the new width and height to the
			// window.
			window!!.attributes = window!!.attributes.also {
				it.width = MATCH_PARENT
				it.height = WRAP_CONTENT
			}
		}
	}
	@LayoutRes
	abstract fun attachLayoutRes() : Int
	abstract fun onReady()
	/**
	 * Open and returns this, so a call can be chained straight after construction.
	 */
	open fun display() : BaseDialog<BINDING>
	{
		show()
		return this
	}
	fun toast(@StringRes res : Int)
	{
		Toast.makeText(context, res, Toast.LENGTH_SHORT).show()
	}
	/**
	 * Initialised at construction, so it exists before onCreate even though it is declared last.
	 */
	val disposable = CompositeDisposable()
}

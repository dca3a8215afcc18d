/*
 * Shows a popup window whose layout is inflated through data binding each time show() is called.
 * show() sizes the popup to its content, makes it focusable but not dismissed by outside touches,
 * then lets the subclass place it with show(view) and finish setup in onReady.
 */
package com.dormerio.hearingassist.widget.dialog.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dormerio.hearingassist.R

abstract class BasePopupWindow<B : ViewDataBinding>(private val parentView : View) : PopupWindow(parentView)
{
	lateinit var binding : B
	@LayoutRes
	abstract fun attachLayoutRes() : Int
	abstract fun show(view : View)
	abstract fun onReady(view : View)
	/**
	 * Each call inflates a new binding and replaces the previous content view.
	 */
	fun show()
	{
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(parentView.context),
				attachLayoutRes(),
				null,
				false
		)
		contentView = binding.root
		width = ViewGroup.LayoutParams.WRAP_CONTENT
		height = ViewGroup.LayoutParams.WRAP_CONTENT
		setBackgroundDrawable(parentView.context.getDrawable(R.drawable.empty))
		isOutsideTouchable = false
		isFocusable = true
		show(parentView)
		onReady(contentView)
	}
}

/*
 * Modal loading dialog whose prompt text, indicator colour and text colour are set through chained
 * setters that only store values. The stored values are copied into the views only in onReady, and
 * the setters return the dialog so calls can be chained before display.
 */
package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.DialogWaitingBinding
import com.dormerio.hearingassist.widget.dialog.base.BaseDialog

class WaitingDialog(context: Context) : BaseDialog<DialogWaitingBinding>(context) {
    @LayoutRes
    override fun attachLayoutRes(): Int {
        return R.layout.dialog_waiting
    }

    private var promptStr: String? = null
    @StringRes
    private var promptRes: Int? = null

    @ColorInt
    private var indicatorColor: Int? = null

    @ColorInt
    private var textColor: Int? = null
    private var onWaitingDialogDismissListener: (() -> Unit)? = null

    override fun onReady() {
        // Touching outside never closes this dialog, whatever the caller configures.
        setCanceledOnTouchOutside(false)
        // The string prompt is applied after the resource prompt, so when both are given the
        // string wins.
        promptRes?.let { binding.prompt.text = context.getText(it) }
        promptStr?.let { binding.prompt.text = it }
        indicatorColor?.let { binding.loading.setIndicatorColor(it) }
        textColor?.let { binding.prompt.setTextColor(it) }
        // The listener field is read at dismiss time, so a listener set after onReady still runs.
        setOnDismissListener { onWaitingDialogDismissListener?.invoke() }
    }

    fun setOnWaitingDialogDismissListener(listener: () -> Unit): WaitingDialog {
        onWaitingDialogDismissListener = listener
        return this
    }

    override fun display(): WaitingDialog {
        show()
        return this
    }

    fun indicatorColor(@ColorInt color: Int): WaitingDialog {
        indicatorColor = color
        return this
    }

    fun textColor(@ColorInt color: Int): WaitingDialog {
        textColor = color
        return this
    }

    fun prompt(@StringRes prompt: Int): WaitingDialog {
        promptRes = prompt;
        return this;
    }

    fun prompt(prompt: String): WaitingDialog {
        promptStr = prompt;
        return this;
    }
}

/*
 * Confirmation dialog with a title, body text, a confirm button and an optional cancel button. Its
 * chained setters only store values, and onReady copies them into the views. Onready also wires
 * each button to run its listener before dismissing, so a listener always runs before the dialog
 * closes.
 */
package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.DialogWarningBinding
import com.dormerio.hearingassist.widget.dialog.base.BaseDialog

class WarningDialog(context: Context) : BaseDialog<DialogWarningBinding>(context) {
    @StringRes
    private var titleRes: Int? = null
    private var titleStr: String? = null
    private var content: String? = null

    @StringRes
    private var contentRes: Int? = null
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    /**
     * Defaults to true, so a tap outside closes the dialog unless the caller turns this off.
     */
    private var cancelOnTouchOutside = true
    /**
     * Null leaves the layout's gravity as it is; any other value replaces it.
     */
    private var contentGravity: Int? = null
    private var enableCancel = true

    override fun onReady() {
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        contentGravity?.let { binding.tvContent.gravity = it }
        // The string title is applied after the resource title, so it wins when both are set.
        titleRes?.let { binding.tvTitle.setText(it) }
        titleStr?.let { binding.tvTitle.text = it }
        // Here the order is reversed: the resource content is applied last, so it overrides a
        // string content.
        content?.let { binding.tvContent.text = it }
        contentRes?.let { binding.tvContent.setText(it) }
        // Hiding the divider along with the cancel button leaves confirm as the only action.
        if(!enableCancel){
            binding.tbCancel.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }
        binding.tbConfirm.setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
        // Only this button calls cancelListener; closing the dialog by touching outside does not
        // run it.
        binding.tbCancel.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
    }

    fun cancelOnTouchOutside(cancelOnTouchOutside: Boolean): WarningDialog {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }

    fun title(@StringRes title: Int): WarningDialog {
        titleRes = title;
        return this;
    }

    fun title(title: String): WarningDialog {
        titleStr = title;
        return this;
    }

    fun content(content: String): WarningDialog {
        this.content = content;
        return this;
    }

    fun content(@StringRes content: Int): WarningDialog {
        contentRes = content;
        return this;
    }

    fun contentGravity(contentGravity: Int): WarningDialog {
        this.contentGravity = contentGravity
        return this
    }

    fun enableCancel(enable: Boolean): WarningDialog {
        enableCancel = enable;
        return this;
    }

    fun confirmListener(confirmListener: () -> Unit): WarningDialog {
        this.confirmListener = confirmListener
        return this
    }

    @LayoutRes
    override fun attachLayoutRes(): Int = R.layout.dialog_warning

    fun cancelListener(cancelListener: () -> Unit): WarningDialog {
        this.cancelListener = cancelListener
        return this
    }
}

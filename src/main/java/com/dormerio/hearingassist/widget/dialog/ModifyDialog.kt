/*
 * Text-input dialog set up through chained setters before it is shown. onReady applies the stored
 * title, prefilled content, focus flag and button label, then wires up the buttons. Confirm checks
 * the input before calling its listener, and cancel calls its own listener. Both buttons close the
 * dialog, which cannot be dismissed any other way.
 */
package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.DialogModifyBinding
import com.dormerio.hearingassist.widget.dialog.base.BaseDialog

/**
 * confirmText is a string resource id used as the confirm button label.
 */
class ModifyDialog(context: Context, private val confirmText: Int = R.string.confirm) :
    BaseDialog<DialogModifyBinding>(context) {
    private var titleRes: Int? = null
    private var titleStr: String? = null
    private var content: String? = null
    private var confirmListener: ((String) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var focus: Boolean = false

    fun title(title: Int): ModifyDialog {
        titleRes = title
        return this
    }

    fun focus(focus: Boolean): ModifyDialog {
        this.focus = focus
        return this
    }

    override fun onReady() {
        titleRes?.let { binding.tvTitle.setText(it) }
        // Applied after titleRes, so a string title wins when both are set.
        titleStr?.let { binding.tvTitle.text = it }
        content?.let { binding.etContent.setText(it) }
        setCancelable(false)
        if (focus)
            binding.etContent.showInputTips()
        binding.tbConfirm.text = context.getString(confirmText)
        binding.tbConfirm.setOnClickListener {
            if (confirmListener != null) {
                // Removing spaces first means input made only of spaces is rejected.
                if (TextUtils.isEmpty(
                        binding.etContent.text.toString().replace(" ", "")
                    )
                ) {
                    Toast.makeText(
                        context,
                        R.string.content_not_is_null,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // Kotlin's toByteArray uses UTF-8, so the limit counts bytes: 28 ASCII letters
                // pass, while 10 characters of three bytes each (30 bytes) are rejected.
                if (binding.etContent.text.toString().trim()
                        .toByteArray().size > 28
                ) {
                    Toast.makeText(
                        context,
                        R.string.content_is_too_long,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // The listener gets the text as typed, including any surrounding spaces.
                confirmListener?.invoke(binding.etContent.text.toString())
            }
            // Without a confirm listener, the button just closes the dialog.
            dismiss()
        }
        binding.tbCancel.setOnClickListener {
            if (cancelListener != null) cancelListener!!.invoke()
            dismiss()
        }
    }

    fun title(title: String): ModifyDialog {
        titleStr = title
        return this
    }

    fun content(content: String): ModifyDialog {
        this.content = content
        return this
    }

    fun confirmListener(confirmListener: (String) -> Unit): ModifyDialog {
        this.confirmListener = confirmListener
        return this
    }

    fun cancelListener(cancelListener: () -> Unit): ModifyDialog {
        this.cancelListener = cancelListener
        return this
    }

    private fun EditText.showInputTips() {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        // Puts the cursor after any prefilled content.
        this.setSelection(text.length)
        // Dialog.window is nullable, so the keyboard mode is set only when a window exists.
        val window = window
        if (window != null) {
            //强制显示键盘
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun attachLayoutRes(): Int = R.layout.dialog_modify

}

/*
 * Builds a two-button prompt dialog from chained setters that only record text, colors, visibility
 * flags and callbacks in nullable or boolean fields. Nothing touches the views until onReady reads
 * those fields and pushes them into the bound layout, and any field left null keeps what the
 * layout already shows. Each setter returns the same instance, so calls chain. Every button and
 * the close icon end in dismiss, and callers add their own work through the confirm, cancel and
 * dismiss callbacks.
 */
package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import android.view.KeyEvent
import android.view.View
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.DialogPromptBinding
import com.dormerio.hearingassist.widget.dialog.base.BaseDialog

class PromptDialog(context: Context) : BaseDialog<DialogPromptBinding>(context) {

    /**
     * Resource ids and literal strings are kept in separate fields; when both are set for the same
     * view, onReady applies the string last, so the string wins.
     */
    private var titleRes: Int? = null
    private var contentRes: Int? = null
    private var titleStr: String? = null
    private var contentStr: String? = null
    private var cancelRes: Int? = null
    private var confirmRes: Int? = null
    private var cancelStr: String? = null
    private var confirmStr: String? = null
    private var cancelColor: Int? = null
    private var confirmColor: Int? = null
    /**
     * These defaults give a normal dialog: both buttons shown, closable by back press and outside
     * tap, close icon hidden.
     */
    private var cancelEnable = true
    private var confirmEnable = true
    private var cancelOnTouchOutside = true
    private var cancelOnBackPress = true
    private var showCloseIcon = false
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    override fun attachLayoutRes(): Int {
        return R.layout.dialog_prompt
    }

    /**
     * Order matters: the string variants are applied after the resource variants, so
     * title(R.string.x) together with title("Hi") shows "Hi" whichever setter was called first.
     */
    override fun onReady() {
        titleRes?.let {
            binding.tvTitle.setText(it)
        }
        contentRes?.let {
            binding.tvContent.setText(it)
        }
        titleStr?.let {
            binding.tvTitle.setText(it)
        }
        contentStr?.let {
            binding.tvContent.setText(it)
        }
        cancelRes?.let {
            binding.tbCancel.setText(it)
        }
        confirmRes?.let {
            binding.tbConfirm.setText(it)
        }
        cancelStr?.let {
            binding.tbCancel.setText(it)
        }
        confirmStr?.let {
            binding.tbConfirm.setText(it)
        }
        // These colors go to the button backgrounds, not to the button text.
        cancelColor?.let {
            binding.tbCancel.setBackgroundRectColor(it)
        }
        confirmColor?.let {
            binding.tbConfirm.setBackgroundRectColor(it)
        }
        // The divider sits between the two buttons, so it is shown only when both are; disabling
        // either button also hides it.
        binding.divider.visibility = if (cancelEnable && confirmEnable) View.VISIBLE else View.GONE
        binding.tbCancel.visibility = if (cancelEnable) View.VISIBLE else View.GONE
        binding.tbConfirm.visibility = if (confirmEnable) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the icon's space reserved in the layout whether it is
        // shown or not.
        binding.ivClose.visibility = if (showCloseIcon) View.VISIBLE else View.INVISIBLE
        // The close icon skips both button callbacks and goes straight to dismiss.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The button callback runs before dismiss, so a confirm tap runs confirmListener first and
        // only then the dismissal that reaches dismissListener below.
        binding.tbConfirm.setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
        binding.tbCancel.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
        // dismissListener is reached through this hook rather than from the click handlers, so it
        // fires whenever dismiss() runs, whichever control triggered it.
        setOnDismissListener {
            dismissListener?.invoke()
        }
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        // The key listener is installed only when back press must not cancel; it returns true for
        // the back key, consuming it on both key-down and key-up because the event is ignored, and
        // false for every other key so those are handled normally.
        if (!cancelOnBackPress) {
            // swallow the back key so the dialog stays open
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    /**
     * Each content setter overload only stores an id or a literal for onReady; see the
     * string-over-resource rule there.
     */
    fun title(title: Int): PromptDialog {
        return apply {
            this.titleRes = title
        }
    }

    fun title(title: String): PromptDialog {
        return apply {
            this.titleStr = title
        }
    }

    fun content(content: Int): PromptDialog {
        return apply {
            this.contentRes = content
        }
    }

    fun content(content: String): PromptDialog {
        return apply {
            this.contentStr = content
        }
    }

    fun cancel(cancel: Int): PromptDialog {
        return apply {
            this.cancelRes = cancel
        }
    }

    fun cancel(cancel: String): PromptDialog {
        return apply {
            this.cancelStr = cancel
        }
    }

    fun confirm(confirm: Int): PromptDialog {
        return apply {
            this.confirmRes = confirm
        }
    }

    fun confirm(confirm: String): PromptDialog {
        return apply {
            this.confirmStr = confirm
        }
    }

    fun cancelColor(cancelColor: Int): PromptDialog {
        return apply {
            this.cancelColor = cancelColor
        }
    }

    fun confirmColor(confirmColor: Int): PromptDialog {
        return apply {
            this.confirmColor = confirmColor
        }
    }

    /**
     * Disabling a button sets it to GONE and also hides the divider.
     */
    fun cancelEnable(cancelEnable: Boolean): PromptDialog {
        return apply {
            this.cancelEnable = cancelEnable
        }
    }

    fun confirmEnable(confirmEnable: Boolean): PromptDialog {
        return apply {
            this.confirmEnable = confirmEnable
        }
    }

    fun cancelOnBackPress(cancelOnBackPress: Boolean): PromptDialog {
        return apply {
            this.cancelOnBackPress = cancelOnBackPress
        }
    }

    /**
     * touch the area outside the dialog, will cancel the dialog
     */
    fun cancelOnTouchOutside(cancelOnTouchOutside: Boolean): PromptDialog {
        return apply {
            this.cancelOnTouchOutside = cancelOnTouchOutside
        }
    }

    /**
     * Sets both dismissal flags together; cancelOnAny(false) leaves the buttons and the close icon
     * as the only ways to close the dialog.
     */
    fun cancelOnAny(cancel: Boolean): PromptDialog {
        return apply {
            this.cancelOnBackPress = cancel
            this.cancelOnTouchOutside = cancel
        }
    }

    /**
     * Runs just before dismiss on a confirm tap.
     */
    fun confirmListener(confirmListener: () -> Unit): PromptDialog {
        return apply {
            this.confirmListener = confirmListener
        }
    }

    fun cancelListener(cancelListener: () -> Unit): PromptDialog {
        return apply {
            this.cancelListener = cancelListener
        }
    }

    fun dismissListener(dismissListener: () -> Unit): PromptDialog {
        return apply {
            this.dismissListener = dismissListener
        }
    }

    fun showCloseIcon(show: Boolean): PromptDialog {
        return apply {
            this.showCloseIcon = show
        }
    }
}

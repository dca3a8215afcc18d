/*
 * Builds a bottom sheet with three actions, modify, delete and cancel, configured through chained
 * setters that only record labels, colors and callbacks. onReady later copies every non-null value
 * onto its button and leaves the layout's defaults wherever nothing was set. Each button runs its
 * own callback and then dismisses the sheet; there is no separate dismiss callback here. Only the
 * delete action can be hidden.
 */
package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import android.view.View
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.DialogStripSheetBinding
import com.dormerio.hearingassist.widget.dialog.base.BaseBottomDialog

class StripSheetDialog(context: Context) : BaseBottomDialog<DialogStripSheetBinding>(context) {
    /**
     * Each action has four optional settings: a label as resource id or string, a text color and a
     * background color; null leaves the layout default in place.
     */
    private var modifyRes: Int? = null
    private var modifyStr: String? = null
    private var modifyColor: Int? = null
    private var modifyBackgroundColor: Int? = null
    private var deleteRes: Int? = null
    private var deleteStr: String? = null
    private var deleteColor: Int? = null
    private var deleteBackgroundColor: Int? = null
    private var cancelRes: Int? = null
    private var cancelStr: String? = null
    private var cancelColor: Int? = null
    private var cancelBackgroundColor: Int? = null
    /**
     * Only delete has a visibility switch; modify and cancel are always shown.
     */
    private var deleteEnable = true
    private var modifyListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var deleteListener: (() -> Unit)? = null
    override fun attachLayoutRes(): Int {
        return R.layout.dialog_strip_sheet
    }

    /**
     * For each button the string label is applied after the resource label, so delete(R.string.x)
     * together with delete("Remove") shows "Remove"; text color and then background color follow.
     */
    override fun onReady() {
        modifyRes?.let {
            binding.tbModify.setText(it)
        }
        modifyStr?.let {
            binding.tbModify.text = it
        }
        // Text color and background color are set separately here, whereas PromptDialog's color
        // setters only change the background.
        modifyColor?.let {
            binding.tbModify.setTextColor(it)
        }
        modifyBackgroundColor?.let {
            binding.tbModify.setBackgroundRectColor(it)
        }
        deleteRes?.let {
            binding.tbDelete.setText(it)
        }
        deleteStr?.let {
            binding.tbDelete.text = it
        }
        deleteColor?.let {
            binding.tbDelete.setTextColor(it)
        }
        deleteBackgroundColor?.let {
            binding.tbDelete.setBackgroundRectColor(it)
        }
        cancelRes?.let {
            binding.tbCancel.setText(it)
        }
        cancelStr?.let {
            binding.tbCancel.text = it
        }
        cancelColor?.let {
            binding.tbCancel.setTextColor(it)
        }
        cancelBackgroundColor?.let {
            binding.tbCancel.setBackgroundRectColor(it)
        }
        // GONE takes no layout space, unlike INVISIBLE.
        binding.tbDelete.visibility = if (deleteEnable) View.VISIBLE else View.GONE

        // The callback runs before dismiss, so it runs while the sheet is still showing; with no
        // callback set, a tap just closes the sheet.
        binding.tbCancel.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
        binding.tbModify.setOnClickListener {
            modifyListener?.invoke()
            dismiss()
        }
        // Tapping delete calls deleteListener and then dismiss; no confirmation step happens here.
        binding.tbDelete.setOnClickListener {
            deleteListener?.invoke()
            dismiss()
        }
    }

    /**
     * Setters only store values; a button changes only when onReady next reads them.
     */
    fun cancel(value: Int): StripSheetDialog {
        return apply {
            cancelRes = value
        }
    }

    fun cancel(value: String): StripSheetDialog {
        return apply {
            cancelStr = value
        }
    }

    fun cancelColor(value : Int) : StripSheetDialog {
        return apply {
            cancelColor = value
        }
    }

    fun cancelBackgroundColor(value : Int) : StripSheetDialog {
        return apply {
            cancelBackgroundColor = value
        }
    }

    fun delete(value: Int): StripSheetDialog {
        return apply {
            deleteRes = value
        }
    }

    fun delete(value: String): StripSheetDialog {
        return apply {
            deleteStr = value
        }
    }

    fun deleteColor(value : Int) : StripSheetDialog {
        return apply {
            deleteColor = value
        }
    }

    fun deleteBackgroundColor(value : Int) : StripSheetDialog {
        return apply {
            deleteBackgroundColor = value
        }
    }

    fun modify(value: Int): StripSheetDialog {
        return apply {
            modifyRes = value
        }
    }

    fun modify(value: String): StripSheetDialog {
        return apply {
            modifyStr = value
        }
    }

    fun modifyColor(value : Int) : StripSheetDialog {
        return apply {
            modifyColor = value
        }
    }

    fun modifyBackgroundColor(value : Int) : StripSheetDialog {
        return apply {
            modifyBackgroundColor = value
        }
    }

    /**
     * deleteEnable(false) hides the button, so deleteListener cannot be triggered from it even if
     * set.
     */
    fun deleteEnable(value: Boolean): StripSheetDialog {
        return apply {
            deleteEnable = value
        }
    }

    fun modifyListener(value: () -> Unit): StripSheetDialog {
        return apply {
            modifyListener = value
        }
    }

    fun cancelListener(value: () -> Unit): StripSheetDialog {
        return apply {
            cancelListener = value
        }
    }

    /**
     * Runs just before the sheet dismisses after a delete tap.
     */
    fun deleteListener(value: () -> Unit): StripSheetDialog {
        return apply {
            deleteListener = value
        }
    }
}

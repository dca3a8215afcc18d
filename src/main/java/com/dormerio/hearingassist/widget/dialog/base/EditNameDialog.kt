/*
 * Asks for a name in a dialog, rejects an empty entry with a toast, and passes a non-empty name to
 * the registered listener before closing.
 */
package com.dormerio.hearingassist.widget.dialog.base

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.DialogEditFileNameBinding

class EditNameDialog(context : Context) : BaseDialog<DialogEditFileNameBinding>(context)
{
	override fun attachLayoutRes() : Int = R.layout.dialog_edit_file_name
	override fun onReady()
	{
		binding.run {
			tbCancel.setOnClickListener { dismiss() }
			tbConfirm.setOnClickListener {
				val newName = editNameEt.text.toString()
				if (TextUtils.isEmpty(newName))
				{
					Toast.makeText(context, "名称不能为空！", Toast.LENGTH_SHORT).show()
					return@setOnClickListener
				}
				// If no listener has been set, confirming does nothing and the dialog stays open.
				confirmListener?.let {
					it.invoke(newName)
					dismiss()
				}
			}
			tbCancel.setOnClickListener { dismiss() }
		}
	}
	/**
	 * Read when confirm is clicked, so it can be set before or after the dialog is shown.
	 */
	private var confirmListener : ((String) -> Unit)? = null
	fun setOnConfirmListener(confirmListener : (String) -> Unit)
	{
		this.confirmListener = confirmListener
	}
}

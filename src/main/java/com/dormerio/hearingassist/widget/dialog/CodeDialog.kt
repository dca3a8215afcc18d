/*
 * Dialog that loads a picture code over HTTP and binds it to the layout. On confirm, it passes the
 * code's id and the trimmed input to the registered listener, then closes.
 */
package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.DialogCodeBinding
import com.dormerio.hearingassist.helper.httpMainSubscribe
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.http.model.PicCode
import com.dormerio.hearingassist.widget.dialog.base.BaseDialog

class CodeDialog(context: Context) : BaseDialog<DialogCodeBinding>(context) {
    private var listener: ((id: String, code: String) -> Unit)? = null
    private var code: PicCode? = null
    override fun onReady() {
        // The subscription is tied to disposable; a reply without a body leaves code null.
        httpMainSubscribe(HttpClient.create(Api::class.java).picCode(), disposable) { _, _, it ->
            it?.let { binding.setCode(it) }
            code = it
        }
        binding.tbConfirm.setOnClickListener {
            // Confirm does nothing until a listener is set and the code has loaded.
            if (listener == null || code == null) return@setOnClickListener
            if (binding.etContent.text.toString().trim().isEmpty()) {
                toast(R.string.input_picture_code)
            } else {
                // The text is trimmed the same way as in the empty check above, so the listener
                // never gets surrounding spaces.
                listener!!.invoke(
                    code!!.id!!,
                    binding.etContent.text.toString().trim()
                )
                dismiss()
            }
        }
        binding.tbCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun attachLayoutRes(): Int = R.layout.dialog_code
    fun setOnConfirmClickListener(l: (id: String, code: String) -> Unit): CodeDialog {
        this.listener = l
        return this
    }

}

/*
 * Connects a WebView's file inputs to the system file picker. onShowFileChooser keeps the page's
 * callback and starts the chooser intent with startActivityForResult. The host Activity must pass
 * its onActivityResult on to this class's onActivityResult, so the kept callback gets the chosen
 * URIs. Only one callback is held at a time, and it is cleared after delivery or after a failed
 * launch.
 */
package com.dormerio.hearingassist.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

class CustomWebChromeClient(val context: Activity) : WebChromeClient() {
    /**
     * Callback for the page's pending file request; it is non-null only from a successful chooser
     * launch until the matching result arrives.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Double check that we don't have any existing callbacks
        if (uploadMessage != null) {
            // An earlier request that was never answered is resolved with null, so it is not left
            // pending when a new one replaces it.
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
        }
        uploadMessage = filePathCallback
        val intent = fileChooserParams.createIntent()
        try {
            context.startActivityForResult(intent, REQUEST_SELECT_FILE)
        } catch (e: ActivityNotFoundException) {
            uploadMessage = null
            Toast.makeText(context, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
            // Returning false tells the WebView that this client will not invoke filePathCallback
            // for this request.
            return false
        }
        return true
    }

    fun onActivityResult(requestCode:Int,resultCode:Int,intent:Intent?){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) return
                // parseResult turns the result code and intent into URIs; the page gets null when
                // no file was chosen.
                uploadMessage!!.onReceiveValue(FileChooserParams.parseResult(resultCode, intent))
                uploadMessage = null
            }
        }
    }

}

/**
 * Request code that onActivityResult matches against; it must not clash with other request codes
 * the host Activity uses.
 */
private const val REQUEST_SELECT_FILE = 100

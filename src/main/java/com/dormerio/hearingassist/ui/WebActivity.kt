/*
 * Shows a web page inside the app under a toolbar title. The companion helpers start this activity
 * with two intent extras: the page address and a title already resolved from a string resource.
 * The base class is given the view model class, the layout and the title through the overrides.
 * onReady reads the address back, loads it into the WebView, and shows a progress bar until
 * loading reaches 100.
 */
package com.dormerio.hearingassist.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.ActivityWebBinding
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IWebView
import com.dormerio.hearingassist.ui.viewmodel.IWebViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.WebViewModel
import com.orhanobut.logger.Logger

class WebActivity : BaseActivity<IWebViewModel, ActivityWebBinding>(), IWebView {
    companion object {
        private const val PRIVACY_POLICY = "https://www.vendor.example/cn/zh/terms/HearingAssist-privacy-policy"
        private const val SERVICE_AGREEMENT = "https://www.vendor.example/cn/zh/terms/HearingAssist-service-agreement"
        const val INSTRUCTIONS = "https://www.vendor.example/cn/zh/W330FT-Instructions"
        private const val WEB_URL = "WEB_URL"
        private const val WEB_TITLE = "WEB_TITLE"

        /**
         * The url may be null; it is passed on unchanged, and onReady then loads an empty string.
         */
        fun openInstructions(context: Context, url: String?) {
            openUrl(context, url, R.string.instructions)
        }

        fun openServiceAgreement(context: Context) {
            openUrl(context, SERVICE_AGREEMENT, R.string.title_protocol_of_service)
        }

        fun openPrivacyPolicy(context: Context) {
            openUrl(context, PRIVACY_POLICY, R.string.title_protocol_of_privacy)
        }

        /**
         * The title is a string resource id, resolved with the caller's context before launch, so
         * the activity receives finished text rather than an id.
         */
        fun openUrl(context: Context, url: String?, title: Int) {
            context.startActivity(Intent(context, WebActivity::class.java)
                    .putExtra(WEB_URL, url)
                    .putExtra(WEB_TITLE, context.getString(title))
            )
        }
    }

    override fun createViewModel(): Class<WebViewModel> = WebViewModel::class.java

    override fun attachLayoutRes(): Int = R.layout.activity_web

    /**
     * The !! throws if WEB_TITLE is absent, so start this activity only through openUrl or the
     * helpers that call it.
     */
    override fun attachTitleStr(): String = intent.getStringExtra(WEB_TITLE)!!

    override fun attachBackEnable(): Boolean = true

    override fun onReady() {
        // A missing WEB_URL extra becomes an empty string rather than null.
        binding.web.loadUrl(intent.getStringExtra(WEB_URL) ?: "")
        Logger.v("web url:${intent.getStringExtra(WEB_URL)}")
        binding.web.setNetworkAvailable(true)
        binding.web.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.web.webViewClient = WebViewClient()
        binding.web.webChromeClient = object : WebChromeClient() {
            // newProgress runs from 0 to 100; any value below 100 shows the bar again, so 40 shows
            // it and 100 hides it.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Hide the progress bar once the page has fully loaded
                if (newProgress == 100) {
                    binding.pg1.visibility = View.GONE
                } else {
                    binding.pg1.visibility = View.VISIBLE
                }
            }
        }
    }

}

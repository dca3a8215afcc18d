/*
 * Shows a remote company page in a WebView, with a progress bar over it. onReady first lets the
 * base class run, then configures the WebView settings and starts loading COMPANY_URL. It also
 * installs a chrome client that tracks load progress and a view client that hides the bar when a
 * page finishes.
 */
package com.dormerio.hearingassist.ui

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.ActivityCompanyIntroductionBinding
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.ICompanyIntroductionView
import com.dormerio.hearingassist.ui.viewmodel.ICompanyIntroductionViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.CompanyIntroductionViewModel

class CompanyIntroductionActivity : BaseActivity<ICompanyIntroductionViewModel, ActivityCompanyIntroductionBinding>(), ICompanyIntroductionView {
    /**
     * This is a mutable public property, so the page address can be changed before onReady runs.
     * It is read only once, when loading starts.
     */
    var COMPANY_URL: String = "https://www.vendor.example/aboutus.html"
    override fun attachLayoutRes(): Int {
        return R.layout.activity_company_introduction
    }

    override fun attachTitleRes(): Int {
        return R.string.company_profile
    }

    override fun attachBackEnable(): Boolean {
        return true
    }

    override fun createViewModel(): Class<CompanyIntroductionViewModel> {
        return CompanyIntroductionViewModel::class.java
    }

    override fun onReady() {
        super.onReady()
        // JavaScript, DOM storage and database storage are enabled, and neither network nor image
        // loads are blocked, so script-driven pages can render. The mixed-content mode lets an
        // HTTPS page load HTTP resources.
        binding.webView.settings.apply {
            this.blockNetworkLoads = false
            domStorageEnabled = true
            javaScriptEnabled = true
            databaseEnabled = true
            blockNetworkImage = false//不阻塞图片加载
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW//https和http混合问题
        }
        binding.webView.loadUrl(COMPANY_URL)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress of 100 hides the bar, while any lower value, such as 40, shows the bar
                // and sets it to 40. onPageFinished hides the bar as well, whichever callback
                // fires first.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE//加载完网页进度条消失
                } else {
                    binding.progressBar.visibility = View.VISIBLE//开始加载网页时显示进度条
                    binding.progressBar.progress = newProgress//设置进度值
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}

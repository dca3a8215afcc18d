/*
 * Opens the shop web page in a `WebView`, adding the signed-in user's token to the URL when there
 * is one. The back key moves back through the page history before leaving the activity. The right
 * toolbar icon closes the screen. Activity results go to the same chrome client instance that the
 * `WebView` uses.
 */
package com.dormerio.hearingassist.ui

import android.content.Intent
import android.view.View
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.app.userinfo
import com.dormerio.hearingassist.databinding.ActivityShoppingBinding
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IShoppingView
import com.dormerio.hearingassist.ui.viewmodel.IShoppingViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.ShoppingViewModel
import com.orhanobut.logger.Logger

class ShoppingActivity : BaseActivity<IShoppingViewModel, ActivityShoppingBinding>(),
    IShoppingView {

    /**
     * Held in a field so that `onActivityResult` reaches the same instance set as the `WebView`'s
     * chrome client.
     */
    private val chromeClient = CustomWebChromeClient(this)

    override fun createViewModel() = ShoppingViewModel::class.java

    override fun attachTipViewRightRes(): Int? {
        return R.drawable.exit_shop
    }

    override fun attachTipRightMethod(): (() -> Unit)? {
        return {
            finish()
        }
    }

    override fun onReady() {

        // Empty when there is no `userinfo` or its token is null; otherwise, for token t1, it is
        // "?apptoken=t1". Because `SHOPPING` ends in "#/home", this text becomes part of the hash
        // route.
        val urlParams = "${
            if (userinfo != null) if (userinfo?.token != null) "?apptoken=${userinfo?.token}" else "" else ""
        }"
        val finalUrl = "$SHOPPING$urlParams"
        // Logs only the base address, so the token is not written to the log.
        Logger.d("跳转URL: $SHOPPING")
        binding.web.loadUrl(finalUrl)

        binding.web.webViewClient = CustomWebViewClient(this)
        binding.web.webChromeClient = chromeClient
        binding.web.setNetworkAvailable(true)

        binding.web.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The shop page needs JavaScript and DOM storage turned on.
        binding.web.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    override fun onBackPressed() {
        // 返回键优先判断WebView的canGoBack
        if (webGoBack()) return
        super.onBackPressed()
    }

    /**
     * Returns true when the `WebView` took a step back, so `onBackPressed` stops there.
     */
    private fun webGoBack(): Boolean {
        if (!binding.web.canGoBack()) return false
        binding.web.goBack()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The chrome client receives the result before the base class handles it.
        chromeClient.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun attachTitleRes(): Int = R.string.shop
    override fun attachLayoutRes(): Int = R.layout.activity_shopping
    override fun attachStatusColor(): Int = R.color.white


    companion object {
        private const val SHOPPING = "https://shop.example/wap/index.html#/home"
    }
}

/*
 * Splash screen that lets the user into MainActivity only after privacy consent has been stored.
 * When the stored flag is true, delayLauncher waits two seconds, opens MainActivity and finishes
 * this screen. Otherwise a bottom popup that cannot be dismissed shows links to the service
 * agreement and privacy policy. Refusing exits the process; agreeing stores the flag and starts
 * the same delay. gpsSwitchState, the GPS_Presenter callback, can also start the delay, but only
 * when consent is already stored.
 */
package com.dormerio.hearingassist.ui

import android.Manifest
import android.os.Bundle
import android.widget.TextView
import com.dormerio.hearingassist.databinding.ActivityLauncherBinding
import com.dormerio.hearingassist.helper.GPS_Presenter
import com.dormerio.hearingassist.helper.delay
import com.dormerio.hearingassist.helper.isGpsOPen
import com.dormerio.hearingassist.helper.openLocationActivity
import com.dormerio.hearingassist.helper.CommonUtils
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.ILauncherView
import com.dormerio.hearingassist.ui.viewmodel.ILauncherViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.LauncherViewModel
import com.dravetra.onlite.OnLiteSharedPreferences
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.permissionx.guolindev.PermissionX
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class LauncherActivity : BaseActivity<ILauncherViewModel, ActivityLauncherBinding>(), ILauncherView,GPS_Presenter.GPS_Interface {
    /**
     * Set only when location permission is granted while GPS is off; it reports switch changes
     * through gpsSwitchState.
     */
    private var presenter: GPS_Presenter? = null
    override fun createViewModel(): Class<LauncherViewModel> = LauncherViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same key is written by the agree button and read in gpsSwitchState; it defaults to
        // false, so on a first run the popup is shown.
        val isAgree = OnLiteSharedPreferences.obtain("first_per_apply_state_new", false)
        if (isAgree) delayLauncher()
        else showPrivacyPolicyPop()
    }

    private fun obtainPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                //权限申请通过&&打开gps开关
                if (allGranted && !isGpsOPen()) {
                    presenter = GPS_Presenter(this, this)
                    openLocationActivity()
                } else {
                    delayLauncher()
                }
            }
    }

    fun delayLauncher() {
        // Uses the helper delay with the base activity's disposable; calling finish afterwards
        // means Back from MainActivity does not return to the splash.
        Observable.just(false).delay(disposable, 2, TimeUnit.SECONDS) {
            startActivity(MainActivity::class.java)
            finish()
        }
}

    private fun showPrivacyPolicyPop() {
        // Outside taps, Back and dragging are all disabled, so the popup can only be left through
        // the exit or agree buttons.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .asCustom(object : BottomPopupView(this@LauncherActivity) {
                // Both layouts must contain the four IDs looked up in onCreate below.
                override fun getImplLayoutId(): Int =
                    if (CommonUtils.isZh()) R.layout.splash_bottom_pop_layout else R.layout.splash_bottom_pop_layout_en
                override fun onCreate() {
                    super.onCreate()
                    findViewById<TextView>(R.id.servicesAgreementTv).setOnClickListener {
                        WebActivity.openServiceAgreement(this@LauncherActivity)
                    }
                    findViewById<TextView>(R.id.privacyPolicyTv).setOnClickListener {
                        WebActivity.openPrivacyPolicy(this@LauncherActivity)
                    }
                    findViewById<TextView>(R.id.exitBt).setOnClickListener {
                        // Ends the process without storing the flag, so the popup appears again on
                        // the next launch.
                        exitProcess(0)
                    }
                    findViewById<TextView>(R.id.agreeBt).setOnClickListener {
                        // The flag is written before the launch starts, so later starts and
                        // gpsSwitchState go straight to delayLauncher.
                        OnLiteSharedPreferences.hold("first_per_apply_state_new", true)
                        dismiss()
                        delayLauncher()
                    }
                }
            }).show()
    }

    override fun attachLayoutRes(): Int = R.layout.activity_launcher

    override fun attachStatusDark(): Boolean = false

    override fun attachNavigationColor(): Int = R.color.translate

    override fun attachStatusEmbed(): Boolean = true

    override fun attachNavigationEmbed(): Boolean = true

    override fun gpsSwitchState(gpsOpen: Boolean) {
        if (gpsOpen){
            val isAgree = OnLiteSharedPreferences.obtain("first_per_apply_state_new", false)
            // Without stored consent, switching GPS on does nothing; the launch still waits for
            // the agree button.
            if (isAgree) delayLauncher()

        }
    }

    override fun onDestroy() {
        // Uses a null-safe call because presenter exists only after the permission path has
        // created it.
        presenter?.onDestroy()
        super.onDestroy()
    }
}

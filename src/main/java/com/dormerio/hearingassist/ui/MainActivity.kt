/*
 * Hosts the two tab fragments of the main screen and recolors the home and more tab buttons to
 * match the Bluetooth state events it receives from the observer bus. The tab fragments are either
 * created and added on a fresh start or found again by tag after recreation, and they are kept in
 * `fragments`. The radio group listener then switches between them by index. A token-invalid event
 * shows a warning that leads to the login screen. version() shows an update prompt that starts
 * UpdateService with the Version serialized to JSON.
 */
package com.dormerio.hearingassist.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.constant.EXTRA_UPDATE
import com.dormerio.hearingassist.databinding.ActivityMainBinding
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.event.TokenInvalidEvent
import com.dormerio.hearingassist.service.UpdateService
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IMainView
import com.dormerio.hearingassist.ui.viewmodel.IMainViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.MainViewModel
import com.dormerio.hearingassist.widget.dialog.PromptDialog
import com.dormerio.hearingassist.widget.dialog.WarningDialog

class MainActivity : BaseActivity<IMainViewModel, ActivityMainBinding>(), IMainView {

    /**
     * Index 0 is the MainFragment and index 1 is the MoreFragment, an order that both branches of
     * onReady(Bundle?) keep and that the tab listener relies on; being lateinit, reading it before
     * onReady(Bundle?) assigns it throws.
     */
    lateinit var fragments: List<Fragment>

    /**
     * 绑定一个ViewModel
     */
    override fun createViewModel() = MainViewModel::class.java

    /**
     * 真正需要的权限在Fragment中申请
     */
    override fun permissions(): Array<String> =
        arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)

    /**
     * Picks a tab color scheme from each bus State: blue for A2DP connected, yellow for any
     * disconnect or a scan timeout, and green for BLE connected; any other state leaves the colors
     * as they are.
     */
    override fun observerBusEvent(): Event<State> {
        return Event(State::class.java) {
            when (it) {
                State.A2DP_CONNECTED -> {
                    connect()
                }
                
                State.BLUETOOTH_DISCONNECT,
                State.BLE_DISCONNECT,
                State.SCAN_TIMEOUT,
                State.A2DP_DISCONNECT -> {
                    disconnect()
                }
                
                State.BLE_CONNECTED -> {
                    // Same four calls as connect() and disconnect(), using the green resources, so
                    // that both tabs always share one scheme.
                    binding.apply {
                        rbHome.setTextColor(ContextCompat.getColorStateList(this@MainActivity, R.color.tab_color_green))
                        rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.tab_home_selector_green), null, null)
                        rbMore.setTextColor(ContextCompat.getColorStateList(this@MainActivity, R.color.tab_color_green))
                        rbMore.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.tab_more_selector_green), null, null)
                    }
                }
                
                else -> {
                    // other status
                }
            }
            
        }
    }


    /**
     * On token expiry, confirming the warning opens LoginActivity; nothing here finishes this
     * activity.
     */
    override fun observerBusEvents(): Array<Event<*>>? = arrayOf(
        Event(TokenInvalidEvent::class.java) {
            WarningDialog(this@MainActivity)
                .title(R.string.account_is_timeout)
                .content(R.string.account_is_timeout_content)
                .confirmListener {
                    startActivity(LoginActivity::class.java)
                }
                .contentGravity(Gravity.LEFT)
                .show()
        }
    )

    /**
     * Sets both the text color list and the top compound drawable of rbHome and rbMore, so the
     * icon and the label change together.
     */
    private fun disconnect() {
        binding.apply {
            rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.tab_home_selector_yellow), null, null)
            rbHome.setTextColor(ContextCompat.getColorStateList(this@MainActivity, R.color.tab_color_yellow))
            rbMore.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.tab_more_selector_yellow), null, null)
            rbMore.setTextColor(ContextCompat.getColorStateList(this@MainActivity, R.color.tab_color_yellow))
        }
    }

    private fun connect() {
        binding.apply {
            rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.tab_home_selector_blue), null, null)
            rbHome.setTextColor(ContextCompat.getColorStateList(this@MainActivity, R.color.tab_color_blue))
            rbMore.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.tab_more_selector_blue), null, null)
            rbMore.setTextColor(ContextCompat.getColorStateList(this@MainActivity, R.color.tab_color_blue))
        }
    }

    /**
     * 界面初始化回调
     */
    override fun onReady(savedInstanceState: Bundle?) {

        // A null bundle means a fresh start, so both fragments are added to the container in one
        // transaction with More hidden; switching tabs later only toggles visibility, so each
        // fragment keeps its view state.
        if (savedInstanceState == null) {
            fragments = listOf(MainFragment(), MoreFragment())
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragments[0], MainFragment::class.java.simpleName)
                .add(R.id.container, fragments[1], MoreFragment::class.java.simpleName)
                .hide(fragments[1])
                .show(fragments[0])
                .commit()
        } else {
            // After recreation the FragmentManager has already restored both fragments, so they
            // are found by the same simpleName tags used when they were added, which avoids
            // stacking duplicates; !! throws if either tag is missing.
            val tabs = arrayOf(
                supportFragmentManager
                    .findFragmentByTag(MainFragment::class.java.simpleName)!!,
                supportFragmentManager
                    .findFragmentByTag(MoreFragment::class.java.simpleName)!!
            )
            fragments = tabs.toList()
        }
    }

    /**
     * 界面初始化回调
     */
    override fun onReady() {
        // The checked id decides which of fragments[0] and fragments[1] is shown; the hide and the
        // show are committed in one transaction.
        binding.rgNavigation.setOnCheckedChangeListener { radioGroup, i ->

            when (i) {
                R.id.rb_home -> {
                    supportFragmentManager
                        .beginTransaction()
                        .hide(fragments[1])
                        .show(fragments[0])
                        .commit()
                }
                
                R.id.rb_more -> {
                    supportFragmentManager
                        .beginTransaction()
                        .hide(fragments[0])
                        .show(fragments[1])
                        .commit()
                }
                
                else -> {
                    // no default
                }
            }
        }

        // The shop button opens ShoppingActivity instead of switching a tab.
        binding.rbShop.setOnClickListener {
            startActivity(ShoppingActivity::class.java)
        }
    }

    /**
     * Checking rbHome fires the rgNavigation listener, once it has been set, and that listener
     * shows MainFragment.
     */
    fun showMainFragment() {
        binding.rbHome.isChecked = true
    }

    /**
     * The prompt can't be cancelled and falls back to an empty string when description is null; on
     * confirm, the Version is passed to UpdateService as JSON under EXTRA_UPDATE.
     */
    override fun version(data: Version) {

        val promptDialog = PromptDialog(this)
            .title(R.string.update_tips)
            .content(data.description ?: "")
            .confirm(R.string.confirm)
            .cancelEnable(false)
            .confirmListener {
                val intent = Intent(this@MainActivity, UpdateService::class.java).apply {
                    putExtra(EXTRA_UPDATE, toJson(data))
                }

                startService(intent)
                toast(getString(R.string.update_app_tip))
            }

        promptDialog.display()
    }

    /**
     * Even when permissions are denied, onReady() still runs, so the tab and shop listeners are
     * installed either way.
     */
    override fun onDenied(permission: Array<out String>) {
        // 权限拒绝的回调
        onReady()
    }

    /**
     * 返回界面的清单布局，该布局必须包含fragment容器
     */
    override fun attachLayoutRes(): Int = R.layout.activity_main

    override fun attachNavigationEmbed(): Boolean = true
}

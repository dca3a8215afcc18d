/*
 * Drives the account-and-menu screen: it shows the signed-in user, switches the title-bar tip
 * between login and account settings, and lays out a three-column grid of menu entries whose taps
 * open screens or device dialogs. Login state lives in the data binding's isLogged and user
 * fields. The UserInfo bus event sets them, while a TokenInvalidEvent, a successful logout and a
 * successful logoff mark the screen logged out and clear the stored user info. Logout and logoff
 * pass through confirmation dialogs to the view model, which answers through logoutResult and
 * logoffResult. onReady builds the default menu, and a VersionReceiver event reporting music-mode
 * support, or the FunDynamic flag, rebuilds it with an extra entry; taps are dispatched by list
 * position, so each builder's entry order must match its click listener.
 */
package com.dormerio.hearingassist.ui

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.hearingassist.BuildConfig
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.CommonAdapter
import com.dormerio.hearingassist.app.setUserinfo
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.cmd.type.receiver.VersionReceiver
import com.dormerio.hearingassist.databinding.FragmentMoreBinding
import com.dormerio.hearingassist.databinding.ItemMoreBinding
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.entity.More
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.event.TokenInvalidEvent
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IMoreView
import com.dormerio.hearingassist.ui.viewmodel.IMoreViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.MoreViewModel
import com.dormerio.hearingassist.widget.dialog.CheckDialog
import com.dormerio.hearingassist.widget.dialog.MoreSettingsDialog
import com.dormerio.hearingassist.widget.dialog.PromptDialog
import com.dormerio.hearingassist.widget.dialog.SuperSettingDialog
import com.dormerio.hearingassist.widget.dialog.WarningDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.orhanobut.logger.Logger

/**
 * Implements IMoreView so the outcomes of the view model's logout and logoff calls arrive in
 * logoutResult and logoffResult; createViewModel picks MoreViewModel as the concrete view model.
 */
class MoreFragment : BaseFragment<IMoreViewModel, FragmentMoreBinding>(), IMoreView {

    /**
     * One adapter instance serves both menu builders. Each call to initRecycler or
     * initSupportMusicModeSource binds a new list into it, attaches it to rcView again with a
     * fresh grid layout manager, and installs a new click listener.
     */
    val adapter = CommonAdapter<More, ItemMoreBinding>(R.layout.item_more)

    override fun createViewModel(): Class<MoreViewModel> = MoreViewModel::class.java

    override fun attachTitleRes(): Int = R.string.mine

    /**
     * Starts as the login label. The UserInfo handler relabels the same tv_right_tip view to
     * account settings, and the token-invalid, logout and logoff paths set it back to login.
     */
    override fun attachTipRightRes(): Int? = R.string.login

    override fun attachLayoutRes(): Int = R.layout.fragment_more

    override fun attachTipRightMethod(): (() -> Unit)? = {
        if (binding.isLogged!!) {
            accountSettingsPop()
        } else {
            startActivity(LoginActivity::class.java)
        }
    }

    // 退出登录/注销
    private fun accountSettingsPop() {
        // Bottom sheet with three actions. Logout and logoff each dismiss the sheet first and then
        // open their own confirmation dialog, so only one popup is on screen at a time.
        XPopup.Builder(requireContext())
            .asCustom(object : BottomPopupView(requireContext()) {
                override fun getImplLayoutId(): Int = R.layout.account_setting_pop_layout
                override fun onCreate() {
                    super.onCreate()
                    findViewById<TextView>(R.id.cancelTv).setOnClickListener { dismiss() }
                    findViewById<TextView>(R.id.logoutTv).setOnClickListener {
                        dismiss()
                        logoutPop()
                    }
                    findViewById<TextView>(R.id.logoffTv).setOnClickListener {
                        dismiss()
                        logoffPop()
                    }
                }
            }).show()
    }

    // 注销
    fun logoffPop() {
        // The button slots are swapped relative to logoutPop: the cancel slot carries the logoff
        // label and its listener starts the logoff request, while the confirm slot, labelled
        // cancel, gets no listener here.
        PromptDialog(requireContext())
            .title(R.string.account_logoff)
            .cancel(R.string.logoff_bt)
            .confirm(R.string.cancel)
            .content(R.string.logoff_tip)
            .cancelListener {
                // logoffResult dismisses this waiting dialog on both success and failure.
                showWaitingDialog()
                viewModel.logoff()
            }
            .display()
    }

    // 退出登录
    fun logoutPop() {
        PromptDialog(requireContext())
            .title(R.string.logout)
            .cancel(R.string.cancel)
            .confirm(R.string.confirm)
            .content(R.string.logout_tip)
            .confirmListener {
                // Shows the exiting text; logoutResult dismisses it on both outcomes.
                showWaitingDialog(R.string.exiting)
                viewModel.logout()
            }
            .display()
    }

    /**
     * Handler for the UserInfo event this fragment registers as its sticky event. It stores the
     * user in the binding, marks the screen logged in, and relabels the title-bar tip so the next
     * tap opens the account popup instead of login.
     */
    override fun observerBusStickyEvent(): Event<UserInfo>? = Event(UserInfo::class.java) {
        Logger.v("display user:${it.toJson()}")
        binding.user = it
        binding.isLogged = true
        binding.titleBar.findViewById<TextView>(R.id.tv_right_tip).setText(R.string.account_settings)
    }

    override fun observerBusEvents(): Array<Event<*>>? {
        // Two handlers. An invalid token resets the screen the same way a successful logout does,
        // but with no toast. A version report may switch the menu to the music-mode layout.
        return arrayOf(
            Event(TokenInvalidEvent::class.java) {
                // 用户信息置空
                setUserinfo(null)
                // 登录状态
                binding.isLogged = false
                // binding.user is left as it was; only isLogged and these views are reset, so the
                // avatar and nickname are set directly.
                binding.avatar.setImageResource(R.drawable.default_avatar)
                binding.nickName.setText(R.string.not_logged_in)
                binding.titleBar.findViewById<TextView>(R.id.tv_right_tip).setText(R.string.login)
            }, Event(VersionReceiver::class.java) {
                // Either the device's version reply or the FunDynamic flag is enough. Otherwise
                // the current menu stays as it is, and only a log line is written.
                if (it.supportMusicMode() || FunDynamic.supportMusicMode) {
                    initSupportMusicModeSource()
                } else {
                    Logger.v("当前设备不支持")
                }
            }
        )
    }

    override fun onReady() {
        // isLogged is derived from whether a user is already bound at this point.
        binding.isLogged = (binding.user != null)
        // The first binding pass writes the null user's nickname; the logged-out name goes after it.
        binding.executePendingBindings()
        if (binding.user == null) binding.nickName.setText(R.string.not_logged_in)
        binding.llInfo.setOnClickListener {
            // Tapping the profile area only leads to login while logged out. Comparing with true
            // also treats a null isLogged as logged out.
            if (binding.isLogged == true) return@setOnClickListener
            startActivity(LoginActivity::class.java)
        }
        // Builds the default menu; a later VersionReceiver event may replace it with the
        // music-mode menu.
        initRecycler()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden.not()) {
            // The token is refreshed each time the fragment becomes visible again, and this
            // happens before the superclass handles the change.
            viewModel.refreshToken()
        }
        super.onHiddenChanged(hidden)
    }

    //设备支持音乐模式时的菜单
    private fun initSupportMusicModeSource() {
        // Music-mode menu: the three base entries, then a super-check entry at index 3. Inspection
        // builds add about at 4 and a second super-check entry at 5, six items in all; other
        // builds add only about at 4, five items.
        val source = ArrayList<More>()
        source.add(More(getString(R.string.my_test), R.drawable.testing))
        source.add(More(getString(R.string.instructions), R.drawable.instructions))
        source.add(More(getString(R.string.problems), R.drawable.problems))
        source.add(
            More(
                getString(R.string.super_check),
                R.drawable.super_check,
                getString(R.string.super_check_sub)
            )
        )
        if (BuildConfig.isInspection) {
            // The about entry shows the version label followed by the build's versionName.
            source.add(
                More(
                    getString(R.string.aboutme),
                    R.drawable.aboutme,
                    "",
                    getString(R.string.version_) + BuildConfig.VERSION_NAME,
                    true
                )
            )
            source.add(
                More(
                    getString(R.string.super_check),
                    R.drawable.super_check,
                    getString(R.string.super_check_sub)
                )
            )
        } else {
            source.add(
                More(
                    getString(R.string.aboutme),
                    R.drawable.aboutme,
                    "",
                    getString(R.string.version_) + BuildConfig.VERSION_NAME,
                    true
                )
            )
        }
        adapter.bindData(source)
        binding.rcView.adapter = adapter
        // Three columns, vertical. Six entries fill two full rows, while five leave two items on
        // the second row.
        binding.rcView.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        if (BuildConfig.isInspection) {
            // Dispatch uses only the position, so it follows the list order above: 0 my tests, 1
            // instructions, 2 problems, 3 SuperSettingDialog, 4 about, 5 super check. Every device
            // dialog needs a live connection; without one, only a disconnect toast is shown.
            adapter.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        //我的测试
                        startActivity(ReportRecordActivity::class.java)
                    }
                    // With a connection, the manual link is read from the current BLE device
                    // through the connector chain, and the ?. call passes null when no device is
                    // returned. Without one, the host is cast to MainActivity, which throws if the
                    // fragment sits in another activity, and its main fragment is shown.
                    1 -> {
                        //使用说明
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            WebActivity.openInstructions(
                                context(),
                                DualModelBluetoothConnectorProxy.get().connector().adapter()
                                    .connectorLinker().bleDevice()?.productManualLink
                            )
                        } else {
                            (activity as MainActivity).showMainFragment()
                        }
                    }
                    2 -> {
                        //常见问题
                        startActivity(QuestionActivity::class.java)
                    }
                    3 -> {
                        //参数设置
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            SuperSettingDialog(context()).show()
                        } else {
                            toast(R.string.bluetooth_disconnect)
                        }
                    }
                    4 -> {
                        //关于我
                        startActivity(AboutActivity::class.java)
                    }
                    5 -> {
                        //超级检测
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            // Super check takes two steps: the warning dialog must be confirmed
                            // before CheckDialog opens.
                            WarningDialog(context()).title(R.string.super_check)
                                .content(R.string.super_check_sub).confirmListener {
                                    CheckDialog(context()).show()
                                }.show()
                        } else {
                            toast(R.string.bluetooth_disconnect)
                        }
                    }
                    6 -> {
                        //设置
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            MoreSettingsDialog(context()).show()
                        } else {
                            toast(R.string.bluetooth_disconnect)
                        }
                    }
                }

                false
            }
        } else {
            // Same mapping as above for positions 0 to 4; here position 5 opens MoreSettingsDialog
            // when connected.
            adapter.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        //我的测试
                        startActivity(ReportRecordActivity::class.java)
                    }
                    1 -> {
                        //使用说明
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            WebActivity.openInstructions(
                                context(),
                                DualModelBluetoothConnectorProxy.get().connector().adapter()
                                    .connectorLinker().bleDevice()?.productManualLink
                            )
                        } else {
                            (activity as MainActivity).showMainFragment()
                        }
                    }
                    2 -> {
                        //常见问题
                        startActivity(QuestionActivity::class.java)
                    }
                    3 -> {
                        //参数设置
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            SuperSettingDialog(context()).show()
                        } else {
                            toast(R.string.bluetooth_disconnect)
                        }
                    }
                    4 -> {
                        //关于我
                        startActivity(AboutActivity::class.java)
                    }
                    5 -> {
                        //设置
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            MoreSettingsDialog(context()).show()
                        } else {
                            toast(R.string.bluetooth_disconnect)
                        }
                    }
                }

                false
            }
        }
    }

    private fun initRecycler() {
        // Default menu: the three base entries first. Inspection builds then add super check at 3
        // and about at 4, five items in all; other builds add only about at 3, four items.
        val source = ArrayList<More>()
        source.add(More(getString(R.string.my_test), R.drawable.testing))
        source.add(More(getString(R.string.instructions), R.drawable.instructions))
        source.add(More(getString(R.string.problems), R.drawable.problems))
        if (BuildConfig.isInspection) {
            source.add(
                More(
                    getString(R.string.super_check),
                    R.drawable.super_check,
                    getString(R.string.super_check_sub)
                )
            )
            source.add(
                More(
                    getString(R.string.aboutme),
                    R.drawable.aboutme,
                    "",
                    getString(R.string.version_) + BuildConfig.VERSION_NAME,
                    true
                )
            )
        } else {
            source.add(
                More(
                    getString(R.string.aboutme),
                    R.drawable.aboutme,
                    "",
                    getString(R.string.version_) + BuildConfig.VERSION_NAME,
                    true
                )
            )
        }
        adapter.bindData(source)
        binding.rcView.adapter = adapter
        // Three columns, vertical: five entries give a full row and a row of two, four entries a
        // full row and a single item.
        binding.rcView.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        if (BuildConfig.isInspection) {
            // Inspection mapping: 0 my tests, 1 instructions, 2 problems, 3 the super-check
            // warning followed by CheckDialog, 4 about, 5 MoreSettingsDialog. Positions 3 and 5
            // need a live connection.
            adapter.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        //我的测试
                        startActivity(ReportRecordActivity::class.java)
                    }
                    1 -> {
                        //使用说明
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            // Same manual-link lookup and MainActivity fallback as in
                            // initSupportMusicModeSource.
                            WebActivity.openInstructions(
                                context(),
                                DualModelBluetoothConnectorProxy.get().connector().adapter()
                                    .connectorLinker().bleDevice()?.productManualLink
                            )
                        } else {
                            (activity as MainActivity).showMainFragment()
                        }
                    }
                    2 -> {
                        //常见问题
                        startActivity(QuestionActivity::class.java)
                    }
                    3 -> {
                        //超级检测
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            WarningDialog(context()).title(R.string.super_check)
                                .content(R.string.super_check_sub).confirmListener {
                                    CheckDialog(context()).show()
                                }.show()
                        } else {
                            toast(R.string.bluetooth_disconnect)
                        }
                    }
                    4 -> {
                        //关于我
                        startActivity(AboutActivity::class.java)
                    }
                    5 -> {
                        //设置
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            MoreSettingsDialog(context()).show()
                        } else {
                            toast(R.string.bluetooth_disconnect)
                        }
                    }
                }

                false
            }
        } else {
            // Without the inspection entry, every item after problems moves up one position: 3 is
            // about and 4 is MoreSettingsDialog. Adding or removing an entry in the list above
            // means renumbering these cases.
            adapter.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        //我的测试
                        startActivity(ReportRecordActivity::class.java)
                    }
                    1 -> {
                        //使用说明
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            WebActivity.openInstructions(
                                context(),
                                DualModelBluetoothConnectorProxy.get().connector().adapter()
                                    .connectorLinker().bleDevice()?.productManualLink
                            )
                        } else {
                            (activity as MainActivity).showMainFragment()
                        }
                    }
                    2 -> {
                        //常见问题
                        startActivity(QuestionActivity::class.java)
                    }
                    3 -> {
                        //关于我
                        startActivity(AboutActivity::class.java)
                    }
                    4 -> {
                        //设置
                        if (DualModelBluetoothConnectorProxy.get().isConnected) {
                            MoreSettingsDialog(context()).show()
                        } else {
                            toast(R.string.bluetooth_disconnect)
                        }
                    }
                }

                false
            }
        }

    }

    override fun logoutResult(success: Boolean) {
        // The waiting dialog started by logoutPop is dismissed first, whether the request
        // succeeded or not.
        dismissWaitingDialog()
        // Stored user info is cleared and the views are reset to the logged-out state only on
        // success.
        if (success) {
            setUserinfo(null)
            binding.apply {
                isLogged = false
                avatar.setImageResource(R.drawable.default_avatar)
                nickName.setText(R.string.not_logged_in)
                titleBar.findViewById<TextView>(R.id.tv_right_tip).setText(R.string.login)
            }
            // Only a successful logout shows a confirmation toast; a failure leaves the login
            // state and views unchanged and shows the failure toast.
            toast(R.string.logout_success)
        } else {
            toast(R.string.logout_fail)
        }
    }

    /**
     * Mirrors logoutResult. On success it clears the stored user info and resets the same views,
     * but shows no success toast; on failure it only shows the logoff failure toast.
     */
    override fun logoffResult(success: Boolean) {
        dismissWaitingDialog()
        if (success) {
            setUserinfo(null)
            binding.apply {
                isLogged = false
                avatar.setImageResource(R.drawable.default_avatar)
                nickName.setText(R.string.not_logged_in)
                titleBar.findViewById<TextView>(R.id.tv_right_tip).setText(R.string.login)
            }
        } else {
            toast(R.string.logoff_fail)
        }
    }
}

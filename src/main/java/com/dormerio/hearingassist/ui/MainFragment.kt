/*
 * Works as the home tab: it holds swappable child content in R.id.fragmentContent, starting with
 * SeriesFragment, and asks for fine location once a Bluetooth device is connected. That request
 * happens at onReady if a bonded device already reports a connection, or later when an
 * ACL-connected broadcast arrives. With the permission granted and GPS off, it opens the system
 * location settings. Child screens call replaceFragment to swap the content, optionally with
 * shared-element transitions.
 */
package com.dormerio.hearingassist.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.databinding.FragmentMainBinding
import com.dormerio.hearingassist.helper.GPS_Presenter
import com.dormerio.hearingassist.helper.isGpsOPen
import com.dormerio.hearingassist.helper.openLocationActivity
import com.dormerio.hearingassist.observerbus.Receiver
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IMainFragmentView
import com.dormerio.hearingassist.ui.viewmodel.IMainFragmentViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.MainFragmentViewModel
import com.permissionx.guolindev.PermissionX
import java.lang.reflect.Method

class MainFragment : BaseFragment<IMainFragmentViewModel, FragmentMainBinding>(), IMainFragmentView,
    GPS_Presenter.GPS_Interface {

    /**
     * Assigned only when location settings are opened after the permission was granted while GPS
     * was off.
     */
    private var presenter: GPS_Presenter? = null

    /**
     * 绑定一个ViewModel
     */
    override fun createViewModel(): Class<out ViewModel> = MainFragmentViewModel::class.java


    /**
     * Guards startConnect() so that it creates and connects the dual-mode proxy at most once per
     * fragment instance.
     */
    private var firstInit = true

    /**
     * Each new ACL link fires obtainPermission() again; the action check repeats the filter given
     * to the Receiver.
     */
    override val attachReceiver: Receiver =
        Receiver(BluetoothDevice.ACTION_ACL_CONNECTED) { intent ->
            if (intent.action == BluetoothDevice.ACTION_ACL_CONNECTED) {
                obtainPermission()
            }
        }

    override fun gpsSwitchState(gpsOpen: Boolean) {

    }

    /**
     * 界面初始化回调
     */
    override fun onReady() {
        super.onReady()
        // Asks for location at startup only if a device is already connected; otherwise the ACL
        // broadcast triggers the request.
        if (getConnectDevice() != null) {
            obtainPermission()
        }
        // commitAllowingStateLoss doesn't throw after state is saved, at the cost of the
        // transaction possibly being lost; each onReady resets the content to a new
        // SeriesFragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, SeriesFragment.newInstance())
            .commitAllowingStateLoss()
    }

    private fun startConnect() {
        if (firstInit) {
            // Cleared before connecting, so a second call returns at once.
            firstInit = false
            DualModelBluetoothConnectorProxy.create()
            DualModelBluetoothConnectorProxy.get().connect()
        }
    }

    /**
     * 使用ChildFragmentManager替换内容区的Fragment，并带上共享元素过渡
     */
    fun replaceFragment(fg: Fragment, sharedView1: View, sharedView2: View) {
        // Transition names come from ViewCompat; !! throws if either shared view has none.
        childFragmentManager.beginTransaction()
            .addSharedElement(sharedView1, ViewCompat.getTransitionName(sharedView1)!!)
            .addSharedElement(sharedView2, ViewCompat.getTransitionName(sharedView2)!!)
            .replace(R.id.fragmentContent, fg)
            .commitAllowingStateLoss()
    }

    fun replaceFragment(fg: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, fg)
            .commitAllowingStateLoss()
    }

    private fun obtainPermission() {
        // Nothing happens unless every requested permission is granted.
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION).request { all, _, _ ->
                if (all) {
                    // 权限都有了。此时可以判断GPS是否打开
                    if (!requireActivity().isGpsOPen()) {
                        // 打开定位设置
                        presenter = GPS_Presenter(context, this)
                        requireActivity().openLocationActivity()
                    }
                }
            }
    }


    /**
     * 获取出已连接蓝牙设备
     */
    private fun getConnectDevice(): BluetoothDevice? {
        // Returns the first bonded device that reports itself connected, or null when there is no
        // adapter, A2DP is not connected, the adapter state is not connected, no device matches,
        // or reflection throws.
        var device: BluetoothDevice? = null
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null) {
            val mDevices = ArrayList<BluetoothDevice>()
            val a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                try {
                    // getConnectionState is looked up by reflection on BluetoothAdapter, and its
                    // Int result is compared with BluetoothAdapter.STATE_CONNECTED.
                    val method: Method =
                        BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                    method.isAccessible = true
                    var state =
                        method.invoke(bluetoothAdapter) as Int
                    if (state == BluetoothAdapter.STATE_CONNECTED) {
                        val devices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices
                        for (temp in devices) {
                            // isConnected is called by reflection on each bonded device.
                            val isConnectedMethod: Method =
                                BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                            method.isAccessible = true
                            val isConnected: Boolean =
                                isConnectedMethod.invoke(temp) as Boolean
                            if (isConnected) {
                                mDevices.add(temp)
                            }
                        }
                        // With several connected devices, the first in the set's iteration order
                        // wins, and Set gives no defined order.
                        device = if (mDevices.size != 0) {
                            mDevices[0]
                        } else null
                    }
                } catch (e: Exception) {
                    // Any exception is printed, and device stays null because it is assigned only
                    // after the loop ends.
                    e.printStackTrace()
                }
            }
        }
        return device
    }

    /**
     * 返回界面的清单布局，该布局必须包含fragment容器
     */
    override fun attachLayoutRes(): Int = R.layout.fragment_main
}

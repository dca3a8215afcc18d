/*
 * Long-running service that keeps scanning for nearby devices and shows one floating dialog for
 * pairing and connecting them. onCreate builds the adapter with filters and a converter, registers
 * itself for every callback and starts discovery; each finished scan starts discovery again. Scan,
 * change, removal and A2DP callbacks feed a single dialog field, which is created on demand and
 * reset to null by the dialog's dismiss listener. Pairing start and BLE connect or disconnect
 * close the dialog. A bus event clears the adapter's device cache, and onDestroy dismisses the
 * dialog and releases the adapter.
 */
package com.dormerio.hearingassist.bluetoothpair.service;

import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dormerio.hearingassist.bluetoothpair.bluetooth.BluetoothAdapter;
import com.dormerio.hearingassist.bluetoothpair.bluetooth.IBluetoothAdapter;
import com.dormerio.hearingassist.bluetoothpair.bluetooth.OnBluetoothDeviceA2dpChangeListener;
import com.dormerio.hearingassist.bluetoothpair.bluetooth.OnBluetoothDeviceBleChangeListener;
import com.dormerio.hearingassist.bluetoothpair.bluetooth.OnBluetoothDeviceBondChangeListener;
import com.dormerio.hearingassist.bluetoothpair.bluetooth.OnBluetoothDeviceChangeListener;
import com.dormerio.hearingassist.bluetoothpair.bluetooth.OnBluetoothDeviceFindingListener;
import com.dormerio.hearingassist.bluetoothpair.bluetooth.OnBluetoothDeviceFinishListener;
import com.dormerio.hearingassist.bluetoothpair.bluetooth.OnBluetoothDevicePairListener;
import com.dormerio.hearingassist.bluetoothpair.bluetooth.OnBluetoothDeviceRemoveListener;
import com.dormerio.hearingassist.bluetoothpair.bus.DormerioBluetoothClearCacheEvent;
import com.dormerio.hearingassist.bluetoothpair.bus.EventReceiver;
import com.dormerio.hearingassist.bluetoothpair.bus.RxBus;
import com.dormerio.hearingassist.bluetoothpair.dialog.DormerioBluetoothConnectedDialog;
import com.dormerio.hearingassist.bluetoothpair.entity.DormerioBluetooth;
import com.dormerio.hearingassist.bluetoothpair.helper.DormerioBluetoothHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class DormerioBluetoothService extends Service implements
        OnBluetoothDeviceA2dpChangeListener<DormerioBluetooth>,
        OnBluetoothDeviceFinishListener<DormerioBluetooth>,
        OnBluetoothDeviceFindingListener<DormerioBluetooth>,
        OnBluetoothDeviceRemoveListener<DormerioBluetooth>,
        OnBluetoothDevicePairListener<DormerioBluetooth>,
        OnBluetoothDeviceBondChangeListener<DormerioBluetooth>,
        OnBluetoothDeviceBleChangeListener<DormerioBluetooth>,
        OnBluetoothDeviceChangeListener<DormerioBluetooth> {

    private static final String TAG = "DormerioBluetoothService";
    IBluetoothAdapter<DormerioBluetooth> bluetoothAdapter;
    CompositeDisposable disposable;

    /**
     * True when some running process has the package name as its process name and foreground
     * importance.
     */
    public static boolean isRunForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        //获取包名
        String packName = context.getApplicationContext().getPackageName();
        //获取运行的程序
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (null == tasks) {
            return false;
        }
        //查找要判断的程序，如果存在，并且importance的值为100（前台），则证明程序在前台运行。
        for (ActivityManager.RunningAppProcessInfo rapi :
                tasks) {
            if (rapi.processName.equals(packName)
                    && rapi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

    return false;

    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        disposable = new CompositeDisposable();
        // Filters are listed in order: null name, empty name, then the helper check, which also
        // sets the cover and model on devices it examines. The converter wraps each scanned device
        // as a DormerioBluetooth.
        bluetoothAdapter = BluetoothAdapter.<DormerioBluetooth>newBuilder(this)
                .deviceFilter(device -> device.getName() == null)
                .deviceFilter(device -> device.getName().length() == 0)
                .deviceFilter(DormerioBluetoothHelper::invalid)
                .converter(device -> new DormerioBluetooth(device.getDevice(),device.getRssi(), device.getScanRecord(), device.getFoundTime()))
                .clean(false)
                .filterBondedDevices(true)
                .discoveryTimeout(3*1000)
                .bluetoothExpirationTime(30 *1000L)
                .deviceExistTime(1000*60)
                .build();

        bluetoothAdapter.addBluetoothDeviceFindingListener(this);
        bluetoothAdapter.addBluetoothDeviceFinishListener(this);
        bluetoothAdapter.addBluetoothDeviceA2dpChangeListener(this);
        bluetoothAdapter.addBluetoothDeviceBleChangeListener(this);
        bluetoothAdapter.addBluetoothDeviceRemoveListener(this);
        bluetoothAdapter.addBluetoothDeviceBondChangeListener(this);
        bluetoothAdapter.addBluetoothDevicePairListener(this);
        bluetoothAdapter.addBluetoothDeviceChangeListener(this);
        // Discovery starts only after every listener is registered, so early results reach this
        // service.
        bluetoothAdapter.startDiscovery();

        // The subscription is tracked in disposable and ended in onDestroy.
        RxBus.toObservable(DormerioBluetoothClearCacheEvent.class).subscribe(new EventReceiver<DormerioBluetoothClearCacheEvent>(disposable) {
            @Override
            public void onNext(DormerioBluetoothClearCacheEvent event) {
                bluetoothAdapter.devices().clear();

            }
        });
    }



    @Override
    public void a2dp(DormerioBluetooth dormerioBluetooth, int status) {
        // && binds tighter than ||, so this goes on when a dialog is showing or the status is
        // neither disconnecting nor disconnected. For example, a disconnect with no dialog does
        // nothing, while STATE_CONNECTING with no dialog opens one.
        if (dormerioBluetoothConnectedDialog != null && dormerioBluetoothConnectedDialog.isShowing() || (status != BluetoothProfile.STATE_DISCONNECTING && status != BluetoothProfile.STATE_DISCONNECTED)) {

            // With no dialog showing, a new one opens with this device preselected. Its action on
            // a device: BOND_NONE starts bonding, BOND_BONDED connects A2DP, anything else is only
            // logged.
            if ((dormerioBluetoothConnectedDialog == null || !dormerioBluetoothConnectedDialog.isShowing())) {
                dormerioBluetooth.setSelected(true);
                dormerioBluetoothConnectedDialog = new DormerioBluetoothConnectedDialog(this)
                        .addDormerioBluetooth(dormerioBluetooth)
                        .setOnDormerioBluetoothConnectedDialogListener(item -> {
                            if (item.getBondState() == BluetoothDevice.BOND_NONE) {
                                bluetoothAdapter.createBond(item);
                            } else if (item.getBondState() == BluetoothDevice.BOND_BONDED) {
                                bluetoothAdapter.connectA2dp(item);
                            } else {
                                Log.v("BluetoothPair", "bluetooth connect fail , because " + item.toString());
                            }
                        })
                        .setOnDormerioBluetoothConnectedDialogDismissListener(() -> {
                            this.dormerioBluetoothConnectedDialog = null;
                        }).display();
            }

            // When a connecting or connected device is not the dialog's current item, it is added,
            // the selection moves from the old item to it, and it becomes current.
            if ((status == BluetoothProfile.STATE_CONNECTING || status == BluetoothProfile.STATE_CONNECTED) && !dormerioBluetoothConnectedDialog.getCurrentItem().equals(dormerioBluetooth)) {
                dormerioBluetoothConnectedDialog.addDormerioBluetooth(dormerioBluetooth);
                dormerioBluetoothConnectedDialog.getCurrentItem().setSelected(false);
                dormerioBluetooth.setSelected(true);
                dormerioBluetoothConnectedDialog.setCurrentItem(dormerioBluetooth);
            }
            // Every status that passes the guard is forwarded to the dialog, including disconnects
            // while it is open.
            dormerioBluetoothConnectedDialog.bluetoothA2dpChange(dormerioBluetooth, status);
        }
    }

    @Override
    public void finished() {
        // Restarts discovery after each scan ends, so scanning runs for as long as the service
        // lives.
        bluetoothAdapter.startDiscovery();
    }

    /**
     * The only dialog. It is null when none exists and is set back to null by the dismiss
     * listener.
     */
    DormerioBluetoothConnectedDialog dormerioBluetoothConnectedDialog;

    @Override
    public void finding(DormerioBluetooth dormerioBluetooth) {
        // Found devices are ignored while any device is connected.
        if (bluetoothAdapter.getConnectedDeviceList().size()>0){
            return;
        }
        if (dormerioBluetoothConnectedDialog != null && dormerioBluetoothConnectedDialog.isShowing()) {
            dormerioBluetoothConnectedDialog.addDormerioBluetooth(dormerioBluetooth);
        } else {
            // The first device found opens a new dialog with that device preselected.
            dormerioBluetooth.setSelected(true);
            dormerioBluetoothConnectedDialog = new DormerioBluetoothConnectedDialog(this)
                    .addDormerioBluetooth(dormerioBluetooth)
                    .setOnDormerioBluetoothConnectedDialogListener(item -> {
                        if (item.getBondState() == BluetoothDevice.BOND_NONE) {
                            bluetoothAdapter.createBond(item);
                        } else if (item.getBondState() == BluetoothDevice.BOND_BONDED) {
                            bluetoothAdapter.connectA2dp(item);
                        } else {
                            Log.v("BluetoothPair", "bluetooth connect fail ,because " + item.toString());
                        }
                    })
                    .setOnDormerioBluetoothConnectedDialogDismissListener(() -> {
                        this.dormerioBluetoothConnectedDialog = null;
                    }).display();
        }
    }

    @Override
    public void change(DormerioBluetooth dormerioBluetooth) {

        // Same connected-device guard. change only adds to an open dialog and never opens one.
        if (bluetoothAdapter.getConnectedDeviceList().size()>0){
            return;
        }
        if (dormerioBluetoothConnectedDialog != null && dormerioBluetoothConnectedDialog.isShowing()) {
            dormerioBluetoothConnectedDialog.addDormerioBluetooth(dormerioBluetooth);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the adapter is released, and bus subscriptions are
        // disposed last.
        if (dormerioBluetoothConnectedDialog != null) {
            dormerioBluetoothConnectedDialog.dismiss();
        }
        bluetoothAdapter.release();
        bluetoothAdapter.cancelDiscovery();
        disposable.dispose();
    }

    @Override
    public void remove(DormerioBluetooth dormerioBluetooth) {
        // Removal only affects an open dialog.
        if (dormerioBluetoothConnectedDialog != null && dormerioBluetoothConnectedDialog.isShowing()) {
            dormerioBluetoothConnectedDialog.removeDormerioBluetooth(dormerioBluetooth);
        }
    }


    @Override
    public void pair(DormerioBluetooth dormerioBluetooth, STATE state) {
        // Starting to pair closes the dialog.
        if (state == OnBluetoothDevicePairListener.STATE.pairing) {
            if (dormerioBluetoothConnectedDialog != null && dormerioBluetoothConnectedDialog.isShowing()) {
                dormerioBluetoothConnectedDialog.dismiss();
            }
        }
        //配对取消，按断开状态刷新弹窗
        if (state == OnBluetoothDevicePairListener.STATE.cancel) {
            // Because the status is disconnected, a2dp's guard lets this through only while a
            // dialog is still open.
            a2dp(dormerioBluetooth, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    @Override
    public void bond(DormerioBluetooth item) {
        //配对中，显示连接dialog
        if (item.getBondState() == BluetoothDevice.BOND_BONDING) {
            // STATE_CONNECTING passes a2dp's guard. If no dialog is showing, a new one opens with
            // this device selected.
            a2dp(item, BluetoothProfile.STATE_CONNECTING);
        }
    }


    @Override
    public void ble(BleConnectStatus status) {
        Log.d("DormerioBluetoothService", "BleConnectStatus:" + status);
        // Only BLE_CONNECTED and BLE_DISCONNECT close the dialog; the other statuses are only
        // logged.
        if (status==BleConnectStatus.BLE_CONNECTED || status == BleConnectStatus.BLE_DISCONNECT){
            if (dormerioBluetoothConnectedDialog!=null && dormerioBluetoothConnectedDialog.isShowing()){
                dormerioBluetoothConnectedDialog.dismiss();
                Log.v("BluetoothPair", "pair pairing");
            }
        }
    }
}

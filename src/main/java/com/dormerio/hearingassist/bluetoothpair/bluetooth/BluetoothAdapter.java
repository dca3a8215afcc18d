/*
 * Wraps the platform Bluetooth adapter to run classic discovery and BLE scans, keep a shared list
 * of seen devices, and report found, changed, bond, A2DP, pairing and expiry events to registered
 * listeners. Broadcasts reach onReceive and are handed to two background handler threads, one for
 * found-device intents and one for everything else. Those workers and the scan callbacks look up
 * or create a Bluetooth entry in the devices container, convert it with the config's converter,
 * drop it if the filters reject it, and post a message to the main-looper handler. That handler
 * fans each message out to the matching listener list on the main thread and, every two seconds,
 * prunes stale entries. Instances come from create or a Builder, and release must be called to
 * unregister the receiver and stop the worker threads.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dormerio.hearingassist.bluetoothpair.service.BleConnectStatus;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own broadcast receiver and legacy LeScanCallback, so one object handles every event
 * source; T is the device type listeners receive, produced from a base Bluetooth by
 * config.converter, which by default is a plain cast.
 */
public class BluetoothAdapter<T extends Bluetooth>
        extends BroadcastReceiver
        implements IBluetoothAdapter<T>, android.bluetooth.BluetoothAdapter.LeScanCallback {
    private static final String TAG = "bluetoothPair";
    /**
     * Message what codes. mainLooper dispatches on the first nine; the two BROADCAST_RECEIVER
     * codes tag the intents queued to othersHandler and foundHandler. Only their distinctness
     * within a handler matters.
     */
    protected static final int MSG_DEVICE = 0x28e9;
    protected static final int MSG_CHANGE = 0x8162;
    protected static final int MSG_BOND_STATE = 0x352d;
    protected static final int MSG_FINISH = 0x4f07;
    protected static final int MSG_A2DP_STATE = 0xbeec;
    protected static final int MSG_BLE_STATE = 0xbef6;
    protected static final int MSG_PAIRING_STATE = 0x5B48;
    protected static final int MSG_REMOVE_STATE = 0xd040;
    protected static final int MSG_DISCOVER_OVER_TIME = 0xd234;
    protected static final int MSG_BROADCAST_RECEIVER_OTHERS = 0x1b80c;
    protected static final int MSG_BROADCAST_RECEIVER_FOUND = 0x1b80d;
    /**
     * Registered next to the public actions in registerReceiver; onReceiveOthers turns it into a
     * pairing event with arg1 set to 1, which mainLooper reports as STATE.cancel.
     */
    protected static final String ACTION_PAIRING_CANCEL = "android.bluetooth.device.action.PAIRING_CANCEL";

    /**
     * Both values are milliseconds: 15000 ms is a 15 s discovery timeout, and 1000 * 30 = 30000 ms
     * is the default expiry, also reused as the default deviceExistTime.
     */
    protected static final int DEFAULT_DISCOVER_TIME_OUT = 15000;
    protected static final int DEFAULT_BLUETOOTH_EXPIRATION_TIME = 1000 * 30;

    /**
     * Bound to othersThread and foundThread in the constructor; each handler just forwards its
     * Intent to onReceiveOthers or onReceiveFound on that thread.
     */
    protected Handler othersHandler;
    protected Handler foundHandler;
    protected Config<T> config;

    /**
     * Filled by getService through reflection; stays null if the lookup or invocation throws.
     */
    protected Object bluetoothService;
    protected Context context;
    protected android.bluetooth.BluetoothAdapter adapter;
    protected Class<?> CLASS_ANDROID_BLUETOOTH_I_BLUETOOTH;

    /**
     * Proxies are assigned asynchronously by the profile listeners registered in the constructor,
     * so they are null until the system connects each service; connectA2dp and connectAudio use
     * them as the reflective call target.
     */
    protected BluetoothA2dp a2dp;
    protected BluetoothHeadset headset;

    /**
     * Shared list of every device seen. Scan callbacks, both worker threads and the Rx subscriber
     * add to it, mainLooper prunes it, and devices() hands out this same object.
     */
    protected BluetoothContainer<T> devices = new BluetoothContainer<>();

    protected List<OnBluetoothDeviceFindingListener<T>> deviceDiscoverFindingListeners = new ArrayList<>();
    protected List<OnBluetoothDeviceFinishListener<T>> deviceDiscoverFinishListeners = new ArrayList<>();
    protected List<OnBluetoothDeviceChangeListener<T>> deviceDiscoverChangeListeners = new ArrayList<>();
    protected List<OnBluetoothDeviceBondChangeListener<T>> deviceBondChangeListeners = new ArrayList<>();
    protected List<OnBluetoothDeviceA2dpChangeListener<T>> deviceA2dpChangeListeners = new ArrayList<>();
    protected List<OnBluetoothDeviceBleChangeListener<T>> deviceBleChangeListeners = new ArrayList<>();
    protected List<OnBluetoothDeviceRemoveListener<T>> deviceDiscoverRemoveListeners = new ArrayList<>();
    protected List<OnBluetoothDevicePairListener<T>> devicePairListeners = new ArrayList<>();
    /**
     * Start methods refuse to run while this is finding, so only one discovery or scan is active
     * at a time; cancel, stop, the finish broadcast and the timeout set it back to finish.
     */
    protected DiscoverState discoverState = DiscoverState.finish;
    protected HandlerThread othersThread = new HandlerThread("othersThread");
    protected HandlerThread foundThread = new HandlerThread("foundThread");
    /**
     * Runs on the main thread, so every listener callback is delivered there no matter which
     * thread posted the message.
     */
    protected Handler mainLooper = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DEVICE) {
                for (OnBluetoothDeviceFindingListener discoverListener : deviceDiscoverFindingListeners) {
                    discoverListener.finding((T) msg.obj);
                }
            } else if (msg.what == MSG_FINISH) {
                // Resets the state once the system reports discovery finished, so a new
                // startDiscovery or scan is accepted.
                discoverState = DiscoverState.finish;
                for (OnBluetoothDeviceFinishListener<T> finishListener : deviceDiscoverFinishListeners) {
                    finishListener.finished();
                }
            } else if (msg.what == MSG_CHANGE) {
                for (OnBluetoothDeviceChangeListener discoverListener : deviceDiscoverChangeListeners) {
                    discoverListener.change((T) msg.obj);
                }
            } else if (msg.what == MSG_BOND_STATE) {
                for (OnBluetoothDeviceBondChangeListener bondChangeListener : deviceBondChangeListeners) {
                    bondChangeListener.bond((T) msg.obj);
                }
            } else if (msg.what == MSG_A2DP_STATE) {
                for (OnBluetoothDeviceA2dpChangeListener a2dpChangeListener : deviceA2dpChangeListeners) {
                    a2dpChangeListener.a2dp((T) msg.obj, msg.arg1);
                }
            } else if (msg.what == MSG_REMOVE_STATE) {
                // Entries not refreshed within bluetoothExpirationTime are reported to remove
                // listeners and marked; entries first seen more than deviceExistTime ago are
                // marked without a notice. Removal waits until after the loop so the container is
                // not changed mid-iteration. Example with 30000 ms defaults: a device last found
                // 31 s ago is reported and removed.
                List<T> over = new ArrayList<>();
                for (T bluetooth : devices) {
                    if ((System.currentTimeMillis() - bluetooth.getFoundTime()) > config.bluetoothExpirationTime) {
                        for (OnBluetoothDeviceRemoveListener<T> deviceRemoveListener : deviceDiscoverRemoveListeners) {
                            deviceRemoveListener.remove(bluetooth);
                        }
                        over.add(bluetooth);
                    }

                    if ((System.currentTimeMillis() - bluetooth.getFirstTime()) > config.deviceExistTime) {
                        over.add(bluetooth);
                    }
                }

                for (T bluetooth : over) {
                    devices.remove(bluetooth);
                }
                // Reschedules itself, so pruning repeats every 2000 ms from construction until
                // release removes the pending message.
                mainLooper.sendEmptyMessageDelayed(MSG_REMOVE_STATE, 2000);
            } else if (msg.what == MSG_DISCOVER_OVER_TIME) {
                // Posted by startDiscovery; fires after config.discoveryTimeout and ends a
                // discovery that the system has not finished yet.
                cancelDiscovery();
            } else if (msg.what == MSG_PAIRING_STATE) {
                for (OnBluetoothDevicePairListener listener : devicePairListeners) {
                    // arg1 is 0 for a pairing request and 1 for a pairing cancel, as set in
                    // onReceiveOthers.
                    listener.pair((T) msg.obj, msg.arg1 == 0 ? OnBluetoothDevicePairListener.STATE.pairing : OnBluetoothDevicePairListener.STATE.cancel);
                }
            } else if (msg.what == MSG_BLE_STATE) {
                for (OnBluetoothDeviceBleChangeListener<T> bleChangeListener : deviceBleChangeListeners) {
                    bleChangeListener.ble((BleConnectStatus) msg.obj);
                }
            }
        }
    };
    /**
     * Callback for the BluetoothLeScanner API driven by startScan and stopScan.
     */
    protected ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A known device reuses its stored entry and only refreshes the found time, so its
            // first RSSI and scan record are kept; a new one is built from this result.
            int index = devices.indexOf(result.getDevice());
            Bluetooth bluetooth;
            if (index == -1) {
                bluetooth = new Bluetooth(result.getDevice(), result.getRssi(), result.getScanRecord(), System.currentTimeMillis());
            } else {
                bluetooth = devices.get(index);
                bluetooth.setFoundTime(System.currentTimeMillis());
            }
            T item = config.converter.convert(bluetooth);
            // Rejected items are neither stored nor reported, though a stored entry's found time
            // was already refreshed above.
            if (!item.valid(config.filters)) {
                return;
            }
            Message message = Message.obtain();
            if (index == -1) {
                devices.add(item);
            }
            // A new device goes to the finding listeners via MSG_DEVICE; a known one goes to the
            // change listeners via MSG_CHANGE.
            message.what = index == -1 ? MSG_DEVICE : MSG_CHANGE;
            message.obj = item;
            mainLooper.sendMessage(message);
        }
    };

    /**
     * Private; callers go through create or Builder.build. The default config has no filters, a
     * cast converter, clean on, bonded devices included, 30 s expiry, 15 s discovery timeout and
     * 30 s exist time.
     */
    private BluetoothAdapter(Context context) {
        this.context = context;
        this.adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        this.CLASS_ANDROID_BLUETOOTH_I_BLUETOOTH = ReflectHelper.classFromName("android.bluetooth.IBluetooth");
        this.registerReceiver();
        this.getService();

        config = new Config<>(new ArrayList<Filter<T>>(), new Converter<T>() {
            @Override
            public T convert(Bluetooth bluetooth) {
                return (T) bluetooth;
            }
        }, true, false, DEFAULT_BLUETOOTH_EXPIRATION_TIME, DEFAULT_DISCOVER_TIME_OUT, DEFAULT_BLUETOOTH_EXPIRATION_TIME);

        // Requests the A2DP and headset proxies; the results arrive later through these listeners,
        // not by the time the constructor returns.
        this.adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                a2dp = (BluetoothA2dp) proxy;
            }

            @Override
            public void onServiceDisconnected(int profile) {

            }
        }, BluetoothProfile.A2DP);

        this.adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                headset = (BluetoothHeadset) proxy;
            }

            @Override
            public void onServiceDisconnected(int profile) {

            }
        }, BluetoothProfile.HEADSET);

        // Starts the self-repeating prune cycle two seconds after construction.
        this.mainLooper.sendEmptyMessageDelayed(MSG_REMOVE_STATE, 2000);

        // The threads are started before getLooper is called so that each handler binds to a
        // running looper.
        othersThread.start();
        foundThread.start();
        othersHandler = new Handler(othersThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onReceiveOthers((Intent) msg.obj);
            }
        };

        foundHandler = new Handler(foundThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onReceiveFound((Intent) msg.obj);
            }
        };
    }

    /**
     * Subscribes to found, bond, pairing request, pairing cancel, discovery finished and A2DP
     * connection broadcasts; the priority only ranks this receiver for ordered broadcasts.
     */
    protected void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(ACTION_PAIRING_CANCEL);
        intentFilter.addAction(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.setPriority(1000000);
        this.context.registerReceiver(this, intentFilter);
    }

    /**
     * Invokes a static hidden method by passing a null target; any exception is printed and leaves
     * bluetoothService null.
     */
    protected void getService() {
        try {
            Method method = BluetoothDevice.class.getDeclaredMethod("getService");
            this.bluetoothService = ReflectHelper.invoke(method, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public boolean disable() {
        return this.adapter.disable();
    }

    @Override
    public boolean enable() {
        return this.adapter.enable();
    }

    @Override
    public String address() {
        return this.adapter.getAddress();
    }

    @Override
    public String name() {
        return this.adapter.getName();
    }

    @Override
    public boolean startDiscovery() {
        // Returns false without side effects while a discovery or scan is already marked as
        // finding.
        if (discoverState == DiscoverState.finding)
            return false;
        discoverState = DiscoverState.finding;
        if (config.clean) {
            devices.clear();
        }

        // This local shadows the field; the field is reached as this.devices in the loop below.
        Set<BluetoothDevice> devices = this.adapter.getBondedDevices();

        // Unless filterBondedDevices is set, bonded devices are listed immediately with RSSI 0 and
        // no scan record, before any radio results arrive.
        if (!config.filterBondedDevices) {
            for (BluetoothDevice device : devices) {
                Bluetooth bluetooth = new Bluetooth(device, 0, null, System.currentTimeMillis());
                //默认filter对所有来源的设备列表有效
                if (!bluetooth.valid(config.filters)) continue;
                Message message = Message.obtain();
                message.what = MSG_DEVICE;
                T item = config.converter.convert(bluetooth);
                int index = this.devices.indexOf(item);
                // Skips bonded devices already in the list, such as when clean is off and they
                // remain from an earlier run.
                if (index != -1) continue;
                message.obj = item;
                this.devices.add(item);
                this.mainLooper.sendMessage(message);
            }
        }
        // Hidden method called through reflection to make this adapter connectable and
        // discoverable. It receives config.discoveryTimeout in seconds as its second argument.
        ReflectHelper.invoke(ReflectHelper.method(android.bluetooth.BluetoothAdapter.class, "setScanMode", int.class, int.class), this.adapter, android.bluetooth.BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE, config.discoveryTimeout / 1000);

        // Clearing first keeps only one timeout pending; with the default 15000 ms,
        // cancelDiscovery runs 15 s after this call.
        this.mainLooper.removeMessages(MSG_DISCOVER_OVER_TIME);
        this.mainLooper.sendEmptyMessageDelayed(MSG_DISCOVER_OVER_TIME, config.discoveryTimeout);
        Logger.t(TAG).v("START_DISCOVERY");
        // The result of the platform call is returned, but the state is already finding and the
        // timeout is already armed either way.
        return this.adapter.startDiscovery();
    }

    /**
     * Uses the legacy LE API, so results come back through onLeScan on this object.
     */
    @Override
    public boolean startLeScan() {
        if (discoverState == DiscoverState.finding)
            return false;
        discoverState = DiscoverState.finding;
        if (config.clean) {
            devices.clear();
        }
        return adapter.startLeScan(this);
    }

    @Override
    public boolean startScan() {
        if (discoverState == DiscoverState.finding)
            return false;
        discoverState = DiscoverState.finding;
        if (config.clean) {
            devices.clear();
        }

        // Returns true without any report from the scanner; results arrive in scanCallback.
        adapter.getBluetoothLeScanner().startScan(scanCallback);
        return true;
    }

    @Override
    public boolean stopScan() {
        // A second stop is a no-op returning false; the state, not the radio, decides.
        if (discoverState == DiscoverState.finish)
            return false;
        discoverState = DiscoverState.finish;
        adapter.getBluetoothLeScanner().stopScan(scanCallback);
        return true;
    }

    @Override
    public boolean stopLeScan() {
        if (discoverState == DiscoverState.finish)
            return false;
        discoverState = DiscoverState.finish;
        adapter.stopLeScan(this);
        return true;
    }

    @Override
    public boolean cancelDiscovery() {
        if (discoverState == DiscoverState.finish)
            return false;
        this.discoverState = DiscoverState.finish;
        mainLooper.removeMessages(MSG_DISCOVER_OVER_TIME);
        return this.adapter.cancelDiscovery();
    }

    @Override
    public void release() {
        // Unregistering first stops new intents from being queued before the handlers and threads
        // are torn down.
        this.context.unregisterReceiver(this);
        mainLooper.removeMessages(MSG_DEVICE);
        mainLooper.removeMessages(MSG_CHANGE);
        mainLooper.removeMessages(MSG_FINISH);
        mainLooper.removeMessages(MSG_A2DP_STATE);
        mainLooper.removeMessages(MSG_REMOVE_STATE);
        mainLooper.removeMessages(MSG_DISCOVER_OVER_TIME);
        mainLooper.removeMessages(MSG_PAIRING_STATE);
        othersHandler.removeMessages(MSG_BROADCAST_RECEIVER_OTHERS);
        foundHandler.removeMessages(MSG_BROADCAST_RECEIVER_FOUND);
        // quitSafely lets messages already due finish before each looper exits.
        othersThread.quitSafely();
        foundThread.quitSafely();
        adapter.closeProfileProxy(BluetoothProfile.A2DP, a2dp);
        adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);

        // Listener lists are emptied last, so any callback still running on the main thread sees
        // them cleared only after everything else has been shut down.
        deviceDiscoverFinishListeners.clear();
        deviceDiscoverFindingListeners.clear();
        deviceDiscoverChangeListeners.clear();
        deviceA2dpChangeListeners.clear();
        deviceBleChangeListeners.clear();
        deviceDiscoverRemoveListeners.clear();
        devicePairListeners.clear();
        deviceBondChangeListeners.clear();
    }

    @Override
    public boolean createBond(T device) {
        // Refuses to start a bond when one is in progress or already exists, returning false
        // without calling the platform.
        if (device.getBondState() == BluetoothDevice.BOND_BONDING || device.getBondState() == BluetoothDevice.BOND_BONDED) {
            return false;
        }

        return device.createBond();
    }

    @Override
    public boolean removeBond(T device) {
        // Returns false when there is no bond or one is still forming; otherwise BluetoothHelper
        // removes it.
        if (device.getBondState() == BluetoothDevice.BOND_BONDING || device.getBondState() == BluetoothDevice.BOND_NONE) {
            return false;
        }

        return BluetoothHelper.removeBond(device.getDevice());
    }

    @Override
    public boolean connectA2dp(T device) {
        // Calls the proxy's hidden connect method through reflection and unboxes its Boolean
        // result; depends on the a2dp proxy having arrived.
        return (boolean) ReflectHelper.invoke(ReflectHelper.method(BluetoothA2dp.class,
                "connect", BluetoothDevice.class), a2dp, device.getDevice());
    }

    @Override
    public boolean connectAudio(T device) {
        // Same reflective connect, but on the headset proxy.
        return (boolean) ReflectHelper.invoke(ReflectHelper.method(BluetoothHeadset.class,
                "connect", BluetoothDevice.class), headset, device.getDevice());
    }

    @Override
    public List<T> devices() {
        // Returns the live container, so callers see later additions and prunes.
        return this.devices;
    }

    @Override
    public boolean isConnected(T device) {
        // Reads the hidden isConnected method of the platform device through reflection.
        return (boolean) ReflectHelper.invoke(ReflectHelper.method(BluetoothDevice.class,
                "isConnected"), device.getDevice());
    }

    @Override
    public List<T> getConnectedDeviceList() {
        // Builds fresh entries from the bonded set rather than reading the devices list; filters
        // are not applied and nothing is stored.
        Set<BluetoothDevice> devices = this.adapter.getBondedDevices();
        List<T> connectLists = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            Bluetooth bluetooth = new Bluetooth(device, 0, null, System.currentTimeMillis());
            T item = config.converter.convert(bluetooth);
            if (isConnected(item)) {
                connectLists.add(item);
            }
        }
        return connectLists;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on the main thread and only queues the Intent: found-device broadcasts go to
        // foundThread, all others to othersThread, so slow processing of one kind does not delay
        // the other.
        if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Message message = foundHandler.obtainMessage();
            message.obj = intent;
            message.what = MSG_BROADCAST_RECEIVER_FOUND;
            foundHandler.sendMessage(message);
        } else {
            Message message = othersHandler.obtainMessage();
            message.obj = intent;
            message.what = MSG_BROADCAST_RECEIVER_OTHERS;
            othersHandler.sendMessage(message);
        }
    }

    public void onReceiveFound(Intent intent) {
        // Runs on foundThread, then moves work to new Rx threads. A missing RSSI extra defaults to
        // 1. A known entry gets its RSSI and found time updated in place before conversion.
        Observable.just(intent)
                .map(data -> (BluetoothDevice) data.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))
                .map(device -> {
                    Bluetooth bluetooth = null;
                    int index = devices.indexOf(device);
                    if (index == -1) {
                        bluetooth = new Bluetooth(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 1), null, System.currentTimeMillis());
                    } else {
                        bluetooth = devices.get(index);
                        bluetooth.setRssi(intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 1));
                        bluetooth.setFoundTime(System.currentTimeMillis());
                    }
                    return bluetooth;
                })
                .map(data -> config.converter.convert(data))
                .filter(data -> data.valid(config.filters))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(item -> {
                    Message message = Message.obtain();
                    // The index is looked up again under the lock because the list may have
                    // changed since the map step; the message is posted before the add, both
                    // inside the lock.
                    synchronized (devices) {
                        int index = devices.indexOf(item);
                        message.what = index == -1 ? MSG_DEVICE : MSG_CHANGE;
                        message.obj = item;
                        mainLooper.sendMessage(message);
                        if (index == -1) {
                            devices.add(item);
                        }
                    }
                });

    }

    public void onReceiveOthers(Intent intent) {
        // Runs on othersThread. Each device action follows one pattern: look up or create the
        // entry, refresh its found time, convert, filter, add it if new, then post the action's
        // own message. New entries added here reach no finding listeners.
        String action = intent.getAction();

        if (android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            Logger.t(TAG).v("ACTION_DISCOVERY_FINISHED");
            mainLooper.sendEmptyMessage(MSG_FINISH);
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int index = devices.indexOf(device);
            Bluetooth bluetooth;
            if (index == -1) {
                bluetooth = new Bluetooth(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 1), null, System.currentTimeMillis());
            } else {
                bluetooth = devices.get(index);
                bluetooth.setFoundTime(System.currentTimeMillis());
            }
            T item = config.converter.convert(bluetooth);
            if (!item.valid(config.filters)) return;
            if (index == -1) {
                devices.add(item);
            }
            Message message = Message.obtain();
            message.what = MSG_BOND_STATE;
            message.obj = item;
            this.mainLooper.sendMessage(message);
        } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // Falls back to STATE_DISCONNECTED when the extra is absent; the value travels as arg1
            // to the A2DP listeners.
            int connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int index = devices.indexOf(device);
            Bluetooth bluetooth = null;
            if (index == -1) {
                bluetooth = new Bluetooth(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 1), null, System.currentTimeMillis());
            } else {
                bluetooth = devices.get(index);
                bluetooth.setFoundTime(System.currentTimeMillis());
            }
            T item = config.converter.convert(bluetooth);
            if (!item.valid(config.filters)) return;
            if (index == -1) {
                devices.add(item);
            }
            Message message = Message.obtain();
            message.what = MSG_A2DP_STATE;
            message.obj = item;
            message.arg1 = connectionState;
            this.mainLooper.sendMessage(message);
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int index = devices.indexOf(device);
            Bluetooth bluetooth = null;
            if (index == -1) {
                bluetooth = new Bluetooth(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 1), null, System.currentTimeMillis());
            } else {
                bluetooth = devices.get(index);
                bluetooth.setFoundTime(System.currentTimeMillis());
            }
            T item = config.converter.convert(bluetooth);
            if (!item.valid(config.filters)) return;
            if (index == -1) {
                devices.add(item);
            }
            Message message = Message.obtain();
            message.what = MSG_PAIRING_STATE;
            message.obj = item;
            // arg1 0 marks a request; the cancel branch below sends 1.
            message.arg1 = 0;
            mainLooper.sendMessage(message);

        } else if (ACTION_PAIRING_CANCEL.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int index = devices.indexOf(device);
            Bluetooth bluetooth = null;
            if (index == -1) {
                bluetooth = new Bluetooth(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 1), null, System.currentTimeMillis());
            } else {
                bluetooth = devices.get(index);
                bluetooth.setFoundTime(System.currentTimeMillis());
            }
            T item = config.converter.convert(bluetooth);
            if (!item.valid(config.filters)) return;
            if (index == -1) {
                devices.add(item);
            }
            Message message = Message.obtain();
            message.what = MSG_PAIRING_STATE;
            message.obj = item;
            message.arg1 = 1;
            mainLooper.sendMessage(message);
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Bluetooth bluetooth = null;
        int index = devices.indexOf(device);
        if (index == -1) {
            bluetooth = new Bluetooth(device, rssi, BluetoothHelper.parseFromBytes(scanRecord), System.currentTimeMillis());
        } else {
            bluetooth = devices.get(index);
            bluetooth.setFoundTime(System.currentTimeMillis());
        }
        T item = config.converter.convert(bluetooth);
        if (!item.valid(config.filters)) return;

        Message message = Message.obtain();
        if (index == -1) {
            devices.add(item);
        }
        // Same split as scanCallback: MSG_DEVICE for a first sighting, MSG_CHANGE for a repeat.
        message.what = index == -1 ? MSG_DEVICE : MSG_CHANGE;
        message.obj = item;
        mainLooper.sendMessage(message);

    }

    /**
     * Entry point for a configured adapter with a custom device type T.
     */
    public static <T extends Bluetooth> Builder<T> newBuilder(Context context) {
        return new Builder<T>(context);
    }

    /**
     * Builds an adapter with the default config and the base Bluetooth type.
     */
    public static IBluetoothAdapter<Bluetooth> create(Context context) {
        return new BluetoothAdapter<>(context);
    }

    @Override
    public void addBluetoothDeviceFindingListener(OnBluetoothDeviceFindingListener<T> discoverListener) {
        this.deviceDiscoverFindingListeners.add(discoverListener);
    }

    @Override
    public void removeBluetoothDeviceFindingListener(OnBluetoothDeviceFindingListener<T> discoverListener) {
        this.deviceDiscoverFindingListeners.remove(discoverListener);
    }

    @Override
    public void addBluetoothDeviceFinishListener(OnBluetoothDeviceFinishListener<T> finishListener) {
        this.deviceDiscoverFinishListeners.add(finishListener);
    }

    @Override
    public void removeBluetoothDeviceFinishListener(OnBluetoothDeviceFinishListener<T> finishListener) {
        this.deviceDiscoverFinishListeners.remove(finishListener);
    }

    @Override
    public void addBluetoothDeviceChangeListener(OnBluetoothDeviceChangeListener<T> discoverListener) {
        this.deviceDiscoverChangeListeners.add(discoverListener);
    }

    @Override
    public void removeBluetoothDeviceChangeListener(OnBluetoothDeviceChangeListener<T> discoverListener) {
        this.deviceDiscoverChangeListeners.remove(discoverListener);
    }

    @Override
    public void addBluetoothDeviceA2dpChangeListener(OnBluetoothDeviceA2dpChangeListener<T> a2dpChangeListener) {
        this.deviceA2dpChangeListeners.add(a2dpChangeListener);
    }

    @Override
    public void addBluetoothDeviceBleChangeListener(OnBluetoothDeviceBleChangeListener<T> bleChangeListener) {
        this.deviceBleChangeListeners.add(bleChangeListener);
    }

    @Override
    public void removeBluetoothDeviceA2dpChangeListener(OnBluetoothDeviceA2dpChangeListener<T> a2dpChangeListener) {
        this.deviceA2dpChangeListeners.remove(a2dpChangeListener);
    }

    @Override
    public void addBluetoothDeviceRemoveListener(OnBluetoothDeviceRemoveListener<T> removeListener) {
        deviceDiscoverRemoveListeners.add(removeListener);
    }

    @Override
    public void removeBluetoothDeviceRemoveListener(OnBluetoothDeviceRemoveListener<T> removeListener) {
        deviceDiscoverRemoveListeners.remove(removeListener);
    }

    @Override
    public void addBluetoothDevicePairListener(OnBluetoothDevicePairListener<T> pairListener) {
        devicePairListeners.add(pairListener);
    }

    @Override
    public void removeBluetoothDevicePairListener(OnBluetoothDevicePairListener<T> pairListener) {
        devicePairListeners.remove(pairListener);
    }

    @Override
    public void addBluetoothDeviceBondChangeListener(OnBluetoothDeviceBondChangeListener<T> bondChangeListener) {
        this.deviceBondChangeListeners.add(bondChangeListener);
    }

    @Override
    public void removeBluetoothDeviceBondChangeListener(OnBluetoothDeviceBondChangeListener<T> bondChangeListener) {
        this.deviceBondChangeListeners.remove(bondChangeListener);
    }

    /**
     * Device filters; the list is passed whole to Bluetooth.valid, which decides acceptance for
     * each source.
     */
    public interface Filter<T extends Bluetooth> {
        boolean filter(T device);
    }

    /**
     * Maps each base Bluetooth entry to the T stored in the list and sent to listeners; it runs on
     * every event, including repeats.
     */
    public interface Converter<T extends Bluetooth> {
        T convert(Bluetooth bluetooth);
    }

    /**
     * Settings read directly by the outer class; no setters, so a change needs a new Config.
     */
    public static class Config<T extends Bluetooth> {
        private List<Filter<T>> filters;
        private Converter<T> converter;
        private boolean clean = true;
        private boolean filterBondedDevices = false;
        private long bluetoothExpirationTime = DEFAULT_BLUETOOTH_EXPIRATION_TIME;
        private int discoveryTimeout = DEFAULT_DISCOVER_TIME_OUT;
        private int deviceExistTime = DEFAULT_BLUETOOTH_EXPIRATION_TIME;

        public Config(List<Filter<T>> filters, Converter<T> converter, boolean clean, boolean filterBondedDevices, long bluetoothExpirationTime, int discoveryTimeout, int deviceExistTime) {
            this.filters = filters;
            this.converter = converter;
            this.clean = clean;
            this.filterBondedDevices = filterBondedDevices;
            this.bluetoothExpirationTime = bluetoothExpirationTime;
            this.discoveryTimeout = discoveryTimeout;
            this.deviceExistTime = deviceExistTime;
        }
    }

    /**
     * Its defaults match the config the constructor installs, so build() with no setters behaves
     * like create().
     */
    public static class Builder<T extends Bluetooth> {
        private List<Filter<T>> filters;
        private Converter<T> converter;
        private boolean clean = true;
        private boolean filterBondedDevices = false;
        private Context context;
        private long bluetoothExpirationTime = DEFAULT_BLUETOOTH_EXPIRATION_TIME;
        private int discoveryTimeout = DEFAULT_DISCOVER_TIME_OUT;
        private int deviceExistTime = DEFAULT_BLUETOOTH_EXPIRATION_TIME;

        private Builder(Context context) {
            this.context = context;
            this.filters = new ArrayList<>();
            this.converter = new Converter<T>() {
                @Override
                public T convert(Bluetooth bluetooth) {
                    return (T) (bluetooth);
                }
            };
            this.clean = true;
            this.filterBondedDevices = false;
        }

        /**
         * Filters accumulate; each call adds one more rather than replacing the list.
         */
        public Builder<T> deviceFilter(Filter<T> filter) {
            this.filters.add(filter);
            return this;
        }

        public Builder<T> converter(Converter<T> converter) {
            this.converter = converter;
            return this;
        }

        public Builder<T> clean(boolean clean) {
            this.clean = clean;
            return this;
        }

        public Builder<T> filterBondedDevices(boolean filterBondedDevices) {
            this.filterBondedDevices = filterBondedDevices;
            return this;
        }

        public Builder<T> bluetoothExpirationTime(long bluetoothExpirationTime) {
            this.bluetoothExpirationTime = bluetoothExpirationTime;
            return this;
        }

        /**
         * Milliseconds. startDiscovery also passes discoveryTimeout / 1000 to setScanMode, so 1500
         * becomes 1 by integer division.
         */
        public Builder<T> discoveryTimeout(int discoveryTimeout) {
            this.discoveryTimeout = discoveryTimeout;
            return this;
        }

        public Builder<T> deviceExistTime(int deviceExistTime) {
            this.deviceExistTime = deviceExistTime;
            return this;
        }

        public IBluetoothAdapter<T> build() {
            // The constructor registers the receiver and installs the default config first; the
            // built config replaces it just after, so broadcasts handled in between use the
            // defaults.
            BluetoothAdapter<T> bluetoothAdapter = new BluetoothAdapter<>(context);
            bluetoothAdapter.config = new Config<T>(filters, converter, clean, filterBondedDevices, bluetoothExpirationTime, discoveryTimeout, deviceExistTime);
            return bluetoothAdapter;
        }
    }

    /**
     * Shared by discovery and both scan kinds.
     */
    protected enum DiscoverState {
        finding, finish
    }

}

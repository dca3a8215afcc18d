/*
 * Shows a bottom dialog that keeps the strongest-signal device offered so far, lets the user start
 * a connection to it, and then follows that connection through connecting, connected and
 * disconnected screens. Callers feed scan results through addDormerioBluetooth and
 * removeDormerioBluetooth, show the dialog with display, and forward profile state changes to
 * bluetoothA2dpChange, which rewrites the same views and the STATE field for each step. The
 * confirm and cancel buttons read STATE to decide whether to ask the listener to connect, go back
 * to the list, or close. A 1.5 second Handler delay moves the dialog into the connected screen and
 * closes it, and an Rx countdown can press a button by itself. The dismiss listener stops both and
 * clears the static showing flag.
 */
package com.dormerio.hearingassist.bluetoothpair.dialog;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.bluetoothpair.adapter.DormerioBluetoothAdapter;
import com.dormerio.hearingassist.bluetoothpair.adapter.base.OnItemClickListener2;
import com.dormerio.hearingassist.bluetoothpair.adapter.viewholder.DormerioBluetoothViewHolder;
import com.dormerio.hearingassist.bluetoothpair.bus.EventReceiver;
import com.dormerio.hearingassist.bluetoothpair.dialog.base.BaseFloatBottomDialog;
import com.dormerio.hearingassist.bluetoothpair.entity.DormerioBluetooth;
import com.dravetra.loading.LoadingView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Already dormerio bluetooth connected dialog
 *
 */
public class DormerioBluetoothConnectedDialog extends BaseFloatBottomDialog{
    /**
     * Starting value of the countdown text: with ticks 0,1,2,... the label reads 4,3,2,1,0,-1, and
     * the button is clicked on the tick where the value first drops below zero, about five seconds
     * after the start.
     */
    public final static int COUNT_DOWN_LIMIT = 4;

    private final static String TAG = "bluetoothpair";
    private final static String TAG_DIALOG = "bluetoothpair-dialog";
    private DormerioBluetoothAdapter adapter;
    /**
     * Static, so it is shared by every instance: while one dialog is shown, display on any
     * instance does nothing until the dismiss listener sets it back to false.
     */
    private volatile static boolean showing = false;
    private OnDormerioBluetoothConnectedDialogListener onDormerioBluetoothConnectedDialogListener;
    private OnDormerioBluetoothConnectedDialogDismissListener onDormerioBluetoothConnectedDialogDismissListener;
    protected TextView tvTitle;
    protected ImageView productCoverSuccessful;
    protected View llSuccessful;
    protected TextView tvTip;
    protected TextView tvCancel;
    protected TextView tvConfirm;
    protected RecyclerView rcView;
    protected ImageView productCover;
    protected LoadingView ivConnecting;
    protected CompositeDisposable disposable;
    /**
     * Passed to the receiver of each countdown; countDownConfirm clears it before starting another
     * one, and dismissal disposes it.
     */
    protected CompositeDisposable completeDisposable;
    protected View dividerVertical;

    /**
     * Screen stage of the dialog. The button handlers and bluetoothA2dpChange read it to pick
     * their action, and the two DISCONNECTED values record whether the drop came during an attempt
     * or after a connection.
     */
    public enum STATE {
        DISPLAY,
        CONNECTING,
        CONNECTED,
        DISCONNECTED_FROM_CONNECTING,
        DISCONNECTED_FROM_CONNECTED
    }

    protected STATE state = STATE.DISPLAY;
    /**
     * Created without a looper argument, so it is bound to the constructing thread's looper and
     * the delayed connected-screen runnable runs there; both the dismiss listener and a disconnect
     * remove its pending callbacks.
     */
    private Handler mHandler;

    public DormerioBluetoothConnectedDialog(Context context) {
        super(context);
        // The adapter exists from construction, independent of the views bound in onReady.
        adapter = new DormerioBluetoothAdapter();
        mHandler = new Handler();
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.dialog_dormerio_bluetooth_connect;
    }


    @Override
    public void onReady() {
        // Fresh containers are made here because the dismiss listener disposes both, and a
        // disposed CompositeDisposable cannot keep new subscriptions.
        disposable = new CompositeDisposable();
        completeDisposable = new CompositeDisposable();
        tvTip = findViewById(R.id.tv_tip);
        tvTitle = findViewById(R.id.tv_title);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        rcView = findViewById(R.id.rc_view);
        productCover = findViewById(R.id.product_cover);
        dividerVertical = findViewById(R.id.divider_vertical);
        llSuccessful = findViewById(R.id.ll_successful);
        ivConnecting = findViewById(R.id.iv_connecting);
        productCoverSuccessful = findViewById(R.id.product_cover_successful);

        tvCancel.setOnClickListener(v -> {
            // After a drop from a connected device, the cancel button only writes a log line
            // before closing; no other cleanup happens here.
            if (state == STATE.DISCONNECTED_FROM_CONNECTED) {
                Log.v("BluetoothPair","此处可清除本地缓存的蓝牙列表");
            }
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            // Only in DISPLAY does confirm start a connection, by handing the selected device to
            // the listener. In CONNECTING it is ignored, and in CONNECTED it closes the dialog.
            if (state == STATE.DISPLAY) {
                if (onDormerioBluetoothConnectedDialogListener != null) {
                    onDormerioBluetoothConnectedDialogListener.onConnect(adapter.getCurrentItem());
                    Logger.t(TAG_DIALOG).v("connect mac:" + adapter.getCurrentItem().getAddress());
                }
            } else if (state == STATE.CONNECTING) {
            } else if (state == STATE.CONNECTED) {
                dismiss();
            } else if (state == STATE.DISCONNECTED_FROM_CONNECTED || state == STATE.DISCONNECTED_FROM_CONNECTING) {
                // From either failure screen, confirm returns to the list: state goes back to
                // DISPLAY, the list and both buttons reappear, the texts are reset, and any
                // running countdown is stopped.
                state = STATE.DISPLAY;
                rcView.setVisibility(View.VISIBLE);
                productCover.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                dividerVertical.setVisibility(View.VISIBLE);
                tvTitle.setText(getContext().getText(R.string.find_dormerio_bluetooth_product));
                tvConfirm.setText(getContext().getText(R.string.connect));
                countDownConfirm(tvCancel,true);
            }
        });
        // Called with the clicked device and the previously and newly selected positions; each
        // position is bounds-checked against the data before its selected flag changes.
        adapter.setOnRecyclerViewListener((OnItemClickListener2<DormerioBluetooth>) (bluetooth, previous, clicked, v) -> {

            if (previous < adapter.data().size()) {
                adapter.data().get(previous).setSelected(false);
                // The holder is null when that row is not laid out, for example when it is
                // scrolled off screen; then only the data flag is updated.
                DormerioBluetoothViewHolder holder = (DormerioBluetoothViewHolder) rcView.findViewHolderForAdapterPosition(previous);
                if (holder != null) {
                    holder.bg.setSelected(false);
                }
            }

            if (clicked < adapter.data().size()) {
                adapter.data().get(clicked).setSelected(true);
                DormerioBluetoothViewHolder holder = (DormerioBluetoothViewHolder) rcView.findViewHolderForAdapterPosition(clicked);
                if (holder != null) {
                    holder.bg.setSelected(true);
                }
            }

            // Any tap on a row puts the dialog back into DISPLAY.
            state = STATE.DISPLAY;
            return true;
        });
        rcView.setAdapter(adapter);

        // Cleanup point for each dismissal: it frees the static showing flag, drops a pending
        // connected runnable, disposes both Rx containers, and then notifies the dismiss listener.
        setOnDismissListener(dialog -> {
            showing = false;
            mHandler.removeCallbacksAndMessages(null);
            disposable.dispose();
            completeDisposable.dispose();
            if (onDormerioBluetoothConnectedDialogDismissListener != null) {
                onDormerioBluetoothConnectedDialogDismissListener.onDismiss();
            }
        });
        // Taps outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * add dormerio bluetooth value
     * @param dormerioBluetooth bluetooth
     */
    public DormerioBluetoothConnectedDialog addDormerioBluetooth(DormerioBluetooth dormerioBluetooth) {
        // The list is kept to one device, the strongest seen. A device already present is ignored,
        // the first device is inserted, and a later one replaces the list only if its RSSI is
        // higher.
        int index = adapter.data().indexOf(dormerioBluetooth);
        if (index != -1) return this;

        if (!adapter.data().isEmpty()) {
            dormerioBluetooth.setSelected(true);
            // Example: the current entry is at -70 and a new one at -55. Since -70 < -55, the list
            // becomes the new device alone; at -80, or at an equal -70, the current entry stays.
            if (adapter.data().get(0).getRssi() < dormerioBluetooth.getRssi()) {
                adapter.data().clear();
                adapter.data().add(dormerioBluetooth);
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.insert(dormerioBluetooth);
        }
        // Both branches leave at least one entry, so reading index 0 for the log is in range.
        Logger.t(TAG_DIALOG).v("set:%s(%d) , current:%s(%d)", dormerioBluetooth.getAddress(), dormerioBluetooth.getRssi(), adapter.data().get(0).getAddress(),adapter.data().get(0).getRssi());

        return this;
    }

    /**
     * delete a dormerio bluetooth value
     * @param dormerioBluetooth bluetooth
     */
    public void removeDormerioBluetooth(DormerioBluetooth dormerioBluetooth) {
        // Removal is honoured only while the list is on screen, so during the connection stages
        // getCurrentItem still returns the device those screens show.
        if (state != STATE.DISPLAY) return;

        int index = adapter.data().indexOf(dormerioBluetooth);
        if (index == -1) return;

        // Read before the removal because it is compared with the removed index below.
        int current = adapter.getCurrent();

        adapter.data().remove(index);
        adapter.notifyItemRemoved(index);

        // An empty list closes the dialog instead of leaving an empty picker.
        if (adapter.data().size() == 0) {
            dismiss();
            return;
        }

        // When an entry before the selection goes away, the selection index moves down by one so
        // it stays on the same device; for example, current 2 with index 0 removed gives current
        // 1. The selected flags and rows at both positions are then refreshed.
        if (index < current) {
            adapter.setCurrent(current - 1);

            adapter.data().get(current).setSelected(false);
            adapter.notifyItemChanged(current);

            adapter.data().get(current - 1).setSelected(true);
            adapter.notifyItemChanged(current - 1);
        }
    }

    /**
     * set current selected item
     * @param dormerioBluetooth set the bluetooth
     */
    public void setCurrentItem(DormerioBluetooth dormerioBluetooth) {
        // Unknown devices are ignored. Otherwise the old and new rows are both marked changed so
        // they redraw, and the adapter's current index moves to the device; the selected flags in
        // the data are not touched here.
        int index = adapter.data().indexOf(dormerioBluetooth);
        if (index == -1) return;

        int current = adapter.getCurrent();
        adapter.notifyItemChanged(current);
        adapter.notifyItemChanged(index);

        adapter.setCurrent(index);
    }

    /**
     * on connect listener
     * @param onDormerioBluetoothConnectedDialogListener Interface to connect to Bluetooth
     */
    public DormerioBluetoothConnectedDialog setOnDormerioBluetoothConnectedDialogListener(OnDormerioBluetoothConnectedDialogListener onDormerioBluetoothConnectedDialogListener) {
        this.onDormerioBluetoothConnectedDialogListener = onDormerioBluetoothConnectedDialogListener;
        return this;
    }

    /**
     * on dismiss listener
     * @param onDormerioBluetoothConnectedDialogDismissListener Interface when dialog dismiss
     */
    public DormerioBluetoothConnectedDialog setOnDormerioBluetoothConnectedDialogDismissListener(OnDormerioBluetoothConnectedDialogDismissListener onDormerioBluetoothConnectedDialogDismissListener) {
        this.onDormerioBluetoothConnectedDialogDismissListener = onDormerioBluetoothConnectedDialogDismissListener;
        return this;
    }

    /**
     * display dialog
     */
    public DormerioBluetoothConnectedDialog display() {
        // Guards against showing twice, using the static flag shared by all instances.
        if (showing) return this;
        super.show();
        showing = true;
        return this;
    }

    public interface OnDormerioBluetoothConnectedDialogListener {
        void onConnect(DormerioBluetooth dormerioBluetooth);
    }

    public interface OnDormerioBluetoothConnectedDialogDismissListener {
        void onDismiss();
    }

    /**
     * Delegates to the adapter, so the result follows the selection index, not STATE.
     */
    public DormerioBluetooth getCurrentItem() {
        return adapter.getCurrentItem();
    }

    /**
     * Handles profile state changes only for the device equal to the current selection; the int
     * parameter shadows the field, hence this.state for the dialog stage. CONNECTING switches to
     * the progress screen, CONNECTED schedules the connected screen, and DISCONNECTING or
     * DISCONNECTED show a failure or disconnected screen chosen by the previous STATE.
     */
    public void bluetoothA2dpChange(DormerioBluetooth bluetooth, int state) {
        //当前蓝牙设备地址不一致时，跳过
        if (!adapter.getCurrentItem().equals(bluetooth)) return;
        // Progress screen: the list and confirm button are hidden, the device name and cover are
        // shown with the spinner, and any running countdown is stopped.
        if (state == BluetoothProfile.STATE_CONNECTING) {//连接中
            this.state = STATE.CONNECTING;
            productCover.setVisibility(View.VISIBLE);
            llSuccessful.setVisibility(View.GONE);
            rcView.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            dividerVertical.setVisibility(View.GONE);
            tvTip.setText(adapter.getCurrentItem().getName());
            tvTip.setVisibility(View.VISIBLE);
            tvTitle.setText(getContext().getText(R.string.connecting));
            ivConnecting.setVisibility(View.VISIBLE);
            Glide.with(productCover)
                    .load(adapter.getCurrentItem().getCover())
                    .placeholder(R.drawable.dormerio_bluetooth_placeholder)
                    .error(R.drawable.dormerio_bluetooth_placeholder)
                    .into(productCover);
            Glide.with(productCoverSuccessful)
                    .load(adapter.getCurrentItem().getCover())
                    .placeholder(R.drawable.dormerio_bluetooth_placeholder)
                    .error(R.drawable.dormerio_bluetooth_placeholder)
                    .into(productCoverSuccessful);
            countDownConfirm(tvCancel,true);
        } else if (state == BluetoothProfile.STATE_CONNECTED){//延时1.5S隐藏弹框
            // STATE is left unchanged until the 1.5 second runnable runs, so a drop inside that
            // window is still judged by the earlier STATE, such as CONNECTING.
            delayDismissDialog(tvConfirm);
        } else if (state == BluetoothProfile.STATE_DISCONNECTED || state == BluetoothProfile.STATE_DISCONNECTING){//未连接成功
            // Drops a pending connected runnable, so a drop within 1.5 seconds of CONNECTED never
            // shows the connected screen or closes the dialog.
            mHandler.removeCallbacksAndMessages(null);
            ivConnecting.setVisibility(View.GONE);
            // A drop while CONNECTING means the attempt failed; confirm becomes the reselect
            // button that leads back to the list.
            if (this.state == STATE.CONNECTING) {//前一个状态为连接中，则此处为连接失败
                this.state = STATE.DISCONNECTED_FROM_CONNECTING;
                tvTitle.setText(getContext().getText(R.string.connect_fail));
                tvConfirm.setText(getContext().getText(R.string.reselect));
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                dividerVertical.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(adapter.getCurrentItem().getName());
                rcView.setVisibility(View.GONE);
                productCover.setVisibility(View.VISIBLE);
                llSuccessful.setVisibility(View.GONE);
                Glide.with(productCover)
                        .load(adapter.getCurrentItem().getCover())
                        .placeholder(R.drawable.dormerio_bluetooth_placeholder)
                        .error(R.drawable.dormerio_bluetooth_placeholder)
                        .into(productCover);
                Glide.with(productCoverSuccessful)
                        .load(adapter.getCurrentItem().getCover())
                        .placeholder(R.drawable.dormerio_bluetooth_placeholder)
                        .error(R.drawable.dormerio_bluetooth_placeholder)
                        .into(productCoverSuccessful);
                countDownConfirm(tvCancel,true);
            } else if (this.state == STATE.DISPLAY ||
                    this.state == STATE.CONNECTED) {//前一个状态为连接成功，则此处为断开连接
                // A drop from DISPLAY or CONNECTED is shown as a lost connection, with only the
                // cancel button left and relabelled as complete. Any other previous STATE, such as
                // an earlier failure screen, changes nothing but the spinner.
                this.state = STATE.DISCONNECTED_FROM_CONNECTED;
                tvTitle.setText(getContext().getText(R.string.disconnected));
                tvConfirm.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(getContext().getText(R.string.complete));
                dividerVertical.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(adapter.getCurrentItem().getName());
                rcView.setVisibility(View.GONE);
                productCover.setVisibility(View.VISIBLE);
                llSuccessful.setVisibility(View.GONE);
                Glide.with(productCover)
                        .load(adapter.getCurrentItem().getCover())
                        .placeholder(R.drawable.dormerio_bluetooth_placeholder)
                        .error(R.drawable.dormerio_bluetooth_placeholder)
                        .into(productCover);
                Glide.with(productCoverSuccessful)
                        .load(adapter.getCurrentItem().getCover())
                        .placeholder(R.drawable.dormerio_bluetooth_placeholder)
                        .error(R.drawable.dormerio_bluetooth_placeholder)
                        .into(productCoverSuccessful);
                // Starts the countdown on the cancel button; when it clicks the button, the dialog
                // closes.
                countDownConfirm(tvCancel,false);
            }
        }
    }

    /**
     * 设定时器，延时关闭弹框
     *
     * @param textView: 脚部文本显示控件
     */
    public void delayDismissDialog(TextView textView) {
        // Runs once, 1500 ms after a CONNECTED report, unless a disconnect or a dismissal removes
        // it first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds the connected screen, with the device name as title and the connected
                // text as tip. It then starts the countdown on confirm and closes the dialog.
                state = STATE.CONNECTED;
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText(getContext().getText(R.string.complete));
                dividerVertical.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                productCover.setVisibility(View.VISIBLE);
                llSuccessful.setVisibility(View.GONE);
                ivConnecting.setVisibility(View.GONE);

                tvTitle.setText(adapter.getCurrentItem().getName());
                tvTip.setText(R.string.connected);
                Glide.with(productCover)
                        .load(adapter.getCurrentItem().getCover())
                        .placeholder(R.drawable.dormerio_bluetooth_placeholder)
                        .error(R.drawable.dormerio_bluetooth_placeholder)
                        .into(productCover);
                Glide.with(productCoverSuccessful)
                        .load(adapter.getCurrentItem().getCover())
                        .placeholder(R.drawable.dormerio_bluetooth_placeholder)
                        .error(R.drawable.dormerio_bluetooth_placeholder)
                        .into(productCoverSuccessful);
                countDownConfirm(tvConfirm,false);
                dismiss();
            }
        }, 1500);

    }

    /**
     * count down confirm button, to execute complete
     */
    public void countDownConfirm(TextView textView, boolean cancelLast) {
        // With cancelLast, the running countdown is stopped and none is started; otherwise the old
        // one is stopped and a new one begins.
        if (cancelLast) {
            completeDisposable.clear();
            return;
        }
        completeDisposable.clear();
        // Emits 0,1,2,... every second starting at once, produced on a new thread and delivered on
        // the main thread so the TextView can be updated.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())//在新线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventReceiver<Long>(completeDisposable) {
                    @Override
                    public void onNext(Long tick) {
                        // The label shows the complete text with the remaining count: tick 1 shows
                        // (3), and tick 5 gives -1, which triggers a click that runs the button's
                        // own listener.
                        textView.setText(String.format("%s(%d)", getContext().getText(R.string.complete), COUNT_DOWN_LIMIT - tick ));
                        if ((COUNT_DOWN_LIMIT - tick) < 0) {
                            textView.performClick();
                        }
                    }
                });
    }
}

/*
 * Base fragment that gets a Bluetooth printer connected and lets the user pick one. onCreate makes
 * sure the adapter is on and gives the app-wide BluetoothService this fragment's handler, so
 * connection state changes appear as toasts. It also registers a receiver for discovery events and
 * reconnects to the last saved printer address. show_blue_alert opens a bottom dialog that lists
 * bonded devices, starts discovery, and connects to the row the user taps. The receiver adds found
 * devices to the shared map and list, and map, adapter, te and dlg are fields that both the dialog
 * code and the receiver touch.
 */
package com.dorrivik.xiandaojiashop.bluetoothprint;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivik.xiandaojiashop.HcbApp;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 蓝牙打印父类fragment
 */
public class BaseBluetooch_Fragment extends TitleFragment {


    BluetoothAdapter mAdapter;
    myreceiver blue_bro;
    /**
     * Address-to-name map of devices known in the current dialog session, meaning bonded devices
     * plus each device reported by ACTION_FOUND; keying by address stops a device reported twice
     * from being listed twice.
     */
    HashMap<String, String> map;
    ListView listv;
    select_dialog_adapter adapter;
    /**
     * Dialog header label; its text also serves as the scan-state flag that the header click
     * handler reads.
     */
    TextView te;
    /**
     * Device picker dialog; the receiver also reads it to close the picker when a scan ends with
     * nothing known.
     */
    Dialog dlg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable() is tried first without asking the user; only when it returns false is the
        // system enable request shown, and its answer comes back to onActivityResult under request
        // code 65534.
        if (!mAdapter.isEnabled() && !mAdapter.enable()) {// 如果没有打开设备 跳转请求权限页面
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 65534);
        }
        // Turns BluetoothService messages into toasts; only what == MESSAGE_STATE_CHANGE is
        // handled, and any arg1 value without a case shows nothing.
        hand = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Any exception thrown while showing a toast, for example when the fragment no
                // longer has a context, is swallowed so a late state message cannot crash the app.
                try {
                    switch (msg.what) {
                        case MESSAGE_STATE_CHANGE:// 蓝牙状态改变
                            // arg1 为 BluetoothService 的连接状态
                            switch (msg.arg1) {
                                case 3:
                                    Toast.makeText(getContext(), "已连接", Toast.LENGTH_SHORT).show();
                                    break;
                                case 2:
                                    Toast.makeText(getContext(), "正在连接中……", Toast.LENGTH_SHORT).show();
                                    break;
                                case 0:
                                    Toast.makeText(getContext(), "等待连接", Toast.LENGTH_SHORT).show();
                                    break;
                                case 4:
                                    Toast.makeText(getContext(), "正在打印中……", Toast.LENGTH_SHORT).show();
                                    break;
                                case 6:
                                    Toast.makeText(getContext(), "连接中断，正在重新连接中……", Toast.LENGTH_SHORT).show();
                                    break;
                                case 5:
                                    Toast.makeText(getContext(), "连接出错", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            break;
                    }
                } catch (Exception e) {
                }
            }

        };
        // The service lives on the application object so one printer connection outlives this
        // fragment; an existing service is only handed this handler, so later state messages are
        // routed here.
        if (HcbApp.getInstance().getBlueService() == null) {
            HcbApp.getInstance().setBlueService(new BluetoothService(HcbApp.getInstance(), hand));
        } else {
            HcbApp.getInstance().getBlueService().setHand(hand);
        }
        blue_bro = new myreceiver();
        map = new HashMap<>();
        IntentFilter inf = new IntentFilter();
        inf.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        inf.addAction(BluetoothDevice.ACTION_FOUND);
        // Registered on the host activity and unregistered in onDestroy; the two calls must stay
        // paired.
        getActivity().registerReceiver(blue_bro, inf);
        // Auto-reconnect: with a saved address and the service not in state 3, which the handler
        // toasts as connected, the old link is closed before connecting to the saved device.
        String mac = cacheUtils.getLastPrint();
        if (!TextUtils.isEmpty(mac)) {
            if (HcbApp.getInstance().getBlueService().getState() != 3) {
                BluetoothDevice device = mAdapter.getRemoteDevice(mac);
                HcbApp.getInstance().getBlueService().closeconnect();
                HcbApp.getInstance().getBlueService().connect(device);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and released here so it does not outlive the fragment.
        getActivity().unregisterReceiver(blue_bro);
        if (dlg != null) {
            if (dlg.isShowing()) {
                dlg.dismiss();
            }
            dlg.cancel();
            dlg = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Answer to the enable request: if Bluetooth is now on the picker opens at once,
            // otherwise the user is told documents cannot be printed.
            case 65534:
                if (mAdapter.isEnabled()) {
                    show_blue_alert();
                } else {
                    Toast.makeText(getContext(), "您没有打开蓝牙设备，单据将无法打印……", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void show_blue_alert() {
        // Clearing first means the empty check at discovery end counts only this session's
        // devices, and the clear happens even when the method returns early below.
        map.clear();
        BluetoothService bs = ((HcbApp) getActivity().getApplication()).getBlueService();
        // States 3, 2, 4 and 6 (connected, connecting, printing, reconnecting) only show a toast;
        // state 0, state 5 or any other value, or a missing service, falls through to the picker.
        if (bs != null) {
            if (bs.getState() == 3) {
                Toast.makeText(getContext(), "已连接", Toast.LENGTH_SHORT).show();
                return;
            } else if (bs.getState() == 2) {
                Toast.makeText(getContext(), "正在连接打印机……", Toast.LENGTH_SHORT).show();
                return;
            } else if (bs.getState() == 4) {
                Toast.makeText(getContext(), "正在打印中……", Toast.LENGTH_SHORT).show();
                return;
            } else if (bs.getState() == 6) {
                Toast.makeText(getContext(), "正在重新连接打印机……", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // When Bluetooth is off and cannot be switched on directly, the picker waits;
        // onActivityResult calls this method again once the adapter is enabled.
        if (!mAdapter.isEnabled() && !mAdapter.enable()) {// 如果没有打开设备 跳转请求权限页面
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 65534);
            return;
        }
        View vs = LayoutInflater.from(getContext()).inflate(R.layout.select_dialog, null);
        dlg = new ButtomDialogView(getContext(), vs, true, true, 1);
        dlg.show();
        // te and dlg are set before discovery starts because the receiver reads both as soon as
        // results or the finish event arrive.
        te = (TextView) vs.findViewById(R.id.di_top_name);
        RelativeLayout re = (RelativeLayout) vs.findViewById(R.id.di_top);
        re.setBackgroundResource(R.drawable.print_layout_top_slect);
        re.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rescan: a running discovery is cancelled only when the label does not show the
                // scanning text. The map is then replaced, so the finish check counts only devices
                // found after this click.
                if (!te.getText().toString().equals("正在扫描附近蓝牙设备……") && mAdapter.isDiscovering()) {// 是否正在扫描
                    mAdapter.cancelDiscovery();
                }
                map = new HashMap<>();
                mAdapter.startDiscovery();
                te.setText("正在扫描附近蓝牙设备……");
            }
        });
        te.setText("正在扫描附近蓝牙设备……");
        if (mAdapter.isDiscovering()) {// 是否正在扫描
            mAdapter.cancelDiscovery();
        }
        mAdapter.startDiscovery();
        listv = (ListView) vs.findViewById(R.id.di_listv);
        ArrayList<Object> list = new ArrayList<>();

        // Bonded devices seed both the list shown at once and the map, so they stay listed when
        // the receiver rebuilds the list from the map.
        for (BluetoothDevice bluetoothDevice : mAdapter.getBondedDevices()) {
            Map<String, String> m = new HashMap<>();
            m.put(bluetoothDevice.getAddress(), bluetoothDevice.getName());
            list.add(m);
            map.put(bluetoothDevice.getAddress(), bluetoothDevice.getName());
        }
        adapter = new select_dialog_adapter(getContext(), list);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row text is expected to end with the device address, which is 17 characters
                // in its usual text form. For example, "Printer AA:BB:CC:DD:EE:FF" yields
                // "AA:BB:CC:DD:EE:FF", and rows shorter than 17 characters are ignored.
                TextView tv = (TextView) view.findViewById(R.id.te1);
                if (tv.getText().length() >= 17) {
                    String info = tv.getText().toString();
                    String address = info.substring(info.length() - 17);
                    BluetoothDevice device = mAdapter.getRemoteDevice(address);
                    // The old link is closed before the new connect; dismissing the dialog
                    // triggers the dismiss listener, which also stops the scan.
                    HcbApp.getInstance().getBlueService().closeconnect();
                    HcbApp.getInstance().getBlueService().connect(device);
                    dlg.dismiss();
                }
            }
        });
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // However the dialog closes, this listener stops the scan so discovery does not
                // keep running in the background.
                if (mAdapter.isDiscovering()) {// 是否正在扫描
                    mAdapter.cancelDiscovery();
                }
            }
        });
    }

    Handler hand;
    // Message types sent from the BluetoothService Handler
    public static final int MESSAGE_STATE_CHANGE = 0xffff;

    /**
     * Feeds discovery results into the open picker through the shared map and adapter.
     */
    private class myreceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each found device is added or updated by address, and the whole list is rebuilt from
            // the map with null names shown as empty strings. The adapter update is skipped until
            // a dialog has created one.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);// 扫描到的设备
                map.put(device.getAddress(), device.getName());
                ArrayList<Object> lis = new ArrayList<>();
                for (String key : map.keySet()) {
                    HashMap<String, String> m = new HashMap<>();
                    m.put(key, TextUtils.isEmpty(map.get(key)) ? "" : map.get(key));
                    lis.add(m);
                }
                if (adapter != null) {
                    adapter.change(lis);
                    adapter.notifyDataSetChanged();
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {// 扫描结束
                // The header becomes a rescan prompt. The dialog is closed with a toast only when
                // the map is empty, that is, when there are no bonded devices and nothing was
                // found.
                if (te != null)
                    te.setText("点击重新扫描");
                if (map.size() == 0 && dlg != null) {
                    Toast.makeText(getContext(), "没有扫描到蓝牙设备", Toast.LENGTH_SHORT).show();
                    dlg.dismiss();
                    dlg.cancel();
                }

            }

        }

    }
}

/*
 * Abstract base activity with the same printer flow as the fragment version, using the activity
 * itself as context and receiver host. onCreate turns Bluetooth on and gives the shared
 * BluetoothService this activity's toast handler. It also registers the discovery receiver and
 * reconnects to the last saved address. show_blue_alert opens the picker dialog, which lists
 * bonded devices, scans, and connects to the tapped row, while the receiver keeps the list
 * current. The fields map, adapter, te and dlg are shared by the dialog code and the receiver.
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
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseBluetooth_activity extends BaseFragAct {
	BluetoothAdapter mAdapter;
	myreceiver blue_bro;
	/**
	 * Devices known in the current picker session, keyed by address so that repeated ACTION_FOUND
	 * reports for the same device collapse into one entry.
	 */
	HashMap<String, String> map;
	ListView listv;
	select_dialog_adapter adapter;
	TextView te;
	Dialog dlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		// If enable() fails, the system prompt is shown and its outcome is handled in
		// onActivityResult under request code 65534.
		if (!mAdapter.isEnabled() && !mAdapter.enable()) {// 如果没有打开设备 跳转请求权限页面
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, 65534);
		}
		// Unlike the fragment's handler, there is no try/catch here; a toast failure would
		// propagate.
		hand = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MESSAGE_STATE_CHANGE:// 蓝牙状态改变
					// arg1 为 BluetoothService 的连接状态
					switch (msg.arg1) {
					case 3:
						Toast.makeText(BaseBluetooth_activity.this, "已连接", Toast.LENGTH_SHORT).show();
						break;
					case 2:
						Toast.makeText(BaseBluetooth_activity.this, "正在连接中……", Toast.LENGTH_SHORT).show();
						break;
					case 0:
						Toast.makeText(BaseBluetooth_activity.this, "等待连接", Toast.LENGTH_SHORT).show();
						break;
					case 4:
						Toast.makeText(BaseBluetooth_activity.this, "正在打印中……", Toast.LENGTH_SHORT).show();
						break;
					case 6:
						Toast.makeText(BaseBluetooth_activity.this, "连接中断，正在重新连接中……", Toast.LENGTH_SHORT).show();
						break;
					case 5:
						Toast.makeText(BaseBluetooth_activity.this, "连接出错", Toast.LENGTH_SHORT).show();
						break;
					}
					break;
				}
			}

		};
		// The first screen to run creates the service on HcbApp; later screens only hand it their
		// own handler.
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
		this.registerReceiver(blue_bro, inf);
        // If an address is saved and the service is not already in state 3, the old link is closed
        // and the saved printer is reconnected.
        String mac = cacheUtils.getLastPrint();
        if(!TextUtils.isEmpty(mac)){
            if(HcbApp.getInstance().getBlueService().getState() != 3) {
                BluetoothDevice device = mAdapter.getRemoteDevice(mac);
                HcbApp.getInstance().getBlueService().closeconnect();
                HcbApp.getInstance().getBlueService().connect(device);
            }
        }
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances registerReceiver in onCreate before releasing the dialog.
		unregisterReceiver(blue_bro);
		if (dlg != null) {
			if(dlg.isShowing()){
				dlg.dismiss();
			}
			dlg.cancel();
			dlg=null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 65534:
			// The picker opens only if the user actually enabled Bluetooth; otherwise a warning is
			// shown and nothing else happens.
			if (mAdapter.isEnabled()) {
				show_blue_alert();
			} else {
				Toast.makeText(BaseBluetooth_activity.this, "您没有打开蓝牙设备，单据将无法打印……", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	public void show_blue_alert() {
		// The map is reset before the state checks, so an early return still leaves it empty.
		map.clear();
		BluetoothService bs = ((HcbApp) getApplication()).getBlueService();
		// Busy or connected states end with a toast and no dialog.
		if (bs != null) {
			if (bs.getState() == 3) {
				Toast.makeText(this, "已连接", Toast.LENGTH_SHORT).show();
				return;
			} else if (bs.getState() == 2) {
				Toast.makeText(this, "正在连接打印机……", Toast.LENGTH_SHORT).show();
				return;
			} else if (bs.getState() == 4) {
				Toast.makeText(this, "正在打印中……", Toast.LENGTH_SHORT).show();
				return;
			} else if (bs.getState() == 6) {
				Toast.makeText(this, "正在重新连接打印机……", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// The return stops the picker from opening while Bluetooth is still off; onActivityResult
		// reopens it later.
		if (!mAdapter.isEnabled() && !mAdapter.enable()) {// 如果没有打开设备 跳转请求权限页面
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, 65534);
			return;
		}
		View vs = LayoutInflater.from(this).inflate(R.layout.select_dialog, null);
		dlg = new ButtomDialogView(this, vs, true, true, 1);
		dlg.show();
		// Must be assigned before startDiscovery, since receiver callbacks write to te and may
		// close dlg.
		te = (TextView) vs.findViewById(R.id.di_top_name);
		RelativeLayout re = (RelativeLayout) vs.findViewById(R.id.di_top);
		re.setBackgroundResource(R.drawable.print_layout_top_slect);
		re.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!te.getText().toString().equals("正在扫描附近蓝牙设备……") && mAdapter.isDiscovering()) {// 是否正在扫描
					mAdapter.cancelDiscovery();
				}
				// Replacing the map drops bonded devices from the finish-time empty check, though
				// rows already in the adapter stay until the next found device rebuilds the list.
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

		// Each row is a single-entry map from address to name, the same shape the receiver builds.
		for (BluetoothDevice bluetoothDevice : mAdapter.getBondedDevices()) {
			Map<String, String> m = new HashMap<>();
			m.put(bluetoothDevice.getAddress(), bluetoothDevice.getName());
			list.add(m);
			map.put(bluetoothDevice.getAddress(), bluetoothDevice.getName());
		}
		adapter = new select_dialog_adapter(this, list);
		listv.setAdapter(adapter);
		listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.te1);
				// The last 17 characters of the row text are taken as the MAC address; shorter
				// text is ignored.
				if (tv.getText().length() >= 17) {
					String info = tv.getText().toString();
					String address = info.substring(info.length() - 17);
					BluetoothDevice device = mAdapter.getRemoteDevice(address);
					HcbApp.getInstance().getBlueService().closeconnect();
					HcbApp.getInstance().getBlueService().connect(device);
					dlg.dismiss();
				}
			}
		});
		// Stops any running scan whenever the picker closes.
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mAdapter.isDiscovering()) {// 是否正在扫描
					mAdapter.cancelDiscovery();
				}
			}
		});
	}

	Handler hand;
	// Message types sent from the BluetoothService Handler
	public static final int MESSAGE_STATE_CHANGE = 0xffff;

	private class myreceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);// 扫描到的设备
				// Adding a device and then rebuilding from the whole map keeps bonded and found
				// devices in one list.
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
				if (te != null)
					te.setText("点击重新扫描");
				// The "no devices found" toast shows only when neither bonded nor discovered
				// devices exist.
				if (map.size() == 0 && dlg != null) {
					Toast.makeText(BaseBluetooth_activity.this, "没有扫描到蓝牙设备", Toast.LENGTH_SHORT).show();
					dlg.dismiss();
					dlg.cancel();
				}

			}

		}

	}
}

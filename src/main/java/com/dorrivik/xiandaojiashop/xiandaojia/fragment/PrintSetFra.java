/*
 * Lets the user pick one of three printer brands, enter the fields that brand needs and save them
 * to the server. On view creation, initView wires the click listeners and myProfileMe loads the
 * saved profile. If that profile already has a printer type, it fills the inputs, sets printType
 * and shows the matching rows. printType, the string "0", "1" or "2", is the shared state: the
 * brand dialog and the profile load set it, refreshShow uses it to decide which of the number, key
 * and MAC rows are visible, and the submit checks and updatePrint read it. The number and key can
 * also be filled by scanning a code with the camera after a permission check.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.StringUtil;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.SingleChooseDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 打印机设置
 */

public class PrintSetFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvPp)
    TextView tvPp;
    @BindView(R.id.llPp)
    LinearLayout llPp;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.llBh)
    LinearLayout llBh;
    @BindView(R.id.etMac)
    EditText etMac;
    @BindView(R.id.llMac)
    LinearLayout llMac;
    @BindView(R.id.etMy)
    EditText etMy;
    @BindView(R.id.llMy)
    LinearLayout llMy;
    @BindView(R.id.etBh)
    EditText etBh;
    @BindView(R.id.ivSanBh)
    ImageView ivSanBh;

    /**
     * Null until a profile with a printer type loads or a brand is picked; submit is refused while
     * it is empty.
     */
    private String printType;

    @Override
    public String getTitleName() {
        return "打印机设置";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fra_print_set, null);
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        llPp.setOnClickListener(this);
        ivSanBh.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // The profile request is sent after the listeners are set, so the user can tap before the
        // saved values arrive.
        myProfileMe();
    }

    //修改打印机信息
    private void updatePrint() {
        // Reached only from submit after printType has passed validation. The printSn key carries
        // the MAC field for type 2 and the number field for any other type, while printKey is
        // always sent from the key field, even when its row is hidden.
        Map<String, Object> params = new HashMap<>();
        params.put("printName", etName.getText().toString());
        if (printType.equals("2")) {
            params.put("printSn", etMac.getText().toString());
        } else {
            params.put("printSn", etBh.getText().toString());
        }
        params.put("printType", printType);
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("printKey", etMy.getText().toString());
        OkHttpHelper.getInstance().post_json(mContext, NetClass.updatePrint, params,
                new SpotsCallBack<CuiResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean resultBean) {
                        ToastUtil.show("设置成功！");
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    //店铺信息
    private void myProfileMe() {
        // Requests the profile for the session uid. A null printType in the reply leaves the
        // inputs blank and printType at its current value.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));

        mOkHttpHelper.post_json(getContext(), NetClass.myProfile, params, new SpotsCallBack<CuiResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                //已设置过打印机时，显示原信息
                if (resultBean.printType != null) {
                    etName.setText(resultBean.printName);
                    // printSn goes into both the MAC and the number field, because printType
                    // decides which of the two is visible and later sent.
                    etMac.setText(resultBean.printSn);
                    etBh.setText(resultBean.printSn);
                    etMy.setText(resultBean.printKey);
                    //printType: 0 飞鹅  1 芯烨  2 美达罗捷

                    printType = resultBean.printType;
                    refreshShow();

                    // Label order matches the dialog list in onClick, so code "1" shows the same
                    // name as position 1; any other code leaves the brand label unchanged.
                    switch (resultBean.printType) {
                        case "0":
                            tvPp.setText("飞鹅");
                            break;
                        case "1":
                            tvPp.setText("芯烨");
                            break;
                        case "2":
                            tvPp.setText("美达罗捷");
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * Request code passed with the permission prompt in checkPermission.
     */
    private static final int PERMISSION_REQUEST = 1;
    /**
     * Cleared at the start of each scan tap, so it lists only the permissions still missing at
     * that moment.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Sent with the scanner intent and matched in onActivityResult to recognise the scan result.
     */
    private int REQUEST_CODE_SCAN = 111;
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with the scan request code is used; a cancelled scan leaves the
        // fields untouched.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // A code with a colon is read as number and key: the text is split on every colon,
                // the first part goes to the number field and the second to the key. For example,
                // "A1:K9" gives A1 and K9, "A1:K9:X" drops X, and because of limit -1, "A1:" keeps
                // an empty second part and clears the key. Without a colon, only the number is
                // set.
                if (content.contains(":")) {
                    etBh.setText(content.split(":", -1)[0]);
                    etMy.setText(content.split(":", -1)[1]);
                } else {
                    etBh.setText(content);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPp://选择品牌
                List<String> items = new ArrayList<>();
                items.add("飞鹅");
                items.add("芯烨");
                items.add("美达罗捷");
                new SingleChooseDialog(mContext, "选择品牌", items, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        tvPp.setText(items.get(position));
                        // position is 0, 1 or 2 from the three-item list, so printType becomes
                        // "0", "1" or "2" in the same order as the labels.
                        printType = position + "";
                        refreshShow();
                    }
                }).show();

                break;
            case R.id.tvSubmit://提交
                // Brand and name are checked first, then each brand's own required fields; those
                // match the rows refreshShow makes visible for that type, so for example type 2
                // needs only the MAC address.
                if (StringUtil.isEmpty(printType)) {
                    ToastUtil.show("请选择打印机品牌！");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.show("请输入打印机名称");
                    return;
                }
                switch (printType) {
                    case "0":
                        // Type 0 is the only type that requires a key, and it checks the key
                        // before the number.
                        if (TextUtils.isEmpty(etMy.getText())) {
                            ToastUtil.show("请输入打印机秘钥");
                            return;
                        }
                        if (TextUtils.isEmpty(etBh.getText())) {
                            ToastUtil.show("请输入打印机编号");
                            return;
                        }
                        break;
                    case "1":
                        if (TextUtils.isEmpty(etBh.getText())) {
                            ToastUtil.show("请输入打印机编号");
                            return;
                        }
                        break;
                    case "2":
                        if (TextUtils.isEmpty(etMac.getText())) {
                            ToastUtil.show("请输入打印机Mac地址");
                            return;
                        }
                        break;
                    default:
                        break;
                }

                updatePrint();
                break;
            case R.id.ivSanBh://扫描编号
                checkPermission();
                break;
            default:
                break;
        }
    }

    //切换显示
    private void refreshShow() {
        // All three rows are hidden first, so changing brand never leaves the previous brand's row
        // showing; an unrecognised type leaves all of them hidden.
        llBh.setVisibility(View.GONE);
        llMy.setVisibility(View.GONE);
        llMac.setVisibility(View.GONE);
        switch (printType) {
            case "0":
                llBh.setVisibility(View.VISIBLE);
                llMy.setVisibility(View.VISIBLE);
                break;
            case "1":
                llBh.setVisibility(View.VISIBLE);
                break;
            case "2":
                llMac.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Collects each of the camera and external-storage permissions not yet granted. If none is
     * missing, the scanner opens at once; otherwise the activity is asked to request only the
     * missing ones.
     */
    private void checkPermission() {
        mPermissionList.clear();
        //判断哪些权限未授予
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {
            pmsCameraSuccess();
        } else {//请求权限方法
            String[] strings = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            ActivityCompat.requestPermissions(getActivity(), strings, PERMISSION_REQUEST);
        }
    }


    public void pmsCameraSuccess() {
        // 二维码扫码
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // The config hides the bottom bar, album and flashlight, and turns on the beep and
        // vibration after a successful scan. REQUEST_CODE_SCAN ties the result back to
        // onActivityResult.
        ZxingConfig config = new ZxingConfig();
        config.setShowbottomLayout(false);//底部布局（包括闪光灯和相册）
        config.setPlayBeep(true);//是否扫描成功后bi一下
        config.setShake(true);//是否震动
        config.setShowAlbum(false);//是否显示相册
        config.setShowFlashLight(false);//是否显示闪光灯
        intent.putExtra("zxingConfig", config);
        ActivitySwitcher.startForResult(getActivity(), intent, REQUEST_CODE_SCAN);
    }

}

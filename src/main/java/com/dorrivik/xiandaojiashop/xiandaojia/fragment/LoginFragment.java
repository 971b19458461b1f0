/*
 * Logs a user in with a phone number and password from a screen that has two input fields, a
 * show/hide toggle for the password, an agreement checkbox, and links to the agreement pages,
 * password recovery and shop registration. When the view is created, the JPush registration ID is
 * read and saved to the session so it can be sent with the login request. A tap on the login
 * button runs the checks in onViewClicked and calls loginMe only if all of them pass. The success
 * callback of loginMe stores the uid and phone, notifies subscribers through EventBus and opens
 * MainActivity.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MD5UtilCui;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends TitleFragment {

    @BindView(R.id.imageDui)
    ImageView imageDui;//切换图片
    @BindView(R.id.yanImage)
    ImageView yanImage;
    @BindView(R.id.xieYiTv1)
    TextView xieYiTv1;
    @BindView(R.id.xieYiTv2)
    TextView xieYiTv2;
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.tvButton2)
    TextView tvButton2;
    @BindView(R.id.okID1)
    TextView okID1;
    @BindView(R.id.okID2)
    TextView okID2;

    /**
     * Flipped by each tap on imageDui; it starts false, so login is refused until the agreement
     * box has been tapped once.
     */
    private boolean duiHaoBoolean = false;//用于判断是否勾选协议
    /**
     * Shared by the two agreement links and the login success path, so a title and url written by
     * a link tap are still in it when MainActivity is started with it.
     */
    private Bundle bundle;
    /**
     * Tracks whether the password is shown as plain text; it changes only when the password field
     * holds non-blank text.
     */
    boolean eyeOpen = false;//false是闭着的

    private static final String TAG = "LoginFragment";
    /**
     * Starts empty and is filled in onCreateView; the same value is later sent as the rid
     * parameter of the login request.
     */
    private String registrationID = "";//极光推送

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating through the container's context means container must be non-null when this
        // runs.
        View view = View.inflate(container.getContext(), R.layout.loginfragment_layout, null);
        ButterKnife.bind(this, view);

        bundle = new Bundle();

        // Read again on every view creation; the value goes both into the session map and into
        // this field for loginMe.
        registrationID = JPushInterface.getRegistrationID(getActivity());
        SPTool.addSessionMap("registrationID", registrationID);
        Log.e(TAG, "onCreate:极光信息 http" + registrationID);

        return view;
    }

    @OnClick({R.id.imageDui, R.id.okID1, R.id.okID2, R.id.xieYiTv1, R.id.xieYiTv2, R.id.tvButton1, R.id.tvButton2, R.id.yanImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageDui://切换
                duiHaoBoolean = !duiHaoBoolean;
                if (duiHaoBoolean) {
                    imageDui.setImageResource(R.drawable.xuanze_se);
                } else {
                    imageDui.setImageResource(R.drawable.xuanze_hui);
                }
                break;
            case R.id.yanImage://密码明暗
                // With a blank or all-space field the tap does nothing, so the icon and eyeOpen
                // stay as they were.
                if (!TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    if (eyeOpen) {
                        // After each input type change the cursor is moved to the end of the
                        // trimmed text, for example to position 6 for a six-character password.
                        clearEditText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        yanImage.setImageResource(R.drawable.zheng);
                        clearEditText2.setSelection(clearEditText2.getText().toString().trim().length());//光标
                        eyeOpen = false;
                    } else {
                        clearEditText2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        yanImage.setImageResource(R.drawable.bi);
                        clearEditText2.setSelection(clearEditText2.getText().toString().trim().length());//光标
                        eyeOpen = true;
                    }
                }
                break;
            case R.id.xieYiTv1://用户协议
                // Both agreement links open WebFra with a title and an address, and differ only in
                // the protocol number at the end of that address.
                bundle.putString("title", "用户协议");
                bundle.putString("url", "http://203.0.113.10/apiService/common/protocol/1");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.xieYiTv2://隐私政策
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "http://203.0.113.10/apiService/common/protocol/7");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvButton2://忘记密码
                ActivitySwitcher.startFragment(getActivity(), ZhaoHuiMiMaFragment.class);
                break;
            case R.id.okID2://商家入驻
                ActivitySwitcher.startFragment(getActivity(), ShopJiaRuZhuFragment.class);
                break;
            case R.id.okID1://登录
                // Checks run in a fixed order, and the first failure shows a toast and returns:
                // empty phone, phone rejected by StringUtilCui.isMobileNOCui, empty password,
                // password under six characters, then unchecked agreement. For example, a
                // five-character password stops at the length check even when the box is
                // unchecked.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                if (!StringUtilCui.isMobileNOCui(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号不正确");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    ToastUtil.show("密码不能为空");
                    return;
                }
                if (clearEditText2.getText().toString().trim().length() < 6) {
                    ToastUtil.show("密码长度不能少于6位");
                    return;
                }
                if (!duiHaoBoolean) {
                    ToastUtil.show("请先勾选平台协议");
                    return;
                }

                // The trimmed phone is sent as typed, while the trimmed password first goes
                // through MD5UtilCui.encrypt. registrationID is whatever JPush returned at view
                // creation.
                loginMe(clearEditText1.getText().toString().trim(),
                        MD5UtilCui.encrypt(clearEditText2.getText().toString().trim()), registrationID);
                break;
            default:
                break;
        }
    }

    //登录
    private void loginMe(String mobile, String password, String rid) {
        // Builds a JSON body of mobile, password and rid and posts it to NetClass.login; the
        // SpotsCallBack is bound to the hosting activity, and only onSuccess carries further work.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("rid", rid);

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.login, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Posts a MessageEvent with code 17 and every other argument null, so subscribers
                // receive only the code, before the session values are written.
                EventBus.getDefault().post(new MessageEvent(17, null, null, null, null,
                        null, null, null, null, null, null, null, null));
                String uid = resultBean.uid;
                // The uid from the response becomes the JPush alias, with 1 as the sequence
                // number, and is stored in the session together with the phone number that was
                // typed.
                JPushInterface.setAlias(mContext, 1, uid);
                SPTool.addSessionMap("uid", uid);
                SPTool.addSessionMap("phone", mobile);
                // MainActivity is opened with the shared bundle, and then the host activity is
                // closed through act.finishSelf.
                ActivitySwitcher.start(act, MainActivity.class, bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

}

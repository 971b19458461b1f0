/*
 * Lets a user recover or reset a password using a phone number and a verification code. Tapping
 * faCode checks the number, asks the server whether it is registered, and only then requests a
 * code and starts a 60-second countdown on that same view. Tapping okID validates the phone, code
 * and both password entries, then posts the code, the phone and an MD5 hash of the password. Half
 * a second after a successful response it closes the host activity. Views are bound in
 * onCreateView, so clicks are handled only after that has run.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MD5UtilCui;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.dorrivik.xiandaojiashop.view.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ZhaoHuiMiMaFragment extends TitleFragment {

    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.faCode)
    TextView faCode;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;
    @BindView(R.id.clearEditText4)
    ClearEditText clearEditText4;
    @BindView(R.id.okID)
    TextView okID;
    /**
     * Read from the fragment arguments. Any non-null value changes the title text to the reset
     * label; it has no other effect in this class.
     */
    private String type;

    @Override
    public String getTitleName() {
        return "找回密码";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the fragment framework
        // attaches the returned root. The container is used only to get a context.
        View rootView = View.inflate(container.getContext(), R.layout.zhaohuimimafragment_layout, null);
        ButterKnife.bind(this, rootView);
        type = getArguments().getString("type");
        if (type != null) {
            act.titleTv.setText("重置密码");
        }
        return rootView;
    }

    @OnClick({R.id.okID, R.id.faCode})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.faCode:
                // The phone must be non-empty and pass isMobileNOCui after trimming before any
                // request is made.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                if (!StringUtilCui.isMobileNOCui(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号不正确");
                    return;
                }
                mobileExistMe(clearEditText1.getText().toString().trim());
                break;
            case R.id.okID:
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }

                if (!StringUtilCui.isMobileNOCui(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号不正确");
                    return;
                }

                // The checks run in order and stop at the first failure, so only one message is
                // shown. For example, a new password of "  abc12 " trims to 5 characters and is
                // rejected by the length check even though it is not empty.
                if (TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(clearEditText3.getText().toString().trim())) {
                    ToastUtil.show("新密码不能为空");
                    return;
                }

                if (clearEditText3.getText().toString().trim().length() < 6) {
                    ToastUtil.show("密码长度不能少于6位");
                    return;
                }

                if (TextUtils.isEmpty(clearEditText4.getText().toString().trim())) {
                    ToastUtil.show("确认密码不能为空");
                    return;
                }

                // On a mismatch only the confirmation box is cleared so the user can retype it;
                // the new password stays as entered.
                if (!clearEditText3.getText().toString().trim().equals(clearEditText4.getText().toString().trim())) {
                    clearEditText4.setText("");
                    ToastUtil.show("两次密码不一致,请重新输入");
                    return;
                }

                // The confirmation text is hashed, which equals the new password once the check
                // above has passed, so the plain text is not placed in the request map.
                changePasswordByCodeMe(clearEditText2.getText().toString().trim(), clearEditText1.getText().toString().trim(), MD5UtilCui.encrypt(clearEditText4.getText().toString().trim()));
                break;
        }
    }

    /**
     * 重置密码
     */
    private void changePasswordByCodeMe(String authCode, String mobile, String password) {
        Map<String, Object> paramsMap = new HashMap<>();
        // 验证码
        paramsMap.put("authCode", authCode);
        // 手机号码
        paramsMap.put("mobile", mobile);
        // 登录密码
        paramsMap.put("password", password);

        // Posts the code, mobile and hashed password as JSON; the callback is built with the
        // hosting activity.
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.post_json(getContext(), NetClass.changePasswordByCode, paramsMap, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean rsBean) {
                // Shows the server's resultNote unchanged, then finishes the activity after 500 ms
                // so the message appears before the screen closes.
                ToastUtil.show(rsBean.resultNote);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        act.finish();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //验证手机号是否存在
    private void mobileExistMe(final String mobile) {
        // Only the mobile number is sent; the result decides whether a code is requested at all.
        Map<String, Object> paramsMap = new HashMap<>();
        //手机号
        paramsMap.put("mobile", mobile);
        // Uses the inherited mOkHttpHelper with a plain BaseCallback, so this method shows its own
        // toast when the request fails.
        mOkHttpHelper.post_json(getContext(), NetClass.mobileExist, paramsMap, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, CuiResultBean rsBean) {
                // A state of "0" means the number is unknown, and the flow stops there; any other
                // state value goes on to request a code for the same number.
                if (rsBean.state.equals("0")) {
                    ToastUtil.show("手机号码不存在");
                    return;
                }
                getAuthCodeMe(mobile);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    // 获取验证码
    private void getAuthCodeMe(String mobile) {
        Map<String, Object> paramsMap = new HashMap<>();
        // 手机号码
        paramsMap.put("mobile", mobile);

        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.post_json(getContext(), NetClass.getAuthCode, paramsMap, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean rsBean) {
                ToastUtil.show(rsBean.resultNote);
                // A 60000 ms total with 1000 ms ticks gives 60 ticks of countdown, driven on the
                // faCode view itself.
                new MyCountDownTimer(mContext, faCode, 60000, 1000).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}

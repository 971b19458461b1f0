/*
 * Screen for changing the phone number bound to the account. Tapping the code button checks that
 * the new number is non-empty and passes StringUtilCui.isMobileNOCui. It then asks the server
 * whether the number already exists, and only if not does it request a code and start a countdown
 * on that button. Tapping confirm repeats the number checks, requires a non-empty code, and posts
 * the code, the new number and the session uid, closing the activity 500 ms after success. Confirm
 * does not require that a code was requested first; the server decides whether the code is valid.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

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
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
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

public class XiuGaiPhoneFragment extends TitleFragment {
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.faCode)
    TextView faCode;
    @BindView(R.id.okID)
    TextView okID;

    @Override
    public String getTitleName() {
        return "修改绑定手机号";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container.getContext() is dereferenced, so this requires a non-null container; inflating
        // with a null root means no parent layout params are applied to the root view.
        View view = View.inflate(container.getContext(), R.layout.xiugaiphonefragment_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.faCode, R.id.okID})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.faCode:
                // Both branches repeat the same trimmed emptiness and format checks on the new
                // number, so a change to the validation must be made in both places.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("新手机号码不能为空");
                    return;
                } else if (!StringUtilCui.isMobileNOCui(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号码不准确");
                    return;
                }
                // The existence check comes first; a code is requested only from inside its
                // success callback.
                mobileExistMe(clearEditText1.getText().toString().trim());
                break;
            case R.id.okID:
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("新手机号码不能为空");
                    return;
                } else if (!StringUtilCui.isMobileNOCui(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号码不准确");
                    return;
                }
                // The code is checked only for being non-empty; whether it matches is left to the
                // server.
                if (TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                // The argument order (code first, then number) matches changeBindMobileMe's
                // parameters.
                changeBindMobileMe(clearEditText2.getText().toString().trim(), clearEditText1.getText().toString().trim());
                break;
        }
    }

    /**
     * 验证码 手机号码 修改绑定的手机号
     */
    private void changeBindMobileMe(String authCode, String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        params.put("mobile", phone);
        // The uid from the session identifies which account gets the new number.
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.changeBindMobile, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        ToastUtil.show(cuiResultBean.resultNote);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                act.finish();
                            }
                        }, 500L);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }


    private void mobileExistMe(final String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        // It uses a plain BaseCallback rather than SpotsCallBack, so every hook is written out
        // here: only onFailure shows a toast, and onBeforeRequest, onError and onResponse do
        // nothing.
        mOkHttpHelper.post_json(getContext(), NetClass.mobileExist, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // A state of "1" is taken to mean the number is already registered; any other
                // state goes on to request a code.
                if (cuiResultBean.state.equals("1")) {
                    ToastUtil.show("手机号码已存在");
                    return;
                }
                // phone is final so this callback can pass it on, and the code is sent to the new
                // number, not the one stored in the session.
                getAuthCodeMe(phone);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    private void getAuthCodeMe(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.getAuthCode, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        ToastUtil.show(cuiResultBean.resultNote);
                        // The countdown runs on faCode, the same button that started the request:
                        // 60000 ms in total, ticking every 1000 ms.
                        new MyCountDownTimer(mContext, faCode, 60000L, 1000L).start();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

}

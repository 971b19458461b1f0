/*
 * Screen for setting the payment password of the logged-in account. It shows the phone number
 * stored in the session, asks the server to send a verification code to that number, and starts a
 * 60-second countdown on the button. On confirm it checks the code and the two password fields,
 * then posts the code, the password passed through MD5UtilCui.encrypt, a type value and the
 * session uid. On success it records hasPayPassword as "1" in the session and closes the screen.
 * Both taps reach these steps through onViewClicked.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.cuihttp.MD5UtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 设置/修改支付密码
 */
public class SetTxPswFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    public String getTitleName() {
        return "修改支付密码";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initView runs, because initView writes into tvAccount.
        rootView = inflater.inflate(R.layout.fra_set_tx, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // This is the same session key that getAuthCodeMe sends, so the code goes to the number
        // shown here.
        tvAccount.setText(SPTool.getSessionValue("phone"));
    }


    private void getAuthCodeMe() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", SPTool.getSessionValue("phone"));
        // On success it shows the server's resultNote and starts a countdown on tvGetCode: 60000
        // ms in total, ticking every 1000 ms.
        mOkHttpHelper.post_json(getContext(), NetClass.getAuthCode, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        ToastUtil.show(cuiResultBean.resultNote);
                        new MyCountDownTimer(mContext, tvGetCode, 60000L, 1000L).start();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    private void updatePassword() {
        // The checks run in this order and stop at the first failure: code present, new password
        // non-empty, new password at least 6 characters after trimming, confirmation non-empty,
        // confirmation equal to the password. For example, " 12345 " trims to "12345", which has
        // length 5 and is rejected.
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText().toString().trim())) {
            ToastUtil.show("新密码不能为空");
            return;
        } else if (etPsw.getText().toString().trim().length() < 6) {
            ToastUtil.show("密码长度不能少于6位");
            return;
        }
        if (TextUtils.isEmpty(etPswAgain.getText().toString().trim())) {
            ToastUtil.show("确认密码不能为空");
            return;
        } else if (!etPsw.getText().toString().trim().equals(etPswAgain.getText().toString().trim())) {
            // On a mismatch only the confirmation field is cleared; the first password stays so
            // the user can retype just the second one.
            etPswAgain.setText("");
            ToastUtil.show("两次密码不一致,请重新输入");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", etCode.getText().toString());
        // The field is read again here without trim, so the value sent is the raw text, while the
        // checks above used the trimmed text.
        params.put("password", MD5UtilCui.encrypt(etPsw.getText().toString()));
        params.put("type", "2");
        params.put("uid", SPTool.getSessionValue("uid"));
        mOkHttpHelper.post_json(getContext(), NetClass.updatePassword, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        ToastUtil.show("设置成功");
                        // Other code that reads this session key will now see that a payment
                        // password exists.
                        SPTool.addSessionMap("hasPayPassword", "1");
                        act.finishSelf();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    @OnClick({R.id.tvGetCode, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this method; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.tvGetCode:
                getAuthCodeMe();
                break;
            case R.id.tvConfirm:
                updatePassword();
                break;
        }
    }

    /**
     * Posts the code, the phone number and the password exactly as given, with no hashing here, to
     * the changePasswordByCode endpoint, and shows the server's note on success.
     */
    private void changePasswordByCodeMe(String authCode, String phone, String psw) {
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        params.put("mobile", phone);
        params.put("password", psw);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.changePasswordByCode, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        ToastUtil.show(cuiResultBean.resultNote);
                        // The activity closes 500 ms after the toast is shown rather than at once;
                        // Handler() attaches to the looper of the thread that runs this callback.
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
}

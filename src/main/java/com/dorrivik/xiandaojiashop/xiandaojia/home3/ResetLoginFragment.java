/*
 * Lets the signed-in user change the login password. Tapping okID checks the three fields in a
 * fixed order: old password present, new password present, new password length, confirmation
 * present, then equality. The first failure shows a toast and stops the check. When all checks
 * pass, the old and confirmed passwords go through MD5UtilCui.encrypt, and changePasswordMe posts
 * them with type "1" and the session uid. On success it shows the server's note and finishes act
 * after half a second.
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
import com.dorrivik.xiandaojiashop.cuihttp.MD5UtilCui;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ResetLoginFragment extends TitleFragment {


    /**
     * ButterKnife fills these fields in onCreateView through ResetLoginFragment_ViewBinding. In
     * order they hold the old password, the new one and its confirmation.
     */
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;
    @BindView(R.id.okID)
    TextView okID;

    @Override
    public String getTitleName() {
        return "重置登录密码";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= View.inflate(container.getContext(), R.layout.resetloginfragment_layout,null);
        ButterKnife.bind(this,view);
        return view;
    }



    @OnClick(R.id.okID)
    public void onViewClicked() {
        if (TextUtils.isEmpty(clearEditText1.getText().toString())){
            ToastUtil.show("旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(clearEditText2.getText().toString())){
            ToastUtil.show("新密码不能为空");
            return;
        }
        // Only the new field is length-checked, and the confirmation must equal it later, so it
        // meets the same rule. For example "abc12" is rejected at five characters, while "abc123"
        // passes.
        if (clearEditText2.getText().toString().length()<6){
            ToastUtil.show("密码长度不能少于6位");
            return;
        }
        if (TextUtils.isEmpty(clearEditText3.getText().toString())){
            ToastUtil.show("确认新密码不能为空");
            return;
        }
        if (!clearEditText2.getText().toString().equals(clearEditText3.getText().toString())){
            ToastUtil.show("两次密码不一致,请重新输入");
            // Only the confirmation is cleared on a mismatch, leaving the new password in place
            // for the user to retype against.
            clearEditText3.setText("");
            return;
        }
        // The confirmation text is sent as the new password; by this point it equals the text in
        // clearEditText2.
        changePasswordMe(MD5UtilCui.encrypt(clearEditText1.getText().toString()), MD5UtilCui.encrypt(clearEditText3.getText().toString()), "1");

    }

    /**
     * 修改登录密码
     */
    private void changePasswordMe(String oldPassword, String password, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("password", password);
        params.put("type", type);
        params.put("uid", SPTool.getSessionValue("uid"));
        // The uid is read from the session, so the request is made for whichever user is currently
        // stored there.
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.changePassword, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        // resultNote is shown exactly as the server wrote it, and the 500 ms delay
                        // lets the toast appear before act closes.
                        ToastUtil.show(cuiResultBean.resultNote);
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


}

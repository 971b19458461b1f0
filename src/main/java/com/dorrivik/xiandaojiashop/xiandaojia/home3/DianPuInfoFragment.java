/*
 * Shows the store's profile. On every resume it posts the session uid to the profile endpoint and
 * fills the logo, name and phone from the reply. Two rows open the screens for changing the bound
 * phone number and the login password. Because loading happens in onResume, returning from either
 * screen fetches the profile again.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 店铺信息
 */
public class DianPuInfoFragment extends TitleFragment {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;

    @Override
    public String getTitleName() {
        return "店铺信息";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.dianpuinfofragment_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here, not in onCreateView, means each return to this screen issues a new
        // request.
        myProfileMe();
    }

    private void myProfileMe() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        mOkHttpHelper.post_json(getContext(), NetClass.myProfile, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Tying Glide to the fragment stops the load when the fragment is destroyed. The
                // same image serves as the placeholder and as the fallback when the logo fails to
                // load.
                Glide.with(DianPuInfoFragment.this).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.imageerror)
                        .error(R.mipmap.imageerror))
                        .load(resultBean.logo)
                        .into(ivLogo);
                tvName.setText(resultBean.name);
                tvPhone.setText(resultBean.mobile);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @OnClick({R.id.relView1, R.id.relView2})
    public void onViewClicked(View view) {
        // Dispatch is by view id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.relView1://修改绑定手机号
                ActivitySwitcher.startFragment(getActivity(), XiuGaiPhoneFragment.class);
                break;
            case R.id.relView2://修改登录密码
                ActivitySwitcher.startFragment(getActivity(), ResetLoginFragment.class);
                break;
        }
    }
}

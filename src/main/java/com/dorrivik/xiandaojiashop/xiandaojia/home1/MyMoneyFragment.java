/*
 * Shows the user's wallet. onCreateView requests the wallet data for the session uid, fills two
 * balance texts, and keeps the withdrawable total and the share balance for later navigation. Taps
 * open the ledger, income details, platform reward and two withdraw screens, and the right title
 * button opens a web page with the withdraw rules. One Bundle is reused for all these launches, so
 * keys put by earlier taps travel with later ones. The second withdraw button is gated by
 * internetShareState, which is read once from the arguments.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.actlink.NaviRightListener;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.PingTaiJiangLiFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
我的钱包
 */
public class MyMoneyFragment extends TitleFragment implements NaviRightListener {
    /**
     * Read from the "internetShareState" argument; only "1" lets the second withdraw button open
     * TiXianFragment.
     */
    private String internetShareState;
    /**
     * Created once per view and reused. For example, after tapping relView1 and then tvButton1,
     * TiXianFragment receives string1, string2 and tiXianType "1".
     */
    private Bundle bundle;
    /**
     * Stay null until the wallet response arrives, so a relView1 tap before then passes null
     * values.
     */
    private String stringStr1, stringStr2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    @BindView(R.id.relView3)
    RelativeLayout relView3;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.tvButton2)
    TextView tvButton2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.mymoneyfragment_layout, null);
        act.right.setTextColor(getResources().getColor(R.color.txt_lv2));
        ButterKnife.bind(this, view);
        bundle = new Bundle();
        internetShareState = getArguments().getString("internetShareState");

//        我的钱包接口
        myProfileMe(SPTool.getSessionValue("uid"));
        return view;
    }

    /*
    我的钱包接口
     */
    private void myProfileMe(String uid) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);

        // Only onSuccess acts; failures and errors leave the texts as the layout set them.
        mOkHttpHelper.post_json(getContext(), NetClass.myWallet, map, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // totalBalanceWithdraw is only forwarded to the ledger screen; tv1 shows balance
                // instead.
                stringStr1 = resultBean.totalBalanceWithdraw;
                stringStr2 = resultBean.shareBalance;

                tv1.setText(resultBean.balance);
                tv2.setText(resultBean.shareBalance);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "我的钱包";
    }

    @Override
    public String rightText() {
        return "提现规则";
    }

    @Override
    public void onRightClicked(View v) {
        // The title and url keys stay in the shared bundle and are passed along on later taps too.
        bundle.putString("title", "提现规则");
        bundle.putString("url", "http://203.0.113.10/apiService/common/protocol/9");
        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
    }

    @OnClick({R.id.relView1, R.id.relView2, R.id.relView3, R.id.tvButton1, R.id.tvButton2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relView1:
                bundle.putString("string1", stringStr1);
                bundle.putString("string2", stringStr2);

//                balance
                ActivitySwitcher.startFragment(getActivity(), MyZhuangDanFragment.class, bundle);
                break;
            case R.id.relView2:
//                收益明细
                ActivitySwitcher.startFragment(getActivity(), ShouYiInfoFragment.class);
                break;
            case R.id.relView3:
//                平台奖励金
                ActivitySwitcher.startFragment(getActivity(), PingTaiJiangLiFragment.class);
                break;
            case R.id.tvButton1:
                // tiXianType tells the withdraw screen which button opened it: "1" here, "2" from
                // tvButton2.
                bundle.putString("tiXianType", "1");
                ActivitySwitcher.startFragment(getActivity(), TiXianFragment.class, bundle);
                //                提现
                break;
            case R.id.tvButton2:
                // "0" and "3" both give the not-opened toast and "2" the frozen toast; any other
                // value does nothing.
                switch (internetShareState) {
                    case "0":
                        ToastUtil.show("未开通互联共享不可提现");
                        break;
                    case "1":
                        bundle.putString("tiXianType", "2");
                        ActivitySwitcher.startFragment(getActivity(), TiXianFragment.class, bundle);
                        break;
                    case "2":
                        ToastUtil.show("互联共享被冻结不可提现");
                        break;
                    case "3":
                        ToastUtil.show("未开通互联共享不可提现");
                        break;
                }
                break;
        }
    }
}

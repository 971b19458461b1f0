/*
 * Hosts the products tab: a two-page pager for on-sale and in-warehouse products under a sliding
 * tab bar, a search box, and a row of buttons that open other screens. initView registers the
 * fragment on the default EventBus and builds the pager. GoodsNumEvent counts received on the bus
 * are written into the tab titles, and search and manage taps are broadcast as MessageEvents with
 * codes 11 and 12 for subscribers to act on. The wallet button first fetches the profile so that
 * MyMoneyFragment opens with the internet-share state. The bus registration is removed in
 * onDestroy.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.dorrivik.xiandaojiashop.view.ViewPagerAdapter;
import com.dorrivik.xiandaojiashop.xiandaojia.event.GoodsNumEvent;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.AddProductFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.MessageFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.MyMoneyFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.ProductFenLeiGuanLiFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.TongJiFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.YunFeiSettingFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.YouHuiQuanFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.ProductList1Fragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.ProductList2Fragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品标签页：出售中和仓库中两页商品，搜索、管理、添加商品，以及钱包、消息、分类、统计、运费、优惠券入口
 */
public class Home1XianFragment extends CachableFrg {

    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * These are the base tab titles; index 0 is the first pager page and index 1 the second,
     * matching the order in which initView adds the pages, and handleData appends counts to them.
     */
    private final String[] mTitles = {"出售中", "仓库中"};

    @Override
    protected int rootLayout() {
        return R.layout.home1xianfragment_layout;
    }

    @Override
    protected void initView() {
        // The check prevents a second registration, which EventBus rejects with an exception, if
        // initView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        List<Fragment> pages = new ArrayList<>();
        pages.add(new ProductList1Fragment());
        pages.add(new ProductList2Fragment());
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), pages));
        // Titles are matched to pages by position, so mTitles needs one entry per page.
        slidingTabLayout.setViewPager(viewPager, mTitles);
    }

    /** 出售中、仓库中的商品数显示在页签上 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(GoodsNumEvent event) {
        // Each count is applied only when it is present, so an event carrying one count leaves the
        // other title as it was. The title is rebuilt from the base text each time, so counts do
        // not pile up; for example, a zsNum of 5 makes the first title 出售中(5).
        if (event.zsNum != null) {
            slidingTabLayout.getTitleView(0).setText(mTitles[0] + "(" + event.zsNum + ")");
        }
        if (event.ckNum != null) {
            slidingTabLayout.getTitleView(1).setText(mTitles[1] + "(" + event.ckNum + ")");
        }
    }

    @OnClick({R.id.tvSearch, R.id.tvManage, R.id.tvAdd, R.id.tvMoney, R.id.tvMessage, R.id.tvFenLei, R.id.tvTongJi, R.id.tvYunFei, R.id.tvYouHuiQuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // Search posts code 11 with the trimmed box text as its only non-null argument;
                // what follows depends on the subscribers that handle that code.
                EventBus.getDefault().post(new MessageEvent(11, clearEditText.getText().toString().trim(), null, null, null, null, null, null, null, null, null, null, null));
                break;
            case R.id.tvManage:
                // Manage posts code 12 with no payload.
                EventBus.getDefault().post(new MessageEvent(12, null, null, null, null, null, null, null, null, null, null, null, null));
                break;
            case R.id.tvAdd:
                ActivitySwitcher.startFragment(getActivity(), AddProductFragment.class);
                break;
            case R.id.tvMoney:
                openWallet();
                break;
            case R.id.tvMessage:
                ActivitySwitcher.startFragment(getActivity(), MessageFragment.class);
                break;
            case R.id.tvFenLei:
                ActivitySwitcher.startFragment(getActivity(), ProductFenLeiGuanLiFragment.class);
                break;
            case R.id.tvTongJi:
                ActivitySwitcher.startFragment(getActivity(), TongJiFragment.class);
                break;
            case R.id.tvYunFei:
                ActivitySwitcher.startFragment(getActivity(), YunFeiSettingFragment.class);
                break;
            case R.id.tvYouHuiQuan:
                ActivitySwitcher.startFragment(getActivity(), YouHuiQuanFragment.class);
                break;
        }
    }

    /** 钱包需要互联共享的开通状态，取自我的资料 */
    private void openWallet() {
        // The request carries only the session uid, and the wallet screen opens only from
        // onSuccess, so nothing opens when the profile call fails.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        mOkHttpHelper.post_json(getContext(), NetClass.myProfile, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                Bundle bundle = new Bundle();
                // The state string is forwarded unchanged under the key internetShareState in the
                // arguments of the wallet screen.
                bundle.putString("internetShareState", resultBean.internetShareState);
                ActivitySwitcher.startFragment(getActivity(), MyMoneyFragment.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView, so events stop reaching the fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

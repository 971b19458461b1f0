/*
 * Shows order statistics. It restyles the host's title bar, sets up three tabbed pages in a
 * NoTouchViewPager linked to a SlidingTabLayout, and loads the summary figures at once with empty
 * dates. The llView area opens a date-range dialog that only stores and shows the chosen start and
 * end; tvButton2 then reloads with them. orderStatMe posts uid and both dates and writes the
 * totals and the new and returning customer counts into the text views.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.NoTouchViewPager;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.TongJi1Fragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.TongJi2Fragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.TongJi3Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class TongJiFragment extends TitleFragment implements View.OnClickListener {


    private ImageView fanHuiImage;
    private TextView tv1, tv2;
    private SlidingTabLayout slidingTabLayout;
    private NoTouchViewPager viewPager;
    /**
     * Tab titles by position, in the same order as mFragments: orders, product sales, turnover.
     */
    private final String[] mTitles = {"订单", "商品销量", "营业额"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    TextView tvStart, tvEnd;
    LinearLayout llView;
    TextView tvButton2;
    /**
     * Both dates start empty, so the first load sends empty dates; only the dialog changes them.
     */
    String beginDate = "";
    String endDate = "";
    TextView tvNewOrder, tvOldOrder, tvNewScan, tvOldScan;

    @Override
    public String getTitleName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tongjifragment_layout, null);
        // Restyles the host before the views are found: hides its navigation bar, sets barColor,
        // whitens the title text and left icon, and sets the navigation color.
        act.hideNaviBar();
        barColor = R.color.mainColor;
        act.titleTv.setTextColor(getResources().getColor(R.color.white));
        act.navi_left.setImageResource(R.drawable.fanhuiwhite);
        act.setNaviColor(R.color.translate);


        fanHuiImage = view.findViewById(R.id.fanHuiImage);
        tv1 = view.findViewById(R.id.tv1);//订单总数量
        tv2 = view.findViewById(R.id.tv2);//营业总额
        slidingTabLayout = view.findViewById(R.id.slidingTabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        tvStart = view.findViewById(R.id.tvStart);
        tvEnd = view.findViewById(R.id.tvEnd);
        llView = view.findViewById(R.id.llView);
        tvButton2 = view.findViewById(R.id.tvButton2);
        tvNewOrder = view.findViewById(R.id.tvNewOrder);//新用户下单数
        tvOldOrder = view.findViewById(R.id.tvOldOrder);//老用户下单数
        tvNewScan = view.findViewById(R.id.tvNewScan);//新用户浏览数
        tvOldScan = view.findViewById(R.id.tvOldScan);//老用户浏览数

        llView.setOnClickListener(this);
        tvButton2.setOnClickListener(this);
        fanHuiImage.setOnClickListener(this);

        // Clearing first means a recreated view gets exactly three pages instead of duplicates.
        mFragments.clear();
        mFragments.add(new TongJi1Fragment());
        mFragments.add(new TongJi2Fragment());
        mFragments.add(new TongJi3Fragment());
        // The adapter reads mFragments and mTitles from this fragment, so both must be filled
        // before setAdapter.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab strip is linked after the adapter is set, so it can read the page titles.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 3 with three pages keeps every page alive when switching tabs.
        viewPager.setOffscreenPageLimit(3);

        orderStatMe();

        return view;
    }

    /**
     * Posts uid and the current beginDate and endDate. Only onSuccess does anything, writing the
     * reply straight into the views; the other callbacks are empty, so a failure leaves the old
     * figures.
     */
    private void orderStatMe() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        mOkHttpHelper.post_json(getContext(), NetClass.orderStat, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
//                monthlyOrderCount订单总数量
//                orderAmount营业总额
//                oldCustomerPlaceOrderCount老用户下单数
//                newcomersPlaceOrderCount新用户下单数
//                oldCustomerViewCount老用户浏览数
//                newcomersViewCount新用户浏览数
                tv1.setText(resultBean.monthlyOrderCount);
                tv2.setText(resultBean.orderAmount);

                // Each label is prefixed in code, so a new-customer order count of 5 shows as
                // 新用户下单数5.
                tvNewOrder.setText("新用户下单数" + resultBean.newcomersPlaceOrderCount);//新用户下单数
                tvOldOrder.setText("老用户下单数" + resultBean.oldCustomerPlaceOrderCount);//老用户下单数
                tvNewScan.setText("新用户浏览数" + resultBean.newcomersViewCount);//新用户浏览数
                tvOldScan.setText("老用户浏览数" + resultBean.oldCustomerViewCount);//老用户浏览数
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanHuiImage:
                act.finish();
                break;
            case R.id.llView:
                // Confirming only stores and shows the range; nothing is fetched until tvButton2
                // is tapped.
                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConfirm(String startTime, String endTimes) {
                        tvStart.setText(startTime);
                        tvEnd.setText(endTimes);
                        beginDate = startTime;
                        endDate = endTimes;
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;

            case R.id.tvButton2:
                // Only the start date is checked; endDate is sent as stored, even if still empty.
                if (TextUtils.isEmpty(beginDate)) {
                    ToastUtil.show("请选择时间");
                    return;
                }
                orderStatMe();
                break;
        }
    }

    /**
     * Reads the outer mFragments and mTitles directly; getPageTitle expects a position below the
     * three titles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

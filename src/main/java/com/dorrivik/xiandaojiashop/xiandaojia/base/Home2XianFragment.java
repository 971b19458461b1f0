/*
 * Shows the shop's orders as five swipeable tabs, with count badges and two filters. initView
 * registers on EventBus, builds the page fragments and ties the ViewPager to the SlidingTabLayout.
 * The date-range picker fills beginTime and endTime. The two filter buttons reach the list pages
 * only through a broadcast MessageEvent: type 19 carries the date range and type 18 the search
 * text. OrderNumEvent updates the pending-shipment, shipped and refund badges on the main thread.
 * The registration made in initView is undone in onDestroy.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.base;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiashop.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiashop.utils.StringUtil;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.dorrivik.xiandaojiashop.xiandaojia.event.OrderNumEvent;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment1;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment2;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment3;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment4;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment5;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home2XianFragment extends CachableFrg {

    private static final String TAG = "Home2XianFragment";
    @BindView(R.id.tvDfhNum)
    TextView tvDfhNum;
    @BindView(R.id.tvYfhNum)
    TextView tvYfhNum;
    @BindView(R.id.tvTkNum)
    TextView tvTkNum;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.tvButton2)
    TextView tvButton2;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;

    /**
     * Both stay empty until the picker's confirm callback fills them. The query button treats an
     * empty beginTime as no range chosen, and sends endTime without checking it.
     */
    private String beginTime = "";
    private String endTime = "";

    /**
     * getPageTitle reads these by page position, so they must keep the same order and count as
     * mFragments: five titles for five fragments.
     */
    private final String[] mTitles = {
            "全部订单", "待发货", "已发货", "已完成", "售后退款"
    };

    /**
     * Filled in initView and read by the adapter. Index i is the page shown under mTitles[i].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.home2xianfragment_layout;
    }

    @Override
    protected void initView() {

        EventBus.getDefault().register(this);

        // The order of these adds fixes the tab order. Index 0 sits under the first title and
        // index 4 under the last.
        mFragments.add(new OrderListFragment1());
        mFragments.add(new OrderListFragment2());
        mFragments.add(new OrderListFragment3());
        mFragments.add(new OrderListFragment4());
        mFragments.add(new OrderListFragment5());

        // Uses the child fragment manager because the pages are nested inside this fragment.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // With five pages, a limit of 5 keeps all four off-screen pages alive, so each list keeps
        // its state when the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the search box and restores the placeholder date label. beginTime and
        // endTime are left alone, so the query button still sends the last confirmed range.
        clearEditText.setText("");
        tv1.setText("年/月/日 ~ 年/月/日");
    }

    /**
     * Serves pages and titles straight from mFragments and mTitles. getItem returns the same
     * stored instances each time instead of creating new ones.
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

    @OnClick({R.id.tv1, R.id.tvButton1, R.id.tvButton2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                // The picker hands back the range as two strings, which are shown in tv1 and kept
                // for the query button. For example, confirming a start S and an end E sets tv1 to
                // "S ~ E " with a trailing space.
                TimeChooseDialogFra bottomDialogFra = new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConfirm(String startTime, String endTimes) {
                        tv1.setText(startTime + " ~ " + endTimes + " ");
                        Log.i(TAG, "onConfirm: " + startTime + "-----" + endTimes);

                        beginTime = startTime;
                        endTime = endTimes;
                    }
                });
                bottomDialogFra.show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvButton1:
                // Only beginTime is checked. Without a confirmed range the user is told to pick a
                // time first, and nothing is posted.
                if (TextUtils.isEmpty(beginTime)) {
                    ToastUtil.show("请先选择时间");
                    return;
                }

                // Type 19 carries the range in the second and third arguments and an empty string
                // in the fourth.
                EventBus.getDefault().post(new MessageEvent(19, beginTime, endTime, "", null, null, null, null, null, null, null, null, null));

                break;
            case R.id.tvButton2:
                // Type 18 carries the trimmed search text, which may be empty, in the fourth
                // argument. The box is cleared after posting.
                EventBus.getDefault().post(new MessageEvent(18, "", "", clearEditText.getText().toString().trim(), null, null, null, null, null, null, null, null, null));
                clearEditText.setText("");
                break;
        }
    }

    /**
     * Runs on the main thread, so the badge views can be changed directly. Each of the three
     * counts is handled the same way. A value that StringUtil.isEmpty reports as empty leaves its
     * badge as it was, "0" hides it, and any other value, e.g. "7", shows the badge with that
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(OrderNumEvent event) {

        if (!StringUtil.isEmpty(event.dfhNum)) {
            if (event.dfhNum.equals("0")) {
                tvDfhNum.setVisibility(View.GONE);
            } else {
                tvDfhNum.setVisibility(View.VISIBLE);
                tvDfhNum.setText(event.dfhNum);
            }
        }

        if (!StringUtil.isEmpty(event.yfhNum)) {
            if (event.yfhNum.equals("0")) {
                tvYfhNum.setVisibility(View.GONE);
            } else {
                tvYfhNum.setVisibility(View.VISIBLE);
                tvYfhNum.setText(event.yfhNum);
            }
        }

        if (!StringUtil.isEmpty(event.shNum)) {
            if (event.shNum.equals("0")) {
                tvTkNum.setVisibility(View.GONE);
            } else {
                tvTkNum.setVisibility(View.VISIBLE);
                tvTkNum.setText(event.shNum);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus no longer delivers events to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

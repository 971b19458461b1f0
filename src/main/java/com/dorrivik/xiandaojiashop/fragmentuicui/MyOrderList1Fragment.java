/*
 * Hosts the order list screen: a six-tab pager of order pages with a keyword box and a time-range
 * picker above it. Search input and picked ranges are not applied here. Instead they are broadcast
 * on EventBus as MessageEvent objects, type 18 for a keyword search and type 19 for a new time
 * range. Each event carries the current beginTime, endTime and keywords, so listeners always
 * receive the full filter. The pages are built on each view creation and served by a
 * FragmentPagerAdapter that reads mFragments and mTitles.
 */
package com.dorrivik.xiandaojiashop.fragmentuicui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment1;
import com.dorrivik.xiandaojiashop.kuaidifragment.KuaiDi2Fragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment2;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment3;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment4;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.OrderListFragment5;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyOrderList1Fragment extends TitleFragment implements View.OnClickListener {

    private static final String TAG = "MyOrderList1Fragment";


    private SlidingTabLayout slidingTabLayout;
    /**
     * Tab titles by position. getPageTitle indexes this array with the pager position, so it must
     * hold one entry per item in mFragments, six in all.
     */
    private final String[] mTitles = {"全部", "待付款", "待发货", "待收货", "已完成", "退款/售后"};

    /**
     * Filled in onCreateView in tab order. Index 1, 待付款, is KuaiDi2Fragment, and the other five
     * are the OrderListFragment classes.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private ViewPager viewPager;
    private TextView selectTime;
    private ClearEditText clearEditText;

    /**
     * These start empty, so a search made before any range is picked sends empty begin and end
     * times.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Updated on every search, so a later range event carries the last searched text.
     */
    private String keywords = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectTime:

                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConfirm(String startTime, String endTimes) {
                        // The picked range is shown on the button itself, joined by 至.
                        selectTime.setText(startTime + " 至 " + endTimes + " ");
                        Log.i(TAG, "onConfirm: " + startTime + "-----" + endTimes);
                        beginTime = startTime;
                        endTime = endTimes;
                        // Event type 19 carries the time range and the current keywords to the
                        // listening pages. All remaining fields are sent as null.
                        EventBus.getDefault().post(new MessageEvent(19, beginTime, endTime, keywords, null, null, null, null, null, null, null, null, null));
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");

                break;

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.myorderlist1_fragment_layout, null);

        TextView searchTv = view.findViewById(R.id.searchTv);
        slidingTabLayout = view.findViewById(R.id.slidingTabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        selectTime = view.findViewById(R.id.selectTime);
        clearEditText = view.findViewById(R.id.clearEditText);



        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored so the next type 19 event repeats this keyword.
                keywords = clearEditText.getText().toString().trim();

                EventBus.getDefault().post(new MessageEvent(18, beginTime, endTime, clearEditText.getText().toString().trim(), null, null, null, null, null, null, null, null, null));
            }
        });

        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false, so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) clearEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //处理事件

                    keywords = clearEditText.getText().toString().trim();

                    EventBus.getDefault().post(new MessageEvent(18, beginTime, endTime, clearEditText.getText().toString().trim(), null, null, null, null, null, null, null, null, null));


                    return true;
                }
                return false;
            }
        });

        selectTime.setOnClickListener(this);

        ImageView finishBack = view.findViewById(R.id.finishBack);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finishSelf();
            }
        });

        act.hideNaviBar();

        // onCreateView runs again whenever the view is recreated, and clearing first keeps the
        // list at six pages instead of growing.
        mFragments.clear();
        mFragments.add(new OrderListFragment1());
        mFragments.add(new KuaiDi2Fragment());
        mFragments.add(new OrderListFragment2());
        mFragments.add(new OrderListFragment3());
        mFragments.add(new OrderListFragment4());
        mFragments.add(new OrderListFragment5());

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // The screen opens on the 全部 tab.
        viewPager.setCurrentItem(0);


        return view;
    }


    // 全部订单数量
    private void allOrderList() {
        // Puts fixed badge numbers on tabs 0 to 5. For example, tab 0, 全部, shows 14 and tab 5,
        // 退款/售后, shows 3.
        slidingTabLayout.showMsg(0, 14);
        slidingTabLayout.showMsg(1, 1);
        slidingTabLayout.showMsg(2, 1);
        slidingTabLayout.showMsg(3, 14);
        slidingTabLayout.showMsg(4, 4);
        slidingTabLayout.showMsg(5, 3);

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, not mTitles.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter only asks for it when it has no
            // fragment for that position yet.
            return mFragments.get(position);
        }
    }

}

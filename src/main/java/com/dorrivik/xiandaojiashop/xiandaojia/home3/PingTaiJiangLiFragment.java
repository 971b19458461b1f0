/*
 * Shows a screen with two swipeable tabs, a start-date field, an end-date field and a search
 * button. Each tab is backed by its own child fragment. Tapping either date opens one range-picker
 * dialog that fills both fields and stores the chosen range in beginDate and endDate. The search
 * button runs no query here: it posts a MessageEvent with code 16 and the stored range on the
 * default EventBus, and subscribers decide what to reload.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.ZhongZi1Fragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.ZhongZi2Fragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PingTaiJiangLiFragment extends TitleFragment implements View.OnClickListener {
    private static final String TAG = "PingTaiJiangLiFragment";
    private TextView tvStateTime;
    private TextView tvEndTime;
    private TextView tvSearch;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels, read by index in getPageTitle, so each entry must line up with the fragment at
     * the same position in mFragments.
     */
    private final String[] mTitles = {"种子", "收成"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * These hold the last range confirmed in the dialog. Search sends whatever is here, including
     * the initial values if nothing has been picked yet.
     */
    private String endDate = "";
    private String beginDate = "";

    @Override
    public String getTitleName() {
        return "平台奖励";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.pingtaijianglifragment_layout, null);
        tvStateTime = view.findViewById(R.id.tvStateTime);
        tvEndTime = view.findViewById(R.id.tvEndTime);
        tvSearch = view.findViewById(R.id.tvSearch);
        slidingTabLayout = view.findViewById(R.id.slidingTabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        tvStateTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        mFragments.add(new ZhongZi1Fragment());  //种子
        mFragments.add(new ZhongZi2Fragment());  //收成

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Must follow setAdapter, since the tab strip builds its tabs from the adapter's page
        // count and titles.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStateTime:
            case R.id.tvEndTime:
                // Both date fields share one dialog that returns a start and an end together, so
                // tapping either one rewrites both fields and both stored dates.
                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConfirm(String startTime, String endTimes) {
                        tvStateTime.setText(startTime);
                        tvEndTime.setText(endTimes);
                        Log.i(TAG, "onConfirm: " + startTime+"-----"+endTimes);
                        beginDate = startTime;
                        endDate = endTimes;
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            // Code 16 and the argument order are what subscribers match on. The range goes in the
            // second and third slots, and nulls fill the remaining MessageEvent slots.
            case R.id.tvSearch:
                /***
                 * 通知更新数据
                 */
                EventBus.getDefault().post(new MessageEvent(16, beginDate, endDate, null, null, null, null, null, null, null, null, null, null));
                break;
        }
    }

    /**
     * Serves the fragments in mFragments directly, so getCount and getItem follow that list.
     * getPageTitle needs mTitles to have at least as many entries; a third fragment without a
     * third title would throw an index-out-of-bounds error.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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

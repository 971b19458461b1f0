package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.view.ViewPagerAdapter;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.ZhangDanList1Fragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.ZhangDanList2Fragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：累计提现和共享余额，销售提现与平台奖励提现两页
 */
public class MyZhuangDanFragment extends TitleFragment {

    @Override
    public String getTitleName() {
        return "提现记录";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container must be non-null here, because its context is used to inflate the layout.
        View view = View.inflate(container.getContext(), R.layout.myzhuangdanfragment_layout, null);
        ((TextView) view.findViewById(R.id.tv1)).setText("累计提现 ¥" + getArguments().getString("string1"));
        ((TextView) view.findViewById(R.id.tv2)).setText("共享余额 ¥" + getArguments().getString("string2"));
        // The order of this list must match the tab title array below: page 0 is
        // ZhangDanList1Fragment under the first title, and page 1 is ZhangDanList2Fragment under
        // the second.
        List<Fragment> pages = new ArrayList<>();
        pages.add(new ZhangDanList1Fragment());
        pages.add(new ZhangDanList2Fragment());
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // The child fragment manager keeps both pages owned by this fragment, so they follow its
        // lifecycle. SlidingTabLayout is then linked to the pager with one title per page.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), pages));
        ((SlidingTabLayout) view.findViewById(R.id.slidingTabLayout)).setViewPager(viewPager, new String[]{"销售提现", "平台奖励提现"});
        return view;
    }
}

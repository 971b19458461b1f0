package com.dorrivik.xiandaojiashop.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.xiandaojia.base.Home1XianFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.base.Home2XianFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.base.Home3XianFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.fragment.LoginFragment;

/**
 * 首页：底部三个标签（商品、订单、我的）；未登录时先打开登录页
 */
public class MainActivity extends FragmentActivity {

    private final Fragment[] tabs = {new Home1XianFragment(), new Home2XianFragment(), new Home3XianFragment()};
    private TextView[] tabButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            ActivitySwitcher.startFragment(this, LoginFragment.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        tabButtons = new TextView[]{findViewById(R.id.tab1), findViewById(R.id.tab2), findViewById(R.id.tab3)};
        for (int i = 0; i < tabButtons.length; i++) {
            final int index = i;
            tabButtons[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    public void showTab(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, tabs[index]).commitNow();
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setSelected(i == index);
        }
    }
}

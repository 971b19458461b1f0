/*
 * Opens the main page with three tab fragments. If the session has no uid, it starts the login
 * page and closes itself instead. The tabs are added to one container once and after that are only
 * shown or hidden, so each tab keeps its views and state between switches. While the activity
 * exists it listens on EventBus and finishes when it receives message type 17.
 */
package com.dorrivik.xiandaojiashop.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.xiandaojia.base.Home1XianFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.base.Home2XianFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.base.Home3XianFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.fragment.LoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：底部三个标签（商品、订单、我的），只添加一次、切换时显示或隐藏；未登录时先打开登录页；
 * 收到消息 17（退出或重新登录）时关闭
 */
public class MainActivity extends FragmentActivity {

    /**
     * Each fragment's position in this array matches the position of its button in tabButtons.
     */
    private final Fragment[] tabs = {new Home1XianFragment(), new Home2XianFragment(), new Home3XianFragment()};
    private TextView[] tabButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or missing uid means the user is not logged in; the method returns before
        // setContentView, EventBus registration and adding the tabs.
        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            ActivitySwitcher.startFragment(this, LoginFragment.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // All three tabs are added up front; the showTab(0) call below then hides the second and
        // third.
        getSupportFragmentManager().beginTransaction().add(R.id.mainContainer, tabs[0])
                .add(R.id.mainContainer, tabs[1]).add(R.id.mainContainer, tabs[2]).commitNow();
        tabButtons = new TextView[]{findViewById(R.id.tab1), findViewById(R.id.tab2), findViewById(R.id.tab3)};
        for (int i = 0; i < tabButtons.length; i++) {
            final int index = i;
            // index copies i because the lambda needs an effectively final value.
            tabButtons[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    /**
     * Selects only the button at index and, in one transaction, shows that tab's fragment and
     * hides the others. For example, showTab(2) selects tab3, shows tabs[2] and hides tabs[0] and
     * tabs[1]. An index outside 0 to 2 selects no button and hides every tab.
     */
    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setSelected(i == index);
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commitNow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 17 closes this page; other message types are ignored here.
        if (event.getMessageType() == 17) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

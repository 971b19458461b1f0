/*
 * Hosts one TitleFragment chosen at run time: the Intent extra FRAGMENT names its class and the
 * extra ARGUMENTS holds its Bundle. onCreate builds the fragment and takes the title text from
 * getTitleName. If the fragment implements NaviRightListener, onCreate also takes the right
 * button's text and click handler from it. Hosted fragments can hide or recolor the title bar, or
 * close the page, through the public methods. Activity results are passed on to the fragment.
 */
package com.dorrivik.xiandaojiashop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.actlink.NaviRightListener;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;

/**
 * 承载一个 TitleFragment 的页面，带标题栏
 */
public class BaseFragAct extends FragmentActivity {

    public static final String FRAGMENT = "fragment";
    public static final String ARGUMENTS = "arguments";

    public TextView titleTv;
    public ImageView navi_left;
    public TextView right;
    private View naviBar;
    private TitleFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_base_frag);
        naviBar = findViewById(R.id.naviBar);
        titleTv = findViewById(R.id.titleTv);
        navi_left = findViewById(R.id.navi_left);
        right = findViewById(R.id.right);
        navi_left.setOnClickListener(v -> finishSelf());

        // Without a class name nothing is hosted: the page shows only the title bar and fragment
        // stays null, which onActivityResult checks for.
        String name = getIntent().getStringExtra(FRAGMENT);
        if (name == null) {
            return;
        }
        // The name must be the fully qualified name of a TitleFragment subclass; any other
        // Fragment fails this cast with a ClassCastException.
        fragment = (TitleFragment) getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), name);
        Bundle arguments = getIntent().getBundleExtra(ARGUMENTS);
        // An empty Bundle is set when none is passed, so hosted fragments can call getArguments
        // without checking for null.
        fragment.setArguments(arguments == null ? new Bundle() : arguments);
        // getTitleName runs before the fragment is attached, so it can rely only on its arguments,
        // not on mContext or act.
        titleTv.setText(fragment.getTitleName());
        if (fragment instanceof NaviRightListener) {
            NaviRightListener listener = (NaviRightListener) fragment;
            right.setText(listener.rightText());
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener::onRightClicked);
        }
        // commitNow attaches the fragment synchronously, so its views exist by the time onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }

    public void hideNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    public void setNaviColor(int colorRes) {
        naviBar.setBackgroundResource(colorRes);
    }

    public void finishSelf() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // Forwarded by hand so that results delivered to this activity also reach the hosted
            // fragment.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

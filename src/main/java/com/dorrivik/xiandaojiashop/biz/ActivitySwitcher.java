/*
 * Starts screens. Plain activities are started directly. Fragments are shown by starting
 * BaseFragAct with the fragment's class name and its arguments as extras. The overloads without a
 * bundle or a request code pass null and go through the same private intent builder. So every
 * fragment launch carries a non-null arguments bundle.
 */
package com.dorrivik.xiandaojiashop.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;

/**
 * 页面跳转：Fragment 都放在 BaseFragAct 里显示
 */
public class ActivitySwitcher {

    public static void start(Activity act, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(act, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        act.startActivity(intent);
    }

    public static void startFragment(Activity act, Class<?> fragment) {
        startFragment(act, fragment, null);
    }

    public static void startFragment(Activity act, Class<?> fragment, Bundle bundle) {
        act.startActivity(fragmentIntent(act, fragment, bundle));
    }

    public static void startFrgForResult(Activity act, Class<?> fragment, int requestCode) {
        startFrgForResult(act, fragment, null, requestCode);
    }

    /**
     * The result comes back to act.onActivityResult with this requestCode.
     */
    public static void startFrgForResult(Activity act, Class<?> fragment, Bundle bundle, int requestCode) {
        act.startActivityForResult(fragmentIntent(act, fragment, bundle), requestCode);
    }

    public static void startForResult(Activity act, Intent intent, int requestCode) {
        act.startActivityForResult(intent, requestCode);
    }

    private static Intent fragmentIntent(Activity act, Class<?> fragment, Bundle bundle) {
        Intent intent = new Intent(act, BaseFragAct.class);
        // Passes the fully qualified class name as a string, not the Class object, so renaming or
        // moving the fragment class changes this value.
        intent.putExtra(BaseFragAct.FRAGMENT, fragment.getName());
        // Copies the caller's bundle, so later changes to it do not reach the intent; a null
        // bundle becomes an empty one.
        intent.putExtra(BaseFragAct.ARGUMENTS, bundle == null ? new Bundle() : new Bundle(bundle));
        return intent;
    }
}

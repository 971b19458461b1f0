/*
 * Routes permission results to ShopJiaRuZhuFragment: a grant with request code 1005 opens the
 * gallery picker through pmsExternalStorageSuccess, while denials, rationale and every other code
 * do nothing.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.fragment;

import com.zhy.m.permission.PermissionProxy;

public class ShopJiaRuZhuFragment$$PermissionProxy implements PermissionProxy<ShopJiaRuZhuFragment> {

    @Override
    public void grant(ShopJiaRuZhuFragment source, int requestCode) {
        // This value must match the @PermissionGrant(1005) annotation on the fragment method.
        if (requestCode == 1005) {
            source.pmsExternalStorageSuccess();
        }
    }

    @Override
    public void denied(ShopJiaRuZhuFragment source, int requestCode) {

    }

    @Override
    public void rationale(ShopJiaRuZhuFragment source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}

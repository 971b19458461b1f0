/*
 * Routes MPermissions results back into OrderDetailFragment. A grant under request code 1004 calls
 * pmsCallPhoneSuccess, other codes are ignored, and the denial and rationale callbacks do nothing.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home2;

import com.zhy.m.permission.PermissionProxy;

public class OrderDetailFragment$$PermissionProxy implements PermissionProxy<OrderDetailFragment> {
    @Override
    public void grant(OrderDetailFragment source, int requestCode) {
        switch (requestCode) {
            case 1004:
                source.pmsCallPhoneSuccess();
                break;
        }
    }

    @Override
    public void denied(OrderDetailFragment source, int requestCode) {

    }
    @Override
    public boolean needShowRationale(int requestCode) {
        // Returning false means no rationale step is reported for any request code.
        return false;
    }

    @Override
    public void rationale(OrderDetailFragment source, int requestCode) {

    }
}

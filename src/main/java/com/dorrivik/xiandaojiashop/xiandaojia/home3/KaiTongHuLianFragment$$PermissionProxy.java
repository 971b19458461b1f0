/*
 * Routes permission results for KaiTongHuLianFragment: a grant for request code 1005 calls
 * pmsExternalStorageSuccess, while other codes, denials and rationale callbacks do nothing, and no
 * rationale is ever asked for.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import com.zhy.m.permission.PermissionProxy;

public class KaiTongHuLianFragment$$PermissionProxy implements PermissionProxy<KaiTongHuLianFragment> {
    @Override
    public void grant(KaiTongHuLianFragment source, int requestCode) {
        if(requestCode == 1005){
            source.pmsExternalStorageSuccess();
        }
    }

    @Override
    public void denied(KaiTongHuLianFragment source, int requestCode) {
    }

    @Override
    public void rationale(KaiTongHuLianFragment source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}

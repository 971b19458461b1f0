/*
 * Routes permission results to ChengWeiWIPShopFragment. A grant for request code 1005 opens its
 * cropping gallery picker through pmsExternalStorageSuccess. Denial and rationale callbacks do
 * nothing, and no rationale is ever requested.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import com.zhy.m.permission.PermissionProxy;

public class ChengWeiWIPShopFragment$$PermissionProxy implements PermissionProxy<ChengWeiWIPShopFragment> {

	@Override
	public void grant(ChengWeiWIPShopFragment source, int requestCode) {
		if (requestCode == 1005) {
			source.pmsExternalStorageSuccess();
		}
	}

	@Override
	public void denied(ChengWeiWIPShopFragment source, int requestCode) {

	}

	@Override
	public void rationale(ChengWeiWIPShopFragment source, int requestCode) {

	}

	@Override
	public boolean needShowRationale(int requestCode) {
		return false;
	}
}

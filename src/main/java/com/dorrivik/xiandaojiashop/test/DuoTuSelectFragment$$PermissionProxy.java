/*
 * Routes permission results for DuoTuSelectFragment. A grant for request code 1005 opens the
 * fragment's gallery picker through pmsExternalStorageSuccess. Denials and rationale calls do
 * nothing, and needShowRationale answers false for every code.
 */
package com.dorrivik.xiandaojiashop.test;

import com.zhy.m.permission.PermissionProxy;

public class DuoTuSelectFragment$$PermissionProxy implements PermissionProxy<DuoTuSelectFragment> {
  @Override
  public void grant(DuoTuSelectFragment source, int requestCode) {
    if(requestCode == 1005) {
      source.pmsExternalStorageSuccess();
    }
  }

  @Override
  public void denied(DuoTuSelectFragment source, int requestCode) {
  }

  @Override
  public void rationale(DuoTuSelectFragment source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}

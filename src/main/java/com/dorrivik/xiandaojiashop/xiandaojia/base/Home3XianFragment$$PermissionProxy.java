/*
 * Routes permission results for Home3XianFragment. A grant with request code 1004 calls
 * pmsCallPhoneSuccess, while other codes and every denial do nothing. needShowRationale always
 * answers false.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.base;

import com.zhy.m.permission.PermissionProxy;

public class Home3XianFragment$$PermissionProxy implements PermissionProxy<Home3XianFragment> {
  @Override
  public void grant(Home3XianFragment source, int requestCode) {
    switch(requestCode) {
      case 1004: 
      source.pmsCallPhoneSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(Home3XianFragment source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(Home3XianFragment source, int requestCode) {
  }
}

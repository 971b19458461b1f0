/*
 * Routes the permission library's callbacks to ListOnClickFragment. Only a grant for request code
 * 1005 does anything, and it calls pmsExternalStorageSuccess. needShowRationale always returns
 * false, and every other callback or code does nothing.
 */
package com.dorrivik.xiandaojiashop.fragmentuicui;

import com.zhy.m.permission.PermissionProxy;

//自动生成的权限代理类
public class ListOnClickFragment$$PermissionProxy implements PermissionProxy<ListOnClickFragment> {
     @Override
     public boolean needShowRationale(int requestCode) {
          switch (requestCode) {
          }
          return false;
     }

     @Override
     public void grant(ListOnClickFragment source, int requestCode) {
          switch (requestCode) {
          // This code matches the @PermissionGrant(1005) annotation on the fragment's method.
          case 1005:
               source.pmsExternalStorageSuccess();
               break;
          }
     }

     @Override
     public void denied(ListOnClickFragment source, int requestCode) {
          switch (requestCode) {
          }
     }

     @Override
     public void rationale(ListOnClickFragment source, int requestCode) {
          switch (requestCode) {
          }
     }

}

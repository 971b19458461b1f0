// Stand-in for MPermissions (com.zhy.m.permission, not served): asks Android for the permissions and hands the
// answer to the fragment's generated X$$PermissionProxy.
package com.zhy.m.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class MPermissions {

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Once any permission is missing, this asks for every listed one. MPermissions
                // asks only for those not yet granted.
                fragment.requestPermissions(permissions, requestCode);
                return;
            }
        }
        proxy(fragment).grant(fragment, requestCode);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;// none: the request was cancelled
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            proxy(fragment).grant(fragment, requestCode);
        } else {
            proxy(fragment).denied(fragment, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxy(Object source) {
        try {
            return (PermissionProxy<Object>) Class.forName(source.getClass().getName() + "$$PermissionProxy")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no PermissionProxy for " + source.getClass().getName(), e);
        }
    }
}

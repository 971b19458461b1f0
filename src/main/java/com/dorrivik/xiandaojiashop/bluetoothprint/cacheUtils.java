/*
 * Stores the last connected Bluetooth device's MAC in the SPUtils file named by Constants.SP_NAME
 * and removes the stored user entry on logout.
 */
package com.dorrivik.xiandaojiashop.bluetoothprint;

import com.blankj.utilcode.util.SPUtils;

public class cacheUtils {
    private static SPUtils spUtils = SPUtils.getInstance(Constants.SP_NAME);

    /**
     * 存储上次连接的蓝牙
     * @param mac
     */
    public static void saveLastPrint(String mac){
        try {
            spUtils.put(Constants.lastPrint,mac);
        }catch (Exception e){}
    }

    public static String getLastPrint(){
        // Read errors are swallowed and returned as null.
        try {
            return spUtils.getString(Constants.lastPrint);
        } catch (Exception e) {
            return null;
        }
    }

    public static void loginOut(){
        spUtils.remove(Constants.SP_USERBEAN);
    }
}

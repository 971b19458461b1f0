package com.dorrivik.xiandaojiashop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;

public class StringUtilCui {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    public static boolean isMobileNOCui(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** 18 位身份证号，末位为校验码 */
    public static boolean IsIDcard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public static Bitmap getLocalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static String listToString(List<String> list, String separator) {
        return list == null ? "" : String.join(separator, list);
    }
}

package com.dorrivik.xiandaojiashop.utils;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** 用分隔符连接 */
    public static String separateList(List<String> list, String separator) {
        return StringUtilCui.listToString(list, separator);
    }
}

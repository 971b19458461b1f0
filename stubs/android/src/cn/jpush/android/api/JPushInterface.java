// Stand-in for the JPush push SDK (a push service that can't be had here): no registration, no delivery.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Without the push service there is no registration: the id is empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Without the push service no alias is bound. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}

package com.taldelor.live.core.utils;

import android.os.Build;

/**
 * User-Agent sent with every API request.
 */
public class UserAgentUtil {

    /**
     * Built once, when the class loads, from the device's Build fields.
     */
    public static final String USER_AGENT = "TaldelorLiveSDK (Android " + Build.VERSION.RELEASE
            + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
}

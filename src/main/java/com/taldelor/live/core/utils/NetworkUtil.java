/*
 * Host-name helpers for the statistics code: getDomainFromUrl pulls the host out of a URL, and
 * getHostInfo turns the JSON text returned by the native address lookup into a HostInfo.
 */
package com.taldelor.live.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {

    public static HostInfo getHostInfo(String host) {
        HostInfo info = null;
        if (!TextUtils.isEmpty(host)) {
            try {
                // Null comes back when host is empty, when the native call returns an empty
                // string, or when its text is not valid JSON.
                String strInfo = NativeSDK.getInstance().getAddrInfo(host);
                if (!TextUtils.isEmpty(strInfo)) {
                    JSONObject jsonInfo = new JSONObject(strInfo);
                    info = new HostInfo();
                    // optString yields "" for a missing key, so ip or canonicalName may be empty
                    // but not null.
                    info.ip = jsonInfo.optString("ip");
                    info.hostName = host;
                    info.canonicalName = jsonInfo.optString("canonname");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    public static String getDomainFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getHost();
    }

    public static class HostInfo {
        public String ip;
        public String hostName;
        public String canonicalName;
    }
}

package com.taldelor.live.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 主机地址解析
 */
public class NativeSDK {

    private static final NativeSDK instance = new NativeSDK();

    public static NativeSDK getInstance() {
        return instance;
    }

    /**
     * Resolves the host and returns JSON {"ip", "canonname"}, or null when it cannot be resolved.
     */
    public String getAddrInfo(String host) {
        try {
            // getByName may block on a DNS lookup; Android refuses network access on the main
            // thread.
            InetAddress address = InetAddress.getByName(host);
            return new JSONObject()
                    .put("ip", address.getHostAddress())
                    .put("canonname", address.getCanonicalHostName())
                    .toString();
        } catch (UnknownHostException | JSONException e) {
            // Both failures give null, so the caller cannot tell them apart.
            return null;
        }
    }
}

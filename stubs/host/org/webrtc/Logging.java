/*
 * Stand-in for WebRTC's Logging (org.webrtc), compiled with the SDK: only the members the SDK calls.
 */
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

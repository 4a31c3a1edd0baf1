/*
 * Reports peer connect and disconnect events to the caller, each with a reason code.
 */
package com.taldelor.live.publisher;

public interface OnRtcEventInterface {
    final static int RTC_EVENT_PEER_CONNECTED = 1;
    final static int RTC_EVENT_PEER_DISCONNECTED = 2;

    void OnRtcEvent(int event, int reason);
}

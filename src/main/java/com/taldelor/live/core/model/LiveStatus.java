package com.taldelor.live.core.model;

/**
 * 直播状态；SetLiveStatusRequest 以序号上报，0 为停止
 */
public enum LiveStatus {

    /**
     * Keep this order: both the ordinal and getLiveStatus treat 1 as STARTED.
     */
    STOPPED, STARTED;

    /**
     * 1 gives STARTED; every other code gives STOPPED.
     */
    public static LiveStatus getLiveStatus(int status) {
        return status == 1 ? STARTED : STOPPED;
    }
}

/*
 * Maps the integer stop codes carried by LiveContext to named reasons, in declaration order from 0
 * to 4.
 */
package com.taldelor.live.core.model;

/**
 * 直播停止的原因
 */
public enum LiveStopType {

    ABNORMALSTOP, NORMALSTOP, RECONNECTSTOP, CALLSTOP, CUSTOMSTOP, UNKOWN;

    public static LiveStopType getLiveStopType(int type) {
        // UNKOWN is the fallback for any code not matched below, for example 5 or -1; a code of 2
        // yields RECONNECTSTOP.
        LiveStopType stopType = UNKOWN;
        switch (type) {
            case 0:
                stopType = ABNORMALSTOP;
                break;
            case 1:
                stopType = NORMALSTOP;
                break;
            case 2:
                stopType = RECONNECTSTOP;
                break;
            case 3:
                stopType = CALLSTOP;
                break;
            case 4:
                stopType = CUSTOMSTOP;
                break;

            default:
                break;
        }
        return stopType;
    }
}

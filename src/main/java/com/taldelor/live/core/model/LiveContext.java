/*
 * Carries the live status values that LiveContextResponse reads from the reply's "entity" object.
 * Keys missing from the reply arrive here as 0, because that parser uses optInt. The class has no
 * logic beyond its getters and setters.
 */
package com.taldelor.live.core.model;

/**
 * 用来判断 回放的状态 {@link com.taldelor.live.core.network.response.LiveContextResponse}
 * 
 */
public class LiveContext {

    private int recordingStatus; // 录播状态

    private int playUserCount; // 实际观看人数

    private int virPlayUserCount;// 虚拟观看人数

    private int stopType; // 停止发布原因 停止发布，0:异常断开，1:正常停止，2:断流重连停止，3:通话停止，4:自定义推流停止,其他:未知

    public int getPlayUserCount() {
        return playUserCount;
    }

    public int getRecordingStatus() {
        return recordingStatus;
    }

    /**
     * Raw code; LiveStopType.getLiveStopType turns it into the enum and maps anything outside 0 to
     * 4 to UNKOWN.
     */
    public int getStopType() {
        return stopType;
    }

    public int getVirPlayUserCount() {
        return virPlayUserCount;
    }

    public void setPlayUserCount(int playUserCount) {
        this.playUserCount = playUserCount;
    }

    public void setRecordingStatus(int recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }

    public void setVirPlayUserCount(int virPlayUserCount) {
        this.virPlayUserCount = virPlayUserCount;
    }
}

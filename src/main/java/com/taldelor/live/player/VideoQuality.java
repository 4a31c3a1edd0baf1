/*
 * Quality levels that GLRoomPlayer maps to the room's video URLs.
 */
package com.taldelor.live.player;

/**
 * 播放清晰度；Original 原画质总是有，其余以房间的视频地址为准
 */
public enum VideoQuality {
    Original, High, Medium, Low
}

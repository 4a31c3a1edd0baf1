/*
 * Holds an access credential parsed from an auth reply and decides when a new one is needed. The
 * response parser fills it through the setters. isExpired adds the lifetime to the creation time,
 * both in epoch seconds, and compares the sum with the current clock.
 */
package com.taldelor.live.core.model;

import android.text.TextUtils;

/**
 * 权限信息
 * 
 */
public class AuthToken {

    private String accessToken; // 用户在互动视频疑问中的凭证
    private long expiresIn; // token过期
    private int userStatus; // 用户观看状态
    private Role role; // 用户权限
    private long systemTime;

    /**
     * Seconds since the epoch at construction, so the lifetime counts from when the reply is
     * parsed, not from systemTime.
     */
    private long createdTime = System.currentTimeMillis() / 1000;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public Role getRole() {
        return role;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public int getUserStatus() {
        return userStatus;
    }

    /**
     * true means need to get a new token. </br>
     * here we leave 30mins for the expiration.
     * 
     */
    public boolean isExpired() {
        // With expiresIn 7200 and createdTime T, the token counts as expired from T+5400 on; an
        // empty or null token counts as expired at once.
        return TextUtils.isEmpty(accessToken)
                || ((createdTime + expiresIn - 30 * 60) <= (System.currentTimeMillis() / 1000));
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}

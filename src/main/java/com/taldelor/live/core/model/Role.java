/*
 * getRole maps a server code by ordinal: 1 PRESENTER, 2 ASSISTANT, 3 VIEWER; 0, negative codes and
 * codes from 4 up give UNKNOWN.
 */
package com.taldelor.live.core.model;

/**
 * 用户在房间中的角色
 */
public enum Role {

    UNKNOWN, PRESENTER, ASSISTANT, VIEWER;

    /**
     * Codes outside 1 to 3 give UNKNOWN.
     */
    public static Role getRole(int role) {
        Role[] roles = values();
        return role > 0 && role < roles.length ? roles[role] : UNKNOWN;
    }
}

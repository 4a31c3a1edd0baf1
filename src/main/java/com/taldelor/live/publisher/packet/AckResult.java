package com.taldelor.live.publisher.packet;

/**
 * Outcome of a sent packet: 200 when acked, else the socket error code.
 */
public class AckResult {

    /**
     * 0 until set. Only 200 means acknowledged.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

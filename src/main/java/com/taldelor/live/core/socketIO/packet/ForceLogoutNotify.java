package com.taldelor.live.core.socketIO.packet;

/**
 * Sent to a connection whose account logged in again elsewhere with force.
 */
public class ForceLogoutNotify extends BaseSocketNotify {

    /**
     * The no-argument constructor lets PacketFactory create this notify for id 1003.
     */
    public ForceLogoutNotify() {
        super(1003);
    }
}

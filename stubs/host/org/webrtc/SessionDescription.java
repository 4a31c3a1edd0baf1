/*
 * Stand-in for WebRTC's SessionDescription (org.webrtc), compiled with the SDK: only the members the SDK calls.
 */
package org.webrtc;

public class SessionDescription {
    /**
     * No PRANSWER here, unlike WebRTC.
     */
    public enum Type { OFFER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}

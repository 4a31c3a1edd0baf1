package com.taldelor.live.peerconnection;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.List;

/**
 * Signaling side of a peer-to-peer call: joins the room and carries the SDP and ICE candidates to the peer.
 */
public interface AppRTCClient {

    void connectToRoom(String roomId, String userId);

    /**
     * Sent by the side that starts the call; the other side replies through sendAnswerSdp.
     */
    void sendOfferSdp(final SessionDescription sdp);

    void sendAnswerSdp(final SessionDescription sdp);

    /**
     * Sends each local candidate to the peer as it is found.
     */
    void sendLocalIceCandidate(final IceCandidate candidate);

    /**
     * Tells the peer to drop candidates that were sent to it earlier.
     */
    void sendLocalIceCandidateRemovals(final IceCandidate[] candidates);

    /**
     * Leaves the signaling room joined by connectToRoom.
     */
    void disconnect();

    /**
     * What the peer connection is made with: the ICE servers, and the room's signaling details.
     */
    class SignalingParameters {
        public final List<PeerConnection.IceServer> iceServers;
        /**
         * Whether this side makes the offer. offerSdp and iceCandidates carry the peer's offer and
         * candidates when this side answers.
         */
        public final boolean initiator;
        public final String clientId;
        public final String wssUrl;
        public final String wssPostUrl;
        public final SessionDescription offerSdp;
        public final List<IceCandidate> iceCandidates;

        public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator,
                String clientId, String wssUrl, String wssPostUrl, SessionDescription offerSdp,
                List<IceCandidate> iceCandidates) {
            this.iceServers = iceServers;
            this.initiator = initiator;
            this.clientId = clientId;
            this.wssUrl = wssUrl;
            this.wssPostUrl = wssPostUrl;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }
    }
}

/*
 * Stand-in for WebRTC's PeerConnection (org.webrtc), compiled with the SDK: only the members the SDK calls.
 * No media engine and no network: it writes SDP text for its offers and answers, gathers one local host
 * candidate after each local description, and reports ICE connected once both descriptions and a remote
 * candidate are in. Its observers are called on the caller's thread.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);
    }

    private static final Random random = new Random();

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final String iceUfrag = Long.toHexString(random.nextLong());
    private final List<MediaStream> localStreams = new ArrayList<MediaStream>();
    private final List<IceCandidate> localCandidates = new ArrayList<IceCandidate>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<IceCandidate>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        boolean audio = receives(constraints, "OfferToReceiveAudio");
        boolean video = receives(constraints, "OfferToReceiveVideo");
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER,
                writeSdp(audio || sends(false), video || sends(true))));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer called without a remote offer");
            return;
        }
        // The answer has the offer's media sections.
        String offer = remoteDescription.description;
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER,
                writeSdp(offer.contains("m=audio"), offer.contains("m=video"))));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        // Accepts any description without checking its type or that it matches the last offer or
        // answer made, which WebRTC checks.
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        // Gathers one host candidate for the first media section.
        int port = 10000 + random.nextInt(50000);
        IceCandidate candidate = new IceCandidate(sdp.description.contains("m=audio") ? "audio" : "video", 0,
                "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0 ufrag " + iceUfrag);
        localCandidates.add(candidate);
        observer.onIceCandidate(candidate);
        checkConnected();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        // Checks only for a leading v=0, where WebRTC parses the whole SDP and rejects malformed
        // sections.
        if (sdp.description == null || !sdp.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("Failed to parse SessionDescription");
            return;
        }
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        MediaStream stream = new MediaStream("remote");
        if (sdp.description.contains("m=audio")) {
            stream.addTrack(new AudioTrack("remote-audio"));
        }
        if (sdp.description.contains("m=video")) {
            stream.addTrack(new VideoTrack("remote-video"));
        }
        observer.onAddStream(stream);
        checkConnected();
    }

    /**
     * Stores every candidate and returns true even before a remote description is set, where
     * WebRTC refuses it and returns false.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        checkConnected();
        return true;
    }

    /**
     * Ignores the track and answers at once with one report built from this object's own counts,
     * not from WebRTC's gathered statistics.
     */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        StatsReport.Value[] values = new StatsReport.Value[] {
                new StatsReport.Value("iceConnectionState", iceConnectionState.name()),
                new StatsReport.Value("iceServers", String.valueOf(configuration.iceServers.size())),
                new StatsReport.Value("localCandidates", String.valueOf(localCandidates.size())),
                new StatsReport.Value("remoteCandidates", String.valueOf(remoteCandidates.size())),
        };
        statsObserver.onComplete(new StatsReport[] {
                new StatsReport("Conn-" + iceUfrag, "googCandidatePair", System.currentTimeMillis(), values)
        });
        return true;
    }

    /**
     * Only marks CLOSED and drops the local streams, so the object stays usable, whereas WebRTC's
     * dispose frees the native connection.
     */
    public void dispose() {
        iceConnectionState = IceConnectionState.CLOSED;
        localStreams.clear();
    }

    private void checkConnected() {
        if (iceConnectionState == IceConnectionState.NEW && localDescription != null && remoteDescription != null
                && !remoteCandidates.isEmpty()) {
            // Goes straight from NEW to CONNECTED with one callback, while WebRTC reports CHECKING
            // first.
            iceConnectionState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(iceConnectionState);
        }
    }

    private boolean sends(boolean video) {
        for (MediaStream stream : localStreams) {
            if (video ? !stream.videoTracks.isEmpty() : !stream.audioTracks.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads only the mandatory list and ignores optional pairs, which WebRTC also honours.
     */
    private static boolean receives(MediaConstraints constraints, String key) {
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.getKey().equals(key)) {
                return "true".equals(pair.getValue());
            }
        }
        return false;
    }

    private String writeSdp(boolean audio, boolean video) {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n")
                .append("o=- ").append(Math.abs(random.nextLong())).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        if (audio) {
            writeMedia(sdp, "audio", "111", "opus/48000/2", sends(false));
        }
        if (video) {
            writeMedia(sdp, "video", "100", "VP8/90000", sends(true));
        }
        return sdp.toString();
    }

    private void writeMedia(StringBuilder sdp, String kind, String payload, String codec, boolean send) {
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(payload).append("\r\n")
                .append("c=IN IP4 0.0.0.0\r\n")
                .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                .append("a=mid:").append(kind).append("\r\n")
                .append(send ? "a=sendrecv\r\n" : "a=recvonly\r\n")
                .append("a=rtpmap:").append(payload).append(" ").append(codec).append("\r\n");
    }
}

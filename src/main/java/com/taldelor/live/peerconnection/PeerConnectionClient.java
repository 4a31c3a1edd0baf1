/*
 * Runs one WebRTC call on a single-thread executor. createPeerConnectionFactory must come first.
 * createPeerConnection then builds the connection with a local stream of audio and, in a video
 * call, a video track fed by a capturer or by frames pushed through OnPreviewFrame and
 * OnTextureFrame. Offer, answer, remote description and candidates are queued on the same thread,
 * so they run in call order and see the state earlier tasks left. Library callbacks arrive in
 * PCObserver and SDPObserver, which post back onto the executor before touching state or raising
 * PeerConnectionEvents. The first error latches isError, which stops most operations until a new
 * connection is built; close disposes everything and shuts the executor down.
 */
package com.taldelor.live.peerconnection;

import android.content.Context;

import com.taldelor.live.core.utils.LogUtil;

import org.webrtc.AudioSource;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Peer connection of a call over the WebRTC API: factory, local audio and video, offer and answer,
 * remote description and candidates, stats. Every call is run on the client's own thread, and the
 * events are reported from that thread.
 */
public class PeerConnectionClient {
    /**
     * Ids given to the local stream and its two tracks when createPeerConnectionInternal builds
     * them.
     */
    private static final String TAG = "PeerConnectionClient";
    private static final String LOCAL_STREAM_ID = "ARDAMS";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";

    /**
     * Peer connection parameters.
     */
    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean enableLevelControl;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, boolean tracing,
                int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate,
                String audioCodec, boolean noAudioProcessing, boolean aecDump, boolean useOpenSLES,
                boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                boolean enableLevelControl) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.enableLevelControl = enableLevelControl;
        }
    }

    /**
     * Peer connection events.
     */
    public interface PeerConnectionEvents {
        // Local SDP is created and set.
        void onLocalDescription(final SessionDescription sdp);

        // Local ICE candidate is gathered.
        void onIceCandidate(final IceCandidate candidate);

        // Local ICE candidates are removed.
        void onIceCandidatesRemoved(final IceCandidate[] candidates);

        // Connection is established.
        void onIceConnected();

        // Connection is lost (false) or closed by this side (true).
        void onIceDisconnected(boolean isActiveDislink);

        // Peer connection is closed; recreate: a new one is wanted for the next call.
        void onPeerConnectionClosed(boolean recreate);

        // Peer connection stats are ready.
        void onPeerConnectionStatsReady(final StatsReport[] reports);

        // Peer connection error happened.
        void onPeerConnectionError(final String description);
    }

    /**
     * Single thread on which the connection, the sources and the SDP state are changed. Public
     * methods and library callbacks post work here rather than touching that state directly, so
     * tasks run one at a time in the order they were posted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final PCObserver pcObserver = new PCObserver();
    /**
     * Both SDP observers share one class, and the flag decides whether onSetSuccess reports the
     * local description or only logs. Only localSdpObserver is passed to createOffer, createAnswer
     * and setLocalDescription.
     */
    private final SDPObserver localSdpObserver = new SDPObserver(true);
    private final SDPObserver remoteSdpObserver = new SDPObserver(false);

    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private PeerConnectionParameters peerConnectionParameters;
    private PeerConnectionEvents events;
    private AppRTCClient.SignalingParameters signalingParameters;
    private MediaConstraints pcConstraints;
    private MediaConstraints audioConstraints;
    private MediaConstraints sdpMediaConstraints;
    private VideoRenderer.Callbacks localRender;
    private VideoRenderer.Callbacks remoteRender;
    private VideoCapturer videoCapturer;
    /**
     * Volatile because OnPreviewFrame and OnTextureFrame read these on the frame producer's
     * thread, outside the executor.
     */
    private volatile VideoSource videoSource;
    private volatile boolean videoSourceStopped;
    private AudioSource audioSource;
    /**
     * Description created by the library. It is kept until setLocalDescription succeeds, so that
     * onSetSuccess can hand it to onLocalDescription.
     */
    private SessionDescription localSdp;
    private Timer statsTimer;
    /**
     * Video limit in kbps for the next remote description; 0 or less leaves descriptions
     * unchanged.
     */
    private int videoBandwidth;
    private boolean iceConnected;
    /**
     * Set by the first reported error and cleared only when a new connection is built; it gates
     * most operations.
     */
    private boolean isError;
    /**
     * Set by close under the object's monitor. closePeerConnection's task reads it to choose which
     * closed event to send.
     */
    private boolean closed;

    private PeerConnectionClient() {
    }

    // Each caller gets a client of its own, so that two calls in one process keep apart.
    public static PeerConnectionClient getInstance() {
        return new PeerConnectionClient();
    }

    /**
     * Parameters and events are stored at once on the calling thread, so createPeerConnection can
     * check them immediately, while the factory itself is built on the executor. The executor runs
     * tasks in order, so a createPeerConnection called afterwards finds the factory ready.
     */
    public void createPeerConnectionFactory(final Context context,
            final PeerConnectionParameters peerConnectionParameters, final PeerConnectionEvents events) {
        this.peerConnectionParameters = peerConnectionParameters;
        this.events = events;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PeerConnectionFactory.initializeAndroidGlobals(context,
                        peerConnectionParameters.videoCodecHwAcceleration);
                factory = new PeerConnectionFactory();
                LogUtil.debug(TAG, "Peer connection factory created.");
            }
        });
    }

    public void createPeerConnection(final EglBase.Context renderEGLContext,
            final VideoRenderer.Callbacks localRender, final VideoRenderer.Callbacks remoteRender,
            final VideoCapturer videoCapturer, final AppRTCClient.SignalingParameters signalingParameters) {
        // Only the parameters are checked here; a missing factory is caught later, inside
        // createPeerConnectionInternal on the executor.
        if (peerConnectionParameters == null) {
            LogUtil.error(TAG, "Creating peer connection without initializing factory.");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Inputs are stored on the executor, the same thread that reads them, after every
                // earlier queued task has finished.
                PeerConnectionClient.this.localRender = localRender;
                PeerConnectionClient.this.remoteRender = remoteRender;
                PeerConnectionClient.this.videoCapturer = videoCapturer;
                PeerConnectionClient.this.signalingParameters = signalingParameters;
                createMediaConstraintsInternal();
                createPeerConnectionInternal(renderEGLContext);
            }
        });
    }

    private void createMediaConstraintsInternal() {
        // Constraints are rebuilt for every connection. The connection gets the DTLS-SRTP key
        // agreement option and the audio constraints stay empty. Offers and answers always ask to
        // receive audio, and ask to receive video only in a video call: OfferToReceiveVideo is
        // "false" when videoCallEnabled is false.
        pcConstraints = new MediaConstraints();
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        audioConstraints = new MediaConstraints();
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                String.valueOf(peerConnectionParameters.videoCallEnabled)));
    }

    private void createPeerConnectionInternal(EglBase.Context renderEGLContext) {
        if (factory == null) {
            LogUtil.error(TAG, "Peerconnection factory is not created");
            return;
        }
        // Resets the flags so that a connection rebuilt after an error or after
        // closePeerConnection starts clean.
        isError = false;
        iceConnected = false;
        if (peerConnectionParameters.videoCallEnabled) {
            // The same render EGL context is passed for both the local and the remote side of
            // hardware video coding.
            factory.setVideoHwAccelerationOptions(renderEGLContext, renderEGLContext);
        }
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(signalingParameters.iceServers);
        peerConnection = factory.createPeerConnection(rtcConfig, pcConstraints, pcObserver);

        // One local stream holds the optional video track and the audio track that is always
        // added; the stream is attached to the connection as a whole.
        MediaStream mediaStream = factory.createLocalMediaStream(LOCAL_STREAM_ID);
        if (peerConnectionParameters.videoCallEnabled) {
            mediaStream.addTrack(createVideoTrack());
        }
        audioSource = factory.createAudioSource(audioConstraints);
        mediaStream.addTrack(factory.createAudioTrack(AUDIO_TRACK_ID, audioSource));
        peerConnection.addStream(mediaStream);
        LogUtil.debug(TAG, "Peer connection created.");
    }

    // The video comes from the capturer, if there is one, and from the preview frames handed in.
    private VideoTrack createVideoTrack() {
        // The source is created before capture starts. videoSourceStopped is then cleared, so
        // frames pushed through OnPreviewFrame or OnTextureFrame are accepted from here on. The
        // local renderer, if any, shows the outgoing video.
        videoSource = factory.createVideoSource(videoCapturer);
        if (videoCapturer != null) {
            videoCapturer.startCapture(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight,
                    peerConnectionParameters.videoFps);
        }
        videoSourceStopped = false;
        VideoTrack localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        if (localRender != null) {
            localVideoTrack.addRenderer(new VideoRenderer(localRender));
        }
        return localVideoTrack;
    }

    /**
     * Only records the value on the executor. It takes effect the next time setRemoteDescription
     * runs, not on a description already set.
     */
    public void setVideobandwidth(final int bandwidth) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                videoBandwidth = bandwidth;
            }
        });
    }

    /**
     * Runs on the caller's thread, not the executor. The volatile field is read once into a local,
     * so the null check and the call use the same object. Frames are dropped before the track
     * exists, while the source is stopped, and after close. Each frame is stamped with
     * System.nanoTime at hand-in.
     */
    public void OnPreviewFrame(byte[] data, int width, int height, int rotation) {
        VideoSource source = videoSource;
        if (source != null && !videoSourceStopped) {
            source.getCapturerObserver().onByteBufferFrameCaptured(data, width, height, rotation, System.nanoTime());
        }
    }

    /**
     * Same gate as OnPreviewFrame, for frames that already sit in a GL texture with their
     * transform matrix.
     */
    public void OnTextureFrame(int texture, float[] matrix, int width, int height, int rotation) {
        VideoSource source = videoSource;
        if (source != null && !videoSourceStopped) {
            source.getCapturerObserver().onTextureFrameCaptured(width, height, texture, matrix, rotation,
                    System.nanoTime());
        }
    }

    /**
     * The created offer comes back through localSdpObserver.onCreateSuccess, which sets it locally
     * and then reports it through onLocalDescription.
     */
    public void createOffer() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null && !isError) {
                    LogUtil.debug(TAG, "PC Create OFFER");
                    peerConnection.createOffer(localSdpObserver, sdpMediaConstraints);
                }
            }
        });
    }

    /**
     * The library answers the remote offer, so setRemoteDescription with the peer's offer has to
     * be queued first. The created answer takes the same path as the offer.
     */
    public void createAnswer() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null && !isError) {
                    LogUtil.debug(TAG, "PC create ANSWER");
                    peerConnection.createAnswer(localSdpObserver, sdpMediaConstraints);
                }
            }
        });
    }

    /**
     * Candidates that arrive after an error or before the connection exists are dropped without
     * notice.
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null && !isError) {
                    peerConnection.addIceCandidate(candidate);
                }
            }
        });
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null || isError) {
                    return;
                }
                // When a limit is set, the peer's text is rewritten with a fresh b=AS line for
                // video; the description type is kept.
                String sdpDescription = sdp.description;
                if (videoBandwidth > 0) {
                    sdpDescription = setVideoBandwidth(sdpDescription, videoBandwidth);
                }
                LogUtil.debug(TAG, "Set remote SDP.");
                peerConnection.setRemoteDescription(remoteSdpObserver, new SessionDescription(sdp.type, sdpDescription));
            }
        });
    }

    /**
     * Runs on the calling thread, not the executor. Any running timer is cancelled first, so
     * repeated calls do not stack timers. With enable true, periodMs must be positive, because
     * Timer rejects 0 or less. The first tick fires at once, and each tick only posts getStats to
     * the executor.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
        if (enable) {
            statsTimer = new Timer();
            statsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            getStats();
                        }
                    });
                }
            }, 0, periodMs);
        }
    }

    /**
     * The reports are passed to onPeerConnectionStatsReady from inside the library's completion
     * callback, not reposted to the executor.
     */
    private void getStats() {
        if (peerConnection == null || isError) {
            return;
        }
        boolean success = peerConnection.getStats(new StatsObserver() {
            @Override
            public void onComplete(final StatsReport[] reports) {
                events.onPeerConnectionStatsReady(reports);
            }
        }, null);
        if (!success) {
            LogUtil.error(TAG, "getStats() returns false!");
        }
    }

    /**
     * Only a camera capturer can switch. The request passes no completion handler, so the outcome
     * is not reported.
     */
    public void switchCamera() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!(videoCapturer instanceof CameraVideoCapturer)) {
                    LogUtil.debug(TAG, "Will not switch camera, video capturer is not a camera");
                    return;
                }
                if (!peerConnectionParameters.videoCallEnabled || isError) {
                    LogUtil.error(TAG, "Failed to switch camera. Video: " + peerConnectionParameters.videoCallEnabled
                            + ". Error : " + isError);
                    return;
                }
                ((CameraVideoCapturer) videoCapturer).switchCamera(null);
            }
        });
    }

    /**
     * Undoes stopVideoSource with the same size and rate as the first capture. It does nothing if
     * the source was never created or is already running.
     */
    public void startVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoSource != null && videoSourceStopped) {
                    LogUtil.debug(TAG, "Restart video source.");
                    if (videoCapturer != null) {
                        videoCapturer.startCapture(peerConnectionParameters.videoWidth,
                                peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
                    }
                    videoSourceStopped = false;
                }
            }
        });
    }

    /**
     * The flag is set before capture stops, so frame hand-ins are refused first. The source and
     * track are kept, so startVideoSource can resume them.
     */
    public void stopVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoSource != null && !videoSourceStopped) {
                    LogUtil.debug(TAG, "Stop video source.");
                    videoSourceStopped = true;
                    stopCapture();
                }
            }
        });
    }

    /**
     * Tears down the connection but keeps the factory and the executor, so createPeerConnection
     * can build a new one.
     */
    public void closePeerConnection() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                closeInternal();
                // Once close() is called, no new peer connection is wanted.
                synchronized (PeerConnectionClient.this) {
                    // If close ran on another thread before this task, closed is already true, and
                    // only close's own task reports, with recreate false.
                    if (!closed) {
                        events.onPeerConnectionClosed(true);
                    }
                }
            }
        });
    }

    /**
     * Synchronized with the check in closePeerConnection. The closing task is queued behind any
     * work already posted. shutdown lets queued tasks finish, but every later execute throws
     * RejectedExecutionException, so no method that posts work may be called after close and the
     * client cannot be reused.
     */
    public synchronized void close() {
        closed = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                closeInternal();
                if (factory != null) {
                    factory.dispose();
                    factory = null;
                }
                events.onPeerConnectionClosed(false);
            }
        });
        executor.shutdown();
    }

    private void closeInternal() {
        LogUtil.debug(TAG, "Closing peer connection.");
        // Stats stop first, so no new getStats is posted, and a getStats already queued returns on
        // the null connection. The connection is disposed before the sources it uses, and capture
        // is stopped before the capturer is disposed.
        enableStatsEvents(false, 0);
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        if (videoCapturer != null) {
            stopCapture();
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        localSdp = null;
        // Reports a disconnect with true, meaning closed by this side, and only if ICE had
        // connected.
        if (iceConnected) {
            iceConnected = false;
            events.onIceDisconnected(true);
        }
    }

    /**
     * An interrupt while waiting for the capturer to stop escapes the current task as an unchecked
     * exception.
     */
    private void stopCapture() {
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Logs on the caller's thread, then posts the event so it is raised on the executor. The
     * isError latch lets only the first error per connection reach the events; later errors are
     * only logged.
     */
    private void reportError(final String errorMessage) {
        LogUtil.error(TAG, "Peerconnection error: " + errorMessage);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isError) {
                    events.onPeerConnectionError(errorMessage);
                    isError = true;
                }
            }
        });
    }

    // Limits the video that the peer's description lets this side send to bandwidthKbps (b=AS).
    private static String setVideoBandwidth(String sdpDescription, int bandwidthKbps) {
        StringBuilder newSdp = new StringBuilder();
        boolean videoSection = false;
        for (String line : sdpDescription.split("\r\n")) {
            if (line.startsWith("m=")) {
                videoSection = line.startsWith("m=video");
            } else if (videoSection && line.startsWith("b=AS:")) {
                continue;
            }
            newSdp.append(line).append("\r\n");
            if (videoSection && line.startsWith("c=")) {
                newSdp.append("b=AS:").append(bandwidthKbps).append("\r\n");
            }
        }
        return newSdp.toString();
    }

    // Implementation detail: observe ICE & stream changes and react accordingly.
    private class PCObserver implements PeerConnection.Observer {
        /**
         * Each callback reposts to the executor before raising events, so events keep their order
         * with the client's own work.
         */
        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    events.onIceCandidate(candidate);
                }
            });
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    events.onIceCandidatesRemoved(candidates);
                }
            });
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    LogUtil.debug(TAG, "IceConnectionState: " + newState);
                    // Only CONNECTED, DISCONNECTED and FAILED are acted on; the other states are
                    // only logged. FAILED goes through reportError, which posts one more task, so
                    // the error event comes after this task.
                    if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                        iceConnected = true;
                        events.onIceConnected();
                    } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                        iceConnected = false;
                        events.onIceDisconnected(false);
                    } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                        reportError("ICE connection failed.");
                    }
                }
            });
        }

        @Override
        public void onAddStream(final MediaStream stream) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection == null || isError) {
                        return;
                    }
                    // The remote renderer is attached only when the stream has exactly one video
                    // track.
                    if (stream.videoTracks.size() == 1 && remoteRender != null) {
                        stream.videoTracks.get(0).addRenderer(new VideoRenderer(remoteRender));
                    }
                }
            });
        }
    }

    // Implementation detail: handle offer creation/signaling and answer setting. One observer sets
    // the local description, the other the remote one.
    private class SDPObserver implements SdpObserver {
        private final boolean local;

        SDPObserver(boolean local) {
            this.local = local;
        }

        @Override
        public void onCreateSuccess(final SessionDescription sdp) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection != null && !isError) {
                        localSdp = sdp;
                        LogUtil.debug(TAG, "Set local SDP from " + sdp.type);
                        peerConnection.setLocalDescription(localSdpObserver, sdp);
                    }
                }
            });
        }

        @Override
        public void onSetSuccess() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection == null || isError) {
                        return;
                    }
                    // For the local observer the description has now been both created and set, so
                    // onLocalDescription gets it here.
                    if (local) {
                        events.onLocalDescription(localSdp);
                    } else {
                        LogUtil.debug(TAG, "Remote SDP set succesfully");
                    }
                }
            });
        }

        @Override
        public void onCreateFailure(final String error) {
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(final String error) {
            reportError("setSDP error: " + error);
        }
    }
}

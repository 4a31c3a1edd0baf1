/*
 * Connects a local camera and GL publisher to one remote peer over WebRTC, using a signaling room
 * to swap offer, answer and ICE candidate messages as JSON. Building the client with a publisher
 * turns on texture capture and routes frames, PCM audio and events through the publisher's
 * preview. connectToRoom builds the peer connection and then joins the room. A peer joining
 * triggers an offer, and incoming type-1 messages feed the remote description, candidates and a
 * possibly deferred answer. Local SDP and candidates go back out to peerId. When ICE connects the
 * room is left, and state listener calls are posted to the main looper; release tears everything
 * down once.
 */
package com.taldelor.live.peerconnection;

import android.content.Context;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.peerconnection.signaling.SignalingClient;
import com.taldelor.live.peerconnection.gles.RtcRenderer;
import com.taldelor.live.publisher.GLPublisher;
import com.taldelor.live.publisher.GLVideoView;
import com.taldelor.live.publisher.OnRtcAudioInterface;
import com.taldelor.live.publisher.OnRtcEventInterface;
import com.taldelor.live.publisher.OnRtcVideoInterface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoRendererGui;
import org.webrtc.voiceengine.WebRtcAudioManager;

/**
 * Acts as the signaling client, the peer-connection event sink and the room listener, and also
 * takes the camera, decoded-picture and PCM hooks that the publisher preview and the WebRTC
 * globals call into.
 */
public class GLPeerClient implements AppRTCClient, PeerConnectionClient.PeerConnectionEvents,
     SignalingClient.RoomListener, OnRtcVideoInterface, VideoRendererGui.OnPictureCallback,
        WebRtcAudioManager.AudioTrackInterface, WebRtcAudioManager.RecorderInterface {

    /**
     * Every method here is called through mainHandler, so implementations run on the main thread
     * whatever thread raised the event.
     */
    public interface OnPConnectionStateListener {
        void onSuccessJoinedPConnectionRoom(String roomId);
        void onFailedJoinedPConnectionRoom(String roomId, String reason);
        void onP2PConnected(int delay);
        void onP2PDisconnected();
        void onPConnectionError(String reason);
    }
    /**
     * Only Inited, Stopping and Stopped are assigned here; releaseResources checks the state so
     * teardown runs once.
     */
    private static enum ConnectionState { Stopped, Stopping, Error, Inited };
    /**
     * Static and bound to the main looper, so listener callbacks from signaling or WebRTC threads
     * are handed to the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private GLSurfaceView glSurfaceView;
    private GLPublisher publisher;
    private GLVideoView preview;

    private SignalingClient signalingClient;
    /**
     * Address for every outgoing signaling message; while it is null, local SDP and candidates are
     * not sent at all.
     */
    private String peerId = null;

    private AppRTCClient.SignalingParameters signalingParameters;
    /**
     * Static, so the last OnCameraParams values are shared by every instance; they stay zero until
     * the first call, and OnTextureFrame passes them on as they are.
     */
    private static int cameraWidth = 0;
    private static int cameraHeight = 0;
    private static int cameraRotation = 0;

    /**
     * Top-left corner and scale of the remote picture drawn by RtcRenderer; setRemoteDisplay only
     * overwrites them with positive values.
     */
    private int remoteX = 20;
    private int remoteY = 20;
    private float remoteScale = 0.4f;
    /**
     * True once this side has started an offer, so the next remote SDP is taken as the answer and
     * no local answer is created.
     */
    private boolean offerPending = false;
    /**
     * Set by the first remote candidate; an answer to a received offer waits for it, with
     * answerPending remembering that one is owed.
     */
    private boolean remoteCandidatesReady = false;
    private boolean answerPending = false;
    private boolean isVideoCall = false;
    /**
     * Start of the call-setup timer; onIceConnected reports the time since this moment as the
     * connection delay.
     */
    private long callStartTime = 0;
    private RtcRenderer renderer;
    private AppRTCAudioManager audioManager = null;

    // Peer connection parameters.
    private String videoCodec = "VP8";
    private String audioCodec = "ISAC";
    private int videoBandwidth = 300;
    /**
     * Boxed flag that is set true only when a publisher is given; the posted runnable in
     * onUserJoinRoomNotify unboxes it to decide whether to offer.
     */
    private Boolean offerOnJoin = false;


    private PeerConnectionClient peerConnectionClient;
    private PeerConnectionClient.PeerConnectionParameters connectionParameters;
    private ConnectionState state;

    private OnRtcEventInterface eventInterface;
    private OnRtcAudioInterface audioInterface;
    private OnPConnectionStateListener listener;

    private Context appContext;

    // Local stream
    private org.webrtc.VideoRenderer.Callbacks localCallbacks = null;
    // remote stream
    private org.webrtc.VideoRenderer.Callbacks remoteCallbacks = null;

    /**
     * Chosen by setupMediaCallbacks; it picks texture capture in Camera1Enumerator and decides
     * whether onRemoteRendererInit builds an RtcRenderer.
     */
    private boolean captureToTexture = false;
    /**
     * Without a publisher the client stays in plain mode: no media hooks, no offer on join, and no
     * preview interfaces.
     */
    public GLPeerClient(Context context, GLPublisher glPublisher, boolean videoCall) {
        appContext = context;
        publisher = glPublisher;
        isVideoCall = videoCall;
        // The frame, recorder and audio-track hooks are static globals, so they are cleared first
        // to drop any left by an earlier instance before this one may set its own.
        VideoRendererGui.setOnFrameCallback(null);
        WebRtcAudioManager.setRecorderCallback(null);
        WebRtcAudioManager.setAudioTrackCallback(null);

        // Builds the ICE server list with the initiator flag set to true.
        createSignalingParameters(true);
        state = ConnectionState.Inited;
        if (publisher != null)
        {
            offerOnJoin = true;
            setupMediaCallbacks(true);
            preview = publisher.getPreview();
            setAudioInterface(preview);
            setEventInterface(preview);
            preview.setEnableWebrtc(true);
            preview.setRtcVideoInterface(this);
        }
    }

    /**
     * Joins only when no client exists, so a second call while in a room is ignored, even for a
     * different room id.
     */
    private void joinSignalingRoom(String roomId, String fromId) {
        if (signalingClient == null) {
            signalingClient = new SignalingClient("http://p2p.signaling.example:28800");
            signalingClient.setListener(this);
            signalingClient.join(roomId, fromId);
        }
    }

    private  void leaveSignalingRoom() {
        if (signalingClient != null) {
            LogUtil.info(TAG, "disconnectFromRoom");
            // The listener is removed before leaving so that no room callbacks reach this object
            // after the client is dropped.
            signalingClient.setListener(null);
            signalingClient.leave();
            signalingClient = null;
        }
    }

    @Override
    public void connectToRoom(String roomId, String userId) {
        // The peer connection must exist before joining, because a peer-join notification goes
        // straight to createOffer on it.
        createPeerConnection();
        LogUtil.info(TAG, "join Room, roomId: " + roomId + ", userId: " + userId);
        joinSignalingRoom(roomId, userId);
    }

    @Override
    public void sendOfferSdp(SessionDescription sdp) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "offer");
            json.put("sdp", sdp.description);
            LogUtil.info(TAG, "sending offer sdp: " + json);
            sendSignalingMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "answer");
            json.put("sdp", sdp.description);
            LogUtil.info(TAG, "sending answer sdp: " + json);
            sendSignalingMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {

    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", "candidate");
                json.put("sdpMid", candidate.sdpMid);
                json.put("sdpMLineIndex", candidate.sdpMLineIndex);
                json.put("candidate", candidate.sdp);
                LogUtil.info(TAG, "sending candidate: " + json);
                sendSignalingMessage(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void disconnect() {
        closePeerConnection();
        leaveSignalingRoom();
        if (eventInterface != null) {
            eventInterface.OnRtcEvent(OnRtcEventInterface.RTC_EVENT_PEER_DISCONNECTED, 0);
        }
        peerId = null;
    }

    public void setPeerId(String id) {
        peerId = id;
    }
    public String getPeerId() {
        return peerId;
    }
    /**
     * Zero or negative arguments keep the old value; for example setRemoteDisplay(0, 50, 0.5f)
     * leaves remoteX at 20 and sets remoteY to 50 and remoteScale to 0.5.
     */
    public void setRemoteDisplay(int x, int y, float scale) {
        remoteX = (x > 0) ? x : remoteX;
        remoteY = (y > 0) ? y : remoteY;
        remoteScale = (scale > 0) ? scale : remoteScale;
    }
    /**
     * Always sends as type 1, the only type onReceiveMsg parses; once the room has been left (for
     * example after ICE connects) messages are silently dropped.
     */
    private void sendSignalingMessage(String message) {
        if (signalingClient != null) {
            signalingClient.sendMessage(message, 1, peerId);
        }
    }
    @Override
    public void OnPreviewFrame(byte[] bytes, int width, int height, int rotation) {
        peerConnectionClient.OnPreviewFrame(bytes, width, height, rotation);
    }

    @Override
    public void OnTextureFrame(int texture, float[] matrix) {
        // Texture frames carry no size, so the width, height and rotation saved by the last
        // OnCameraParams go with them.
        peerConnectionClient.OnTextureFrame(texture, matrix, cameraWidth, cameraHeight, cameraRotation);
    }
    @Override
    public void OnCameraParams(int width, int height, int rotation) {
        cameraWidth = width;
        cameraHeight = height;
        cameraRotation = rotation;
    }
     @Override
     public void onRemoteRendererInit() {
          if (captureToTexture) {
              renderer = new RtcRenderer(appContext, false);
              renderer.init();
          }
     }
    @Override
    public void OnRemoteRendererDraw(int viewWidth, int viewHeight, float scaleX, float scaleY) {
          if (renderer != null) {
              renderer.setDisplay(remoteX, remoteY, viewWidth, viewHeight, remoteScale, scaleX, scaleY);
              renderer.draw();
          }
    }

    @Override
    public void OnPictureDecoded(VideoRenderer.I420Frame frame) {
         if (renderer != null) {
             renderer.updatePicture(frame);
         }
    }
    @Override
    public int getPCM(ByteBuffer byteBuffer, int bufferSize) {
        return (audioInterface != null) ? audioInterface.onGetLocalPCM(byteBuffer, bufferSize) : 0;
    }
    @Override
    public void onPCM(ByteBuffer byteBuffer, int bufferSize) {
        if (audioInterface != null) {
            audioInterface.onPeerPCM(byteBuffer, bufferSize);
        }
    }
    @Override
    public void onJoinRoom(SignalingClient client, String roomId) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccessJoinedPConnectionRoom(roomId);
                }
            });
        }
    }

    @Override
    public void onFailedToJoinRoom(SignalingClient client, String roomId, String errMsg) {
        // Leaving nulls signalingClient, so a later joinSignalingRoom can build a fresh client
        // instead of being ignored.
        leaveSignalingRoom();
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailedJoinedPConnectionRoom(roomId, errMsg);
                }
            });
        }
    }

    @Override
    public void onUserJoinRoomNotify(SignalingClient client, String roomId, String userId) {
        LogUtil.info(TAG, "onUserJoinRoomNotify: " + userId);
        // The first user to join becomes the peer unless setPeerId already chose one; later
        // joiners do not replace it.
        if (TextUtils.isEmpty(peerId)) {
            peerId = userId;
        }
        // Cleared before the posted offer runs, so an SDP that arrives first is treated as an
        // offer to answer.
        offerPending = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (offerOnJoin) {
                    createOffer();
                }
            }
        });
    }

    @Override
    public void onUserLeaveRoomNotify(SignalingClient client, String roomId, String userId) {
        LogUtil.info(TAG, "peer leave Room Notify, id: " + userId);
    }

    @Override
    public void onReceiveMsg(SignalingClient client, String message, int type, String from) {
        LogUtil.info(TAG, "onMessage(): " + message);
        // Type 1 carries JSON signaling; on a parse error the message is logged and dropped.
        if (type == 1) {
            // Parse messages coming from the signaling room.
            JSONObject json;
            try {
                json = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.error(TAG, "JSONException: " + e.getMessage());
                return;
            }

            // Check if this is a ICE candidate message.
            String messageType = json.optString("type");
            if ("candidate".equals(messageType)) {
                String sdpMid = json.optString("sdpMid");
                IceCandidate candidate = new IceCandidate(
                        !TextUtils.isEmpty(sdpMid) ? sdpMid : "video", json.optInt("sdpMLineIndex"), json.optString("candidate"));
                LogUtil.info(TAG, "addRemoteIceCandidate(): " + candidate);
                if (peerConnectionClient != null) {
                    peerConnectionClient.addRemoteIceCandidate(candidate);
                    // Marks candidates as flowing, which lets an answer be created at once from
                    // now on.
                    remoteCandidatesReady = true;

                    // Create the answer that was deferred until a remote candidate arrived.
                    if (answerPending) {
                        peerConnectionClient.createAnswer();
                        answerPending = false;
                    }
                }
            } else if ("offer".equals(messageType) || "answer".equals(messageType)) {
                String remoteSdp = json.optString("sdp");
                LogUtil.info(TAG, "Received remote sdp: desc " + remoteSdp);
                // Offer and answer share this path; the type string alone picks the
                // SessionDescription type.
                SessionDescription sdp = new SessionDescription(
                        "offer".equals(messageType) ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER,
                        remoteSdp);
                peerConnectionClient.setRemoteDescription(sdp);
                // for received offer sdp
                if (offerPending == false) {
                    if (remoteCandidatesReady == true) {
                        LogUtil.info(TAG, "before createAnswer() (in sdp)");
                        peerConnectionClient.createAnswer();
                    } else {
                        answerPending = true;
                        LogUtil.info(TAG, "waiting remote candidate ready to create answer");
                    }
                }
                // The timer restarts on every remote SDP, so the delay reported by onIceConnected
                // counts from the last one.
                callStartTime = System.currentTimeMillis();

            }
        } else {
            LogUtil.warn(TAG, "Unsupported type %d" + type);
        }
    }

    /**
     * Front cameras are tried first, then the others; a device whose capturer comes back null is
     * skipped, and null is returned when none opens. With devices [back, front] the front one is
     * used.
     */
    private org.webrtc.VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Logging.d(TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        Logging.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }
  private org.webrtc.VideoCapturer createVideoCapturer() {
      Logging.d(TAG, "Creating capturer using camera1 API.");
      // Camera1 capture, with texture output set by captureToTexture.
      org.webrtc.VideoCapturer videoCapturer = createCameraCapturer(new Camera1Enumerator(false, captureToTexture));

      if (videoCapturer == null) {
          Logging.d(TAG, "Failed to open camera");
          return null;
      }

    return videoCapturer;
  }

    /**
     * Only the connection is closed; the client object is kept and peerConnectionClient is not
     * cleared.
     */
    private void closePeerConnection() {
        if (peerConnectionClient != null) {
            peerConnectionClient.closePeerConnection();
        }
    }

    /**
     * Unlike disconnect, this drops the client, stops audio and disposes the GL renderer; the
     * event interface is notified on every call, even when the teardown was already done.
     */
    public void release() {
        LogUtil.debug(TAG, "release()");
        releaseResources();
        if (eventInterface != null) {
            eventInterface.OnRtcEvent(OnRtcEventInterface.RTC_EVENT_PEER_DISCONNECTED, 0);
        }
    }

    /**
     * With a publisher the remote video is drawn by RtcRenderer, so only the overlay values are
     * stored; otherwise VideoRendererGui is moved in percent units, for example scale 0.3 gives a
     * 30 by 30 box at (ox, oy).
     */
    public void switchRemoteScale(int ox, int oy, float scale) {
        if (publisher != null) {
            setRemoteDisplay(ox, oy, scale);
        } else {
            int sx = (int) (100 * scale);
            int sy = (int) (100 * scale);
            VideoRendererGui.update(remoteCallbacks, ox, oy, sx, sy, RendererCommon.ScalingType.SCALE_ASPECT_FILL, false);
        }
    }

    /**
     * Uses the same percent conversion as the remote view; localCallbacks is null unless setView
     * was called with remoteEnable.
     */
    public void switchLocalScale(int ox, int oy, float scale) {
        int sx = (int) (100 * scale);
        int sy = (int) (100 * scale);
        VideoRendererGui.update(localCallbacks, ox, oy, sx, sy, RendererCommon.ScalingType.SCALE_ASPECT_FILL, false);
    }

    public void switchCamera() {
        if (peerConnectionClient != null) {
            peerConnectionClient.switchCamera();
        }
    }


    private void onAudioDevicesChanged(
            final AppRTCAudioManager.AudioDevice selectedDevice,
            final Set<AppRTCAudioManager.AudioDevice> availableDevices) {
        Log.d(TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", "
                + "selected: " + selectedDevice);
    }

    /**
     * The renderer callbacks are read when the peer connection is created, so this should run
     * before connectToRoom for them to be non-null.
     */
    public void setView(GLSurfaceView surfaceView, boolean remoteEnable) {
        glSurfaceView= surfaceView;

        VideoRendererGui.setView(glSurfaceView, new Runnable() {
            @Override
            public void run() {
                LogUtil.info(TAG, "egl context ready!");
            }
        });

        // The remote stream fills the whole view (0, 0, 100, 100 percent) and is cropped to fill.
        remoteCallbacks = VideoRendererGui.create(
                0, 0, 100, 100, RendererCommon.ScalingType.SCALE_ASPECT_FILL, false);
        if (remoteEnable) {
            localCallbacks = VideoRendererGui.create(
                    0, 0, 100, 100, RendererCommon.ScalingType.SCALE_ASPECT_FILL, false);
            // Local picture-in-picture at 70 percent across and 65 percent down, 28 percent in
            // size, fitted without cropping.
            VideoRendererGui.update(localCallbacks,
                    70, 65, 28, 28,
                    RendererCommon.ScalingType.SCALE_ASPECT_FIT, false);
        }

        // Create and start the audio manager.
        audioManager = AppRTCAudioManager.create(appContext);
        Log.d(TAG, "Starting the audio manager...");
        audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(
                    AppRTCAudioManager.AudioDevice audioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
                onAudioDevicesChanged(audioDevice, availableAudioDevices);
            }
        });
    }

    private void setAudioInterface(OnRtcAudioInterface itf) {
        audioInterface = itf;
    }
    private void setEventInterface(OnRtcEventInterface itf) {
        eventInterface = itf;
    }
    // Implementation detail: observe ICE & stream changes and react accordingly.
    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        LogUtil.info(TAG, String.format("onLocalDescription() sdp: type %s, desc %s", sdp.type, sdp.description));
        if (peerId != null) {
            if (sdp.type == SessionDescription.Type.OFFER) {
                sendOfferSdp(sdp);
            } else {
                sendAnswerSdp(sdp);
            }
        }
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        LogUtil.info(TAG, "Sending IceCandidate ...");
        if (peerId != null) {
            sendLocalIceCandidate(candidate);
        }
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        LogUtil.info(TAG, "Sending Local Ice Candidate Removals ...");
        if (peerId != null) {
            // This leads to sendLocalIceCandidateRemovals, which sends nothing.
            sendLocalIceCandidateRemovals(candidates);
        }
    }

    @Override
    public void onIceConnected() {
        // leave signaling room when p2p connected
        leaveSignalingRoom();
        // Milliseconds since the last offer or remote SDP; it is cast to int for the listener.
        final long delta = System.currentTimeMillis() - callStartTime;
        LogUtil.info(TAG, "ICE connected, delay= " + delta + " msec");
        // Starts stats reports every 1000 ms; they arrive in onPeerConnectionStatsReady.
        peerConnectionClient.enableStatsEvents(true, 1000);
        if (eventInterface != null) {
            eventInterface.OnRtcEvent(OnRtcEventInterface.RTC_EVENT_PEER_CONNECTED, 0);
        }
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onP2PConnected((int)delta);
                }
            });
        }
    }

    @Override
    public void onIceDisconnected(boolean isActiveDislink) {
        LogUtil.info(TAG, "onIceDisconnected()");
        // The listener is told only when the flag is true; otherwise the drop is just logged.
        if (listener != null && isActiveDislink) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onP2PDisconnected();
                }
            });
        }
    }

    @Override
    public void onPeerConnectionClosed(boolean recreate) {
        LogUtil.info(TAG, "onPeerConnectionClosed()");
        // When recreate is set, a new capturer is opened and the connection is rebuilt with the
        // same callbacks, signaling parameters and the 300 bandwidth value.
        if (recreate) {
            org.webrtc.VideoCapturer videoCapturer = createVideoCapturer();
            peerConnectionClient.createPeerConnection(VideoRendererGui.getEglBaseContext(), localCallbacks,
                    remoteCallbacks, videoCapturer,  signalingParameters);
            peerConnectionClient.setVideobandwidth(videoBandwidth);
        }
    }

    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports) {
        for (int i = 0; i < reports.length; i++) {
            LogUtil.debug(TAG, "ICE reports[" + i + "]: " +
                    reports[i].toString());
        }
    }

    @Override
    public void onPeerConnectionError(final String description) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPConnectionError(description);
                }
            });
        }
    }

    private void createOffer() {
        // The timer starts before the offer, and offerPending is set right after, so the remote
        // SDP that follows is not answered.
        callStartTime = System.currentTimeMillis();

        peerConnectionClient.createOffer();
        offerPending = true;
    }

    public void startLocalVideo() {
        if (peerConnectionClient != null) {
            peerConnectionClient.startVideoSource();
        }
    }

    /**
     * In texture mode the frame and recorder hooks point here; the playout hook is chosen once
     * from the headset state at this moment and is not updated when it changes.
     */
    private void setupMediaCallbacks(boolean enableTexture) {
        captureToTexture = enableTexture;
        if (captureToTexture == true) {
            AudioManager audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
                 if (audioManager.isWiredHeadsetOn()) {
                 WebRtcAudioManager.setAudioTrackCallback(this);
                  LogUtil.info(TAG, "wired headset is ON, setAudioTrackCallback");
             } else {
                 WebRtcAudioManager.setAudioTrackCallback(null);
                 LogUtil.info(TAG, "wired headset is OFF");
             }
            VideoRendererGui.setOnFrameCallback(this);
            WebRtcAudioManager.setRecorderCallback(this);
        } else {
            VideoRendererGui.setOnFrameCallback(null);
            WebRtcAudioManager.setRecorderCallback(null);
            WebRtcAudioManager.setAudioTrackCallback(null);
        }
    }

    public void stopLocalVideo() {
        if (peerConnectionClient != null) {
            peerConnectionClient.stopVideoSource();
        }
    }

    public void setListener(OnPConnectionStateListener l) {
        listener = l;
    }
    /**
     * One STUN and one TURN server on the same host and port; the initiator flag goes into the
     * parameters and room fields stay empty.
     */
    private void createSignalingParameters(boolean initiator) {
        List<org.webrtc.PeerConnection.IceServer> iceServers = new ArrayList<>();
        org.webrtc.PeerConnection.IceServer stunServer = new org.webrtc.PeerConnection.IceServer("stun:stun.relay.example:3478");
        org.webrtc.PeerConnection.IceServer turnServer = new org.webrtc.PeerConnection.IceServer("turn:stun.relay.example:3478", "TURN_USERNAME", "TURN_PASSWORD");
        iceServers.add(stunServer);
        iceServers.add(turnServer);

        signalingParameters = new SignalingParameters(
                iceServers, initiator, "123456",
                "", "", null, null);
    }

    private void releaseResources() {
        // The state guard makes this idempotent: a second call finds Stopped and skips all
        // teardown.
        if (ConnectionState.Stopped != state) {
            state = ConnectionState.Stopping;
            leaveSignalingRoom();
            if (peerConnectionClient != null) {
                peerConnectionClient.close();
                peerConnectionClient = null;
            }
            if (audioManager != null) {
                audioManager.stop();
                audioManager = null;
            }
            // Disposes the shared GL renderer last, after the connection that draws into it is
            // closed.
            VideoRendererGui.dispose();
            state = ConnectionState.Stopped;
        }
    }

    /**
     * Built only once; later calls keep the existing client even after closePeerConnection, and
     * rebuilding then goes through onPeerConnectionClosed.
     */
    private void createPeerConnection() {
        if (peerConnectionClient == null) {
            connectionParameters = new PeerConnectionClient.PeerConnectionParameters(isVideoCall,
                    false,
                    false,
                    640,
                    480,
                    15,
                    100,
                    videoCodec,
                    false,
                    false,
                    32,
                    audioCodec,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false);


            peerConnectionClient = PeerConnectionClient.getInstance();
            // The factory must exist before createPeerConnection, and it gets this object as the
            // event sink for every callback above.
            peerConnectionClient.createPeerConnectionFactory(
                    appContext, connectionParameters, this);

            org.webrtc.VideoCapturer videoCapturer = createVideoCapturer();
            peerConnectionClient.createPeerConnection(VideoRendererGui.getEglBaseContext(), localCallbacks,
                    remoteCallbacks, videoCapturer,  signalingParameters);
            // Applies the 300 bandwidth value right after creation, as the recreate path in
            // onPeerConnectionClosed also does.
            peerConnectionClient.setVideobandwidth(videoBandwidth);

            LogUtil.info(TAG, "peer connection created");
        }
    }

    private final static String TAG = "GLPeerClient";
}

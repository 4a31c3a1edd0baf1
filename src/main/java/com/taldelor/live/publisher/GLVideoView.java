/*
 * Shows the camera preview on a GLSurfaceView and, during a call, feeds it to the call's video and
 * audio interfaces. onSurfaceCreated builds the shader program and an external OES texture, wraps
 * it in a SurfaceTexture and opens the camera into it. Each new camera frame calls requestRender,
 * and onDrawFrame latches the frame, draws it through the matrix from updateScale, then hands the
 * texture and draw sizes to the OnRtcVideoInterface, as onPreviewFrame does with byte frames.
 * rtcConnected, set by OnRtcEvent, gates every per-frame hand-off, while setEnableWebrtc owns the
 * AudioRecord that onGetLocalPCM reads.
 */
package com.taldelor.live.publisher;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.SurfaceHolder;

import com.taldelor.live.core.utils.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 摄像头预览：摄像头画面经 SurfaceTexture 以 OES 纹理画在本 GLSurfaceView 上。
 * 点对点通话时(setEnableWebrtc)，纹理帧、预览帧和摄像头参数交给 OnRtcVideoInterface，
 * 麦克风的 PCM 交给通话，对方的 PCM 保留在本地。
 */
public class GLVideoView extends GLSurfaceView implements GLSurfaceView.Renderer,
        SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback,
        OnRtcAudioInterface, OnRtcEventInterface {

    private static final String TAG = "GLVideoView";

    /**
     * Microphone capture rate in Hz, recorded mono at 16 bits, so one second is 48000 * 2 = 96000
     * bytes.
     */
    private static final int SAMPLE_RATE = 48000;

    /**
     * Vertex stage: each quad corner goes through uMvpMatrix, and its texture coordinate through
     * the SurfaceTexture's uTexMatrix, of which only xy is kept.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvpMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMvpMatrix * aPosition;\n" +
            "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n" +
            "}\n";

    /**
     * Fragment stage samples the camera texture; samplerExternalOES needs the extension line to
     * come first in the source.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "}\n";

    /**
     * Full-view quad in clip space, two floats per corner, ordered bottom-left, bottom-right,
     * top-left, top-right so a four-vertex triangle strip covers it.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * Direct buffers in native byte order, built once, because glVertexAttribPointer reads them
     * outside the Java heap.
     */
    private final FloatBuffer vertexBuffer = toBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer = toBuffer(TEX_COORDS);
    private final float[] texMatrix = new float[16];
    /**
     * Written only by updateScale; identity until both the view and preview sizes are known.
     */
    private final float[] mvpMatrix = new float[16];

    private int program;
    /**
     * Created on the GL thread in onSurfaceCreated; surfaceTexture stays null until then, which
     * onDrawFrame checks.
     */
    private int textureId;
    private SurfaceTexture surfaceTexture;

    private Camera camera;
    private boolean frontCamera;
    /**
     * Preview size as the camera reports it, in sensor orientation; cameraRotation is the sensor's
     * orientation in degrees.
     */
    private int previewWidth;
    private int previewHeight;
    private int cameraRotation;
    private int viewWidth;
    private int viewHeight;
    /**
     * Last factors from updateScale, also handed to OnRemoteRendererDraw; they start at 1.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;

    /**
     * Volatile so values set from other threads are seen by onDrawFrame on the GL thread and by
     * onPreviewFrame.
     */
    private volatile boolean enableWebrtc;
    private volatile OnRtcVideoInterface rtcVideoInterface;
    /**
     * False makes the next onDrawFrame run onRemoteRendererInit and resend camera params; cleared
     * by setEnableWebrtc, setRtcVideoInterface and onSurfaceCreated.
     */
    private boolean rtcRendererInited;
    // Frames and remote draws go to the call only while the peer is connected.
    private volatile boolean rtcConnected;

    private AudioRecord audioRecord;
    /**
     * Grown, never shrunk, to the largest peer packet; peerPCMLength counts its valid bytes and
     * drops to 0 on disconnect.
     */
    private byte[] peerPCM;
    private int peerPCMLength;

    public GLVideoView(Context context) {
        super(context);
        // The client version must be set before setRenderer, and the shaders use the GLES 2.0 API.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Draws only on requestRender, which onFrameAvailable issues once per camera frame, so the
        // draw rate follows the camera.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * While enabled, frames go to the OnRtcVideoInterface (from the peer's connected event to its
     * disconnected one) and the microphone is recorded for the call.
     */
    public void setEnableWebrtc(boolean enable) {
        enableWebrtc = enable;
        rtcRendererInited = false;
        if (enable && audioRecord == null) {
            // The buffer is the device minimum for 48 kHz mono 16-bit, raised to at least 4096
            // bytes.
            int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 4096));
            // Recording starts now so onGetLocalPCM can read at once; enabling twice keeps the
            // first recorder, and disabling with none does nothing.
            audioRecord.startRecording();
        } else if (!enable && audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void setRtcVideoInterface(OnRtcVideoInterface itf) {
        rtcVideoInterface = itf;
        rtcRendererInited = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = createProgram();
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // A new SurfaceTexture for each created surface, since the texture belongs to the new GL
        // context.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        rtcRendererInited = false;
        // Opened only after surfaceTexture exists, as the camera previews into it.
        openCamera();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;
        updateScale();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (surfaceTexture == null) {
            return;
        }
        // Latches the newest camera frame into textureId, which needs the GL context current, so
        // it runs here on the GL thread; the transform read next belongs to that frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);

        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvpMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);

        // Local copy so a concurrent setRtcVideoInterface cannot swap it between the null check
        // and the calls.
        OnRtcVideoInterface itf = rtcVideoInterface;
        if (enableWebrtc && itf != null) {
            // 远端画面的渲染器要在 GL 线程上初始化
            if (!rtcRendererInited) {
                itf.onRemoteRendererInit();
                itf.OnCameraParams(previewWidth, previewHeight, cameraRotation);
                rtcRendererInited = true;
            }
            if (rtcConnected) {
                // Sent after the local draw, with the matrix of the same frame.
                itf.OnTextureFrame(textureId, texMatrix);
                itf.OnRemoteRendererDraw(viewWidth, viewHeight, scaleX, scaleY);
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        requestRender();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        OnRtcVideoInterface itf = rtcVideoInterface;
        if (enableWebrtc && rtcConnected && itf != null) {
            itf.OnPreviewFrame(data, previewWidth, previewHeight, cameraRotation);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is stopped before GLSurfaceView tears down its surface, so no preview keeps
        // writing into the texture.
        closeCamera();
        super.surfaceDestroyed(holder);
    }

    /**
     * Opens the front camera if there is one, else the first, and previews into the texture.
     */
    private void openCamera() {
        closeCamera();
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stays 0 when no camera faces front; with no camera at all Camera.open throws and the
        // catch below handles it.
        int cameraId = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            // Read again because, when no front camera is found, info holds the last camera
            // scanned rather than camera 0.
            Camera.getCameraInfo(cameraId, info);
            camera = Camera.open(cameraId);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            frontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            cameraRotation = info.orientation;
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtil.error(TAG, "open camera failed: " + e.getMessage());
            closeCamera();
        }
        // Runs even after a failure, using whatever the preview fields hold.
        updateScale();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Turns the camera image upright (mirrored for the front camera) and scales it to fill the
     * view, cropping what falls outside; scaleX and scaleY are the factors used.
     */
    private void updateScale() {
        // Reset on each call; if any size is zero the image is stretched to the view, and scaleX
        // and scaleY keep their last values.
        Matrix.setIdentityM(mvpMatrix, 0);
        if (viewWidth == 0 || viewHeight == 0 || previewWidth == 0 || previewHeight == 0) {
            return;
        }
        boolean rotated = cameraRotation % 180 != 0;
        float frameWidth = rotated ? previewHeight : previewWidth;
        float frameHeight = rotated ? previewWidth : previewHeight;
        // max makes the frame cover the view, cropping the overflow: a 640x480 preview at 90
        // degrees is a 480x640 frame, and in a 1080x1920 view ratio = max(2.25, 3) = 3, so scaleX
        // = 480*3/1080 ≈ 1.33 and scaleY = 1, cropping a quarter of the width.
        float ratio = Math.max(viewWidth / frameWidth, viewHeight / frameHeight);
        scaleX = frameWidth * ratio / viewWidth;
        scaleY = frameHeight * ratio / viewHeight;
        Matrix.scaleM(mvpMatrix, 0, scaleX, scaleY, 1f);
        // Matrix calls post-multiply, so vertices are mirrored first, then rotated, then scaled in
        // screen axes; the front camera turns by cameraRotation - 360, the same angle as
        // cameraRotation, the back camera by -cameraRotation.
        Matrix.rotateM(mvpMatrix, 0, frontCamera ? cameraRotation - 360 : -cameraRotation, 0f, 0f, 1f);
        if (frontCamera) {
            Matrix.scaleM(mvpMatrix, 0, -1f, 1f, 1f);
        }
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Keeps a copy of the peer's PCM until the next one or the end of the call.
     */
    @Override
    public synchronized void onPeerPCM(ByteBuffer data, int len) {
        if (peerPCM == null || peerPCM.length < len) {
            peerPCM = new byte[len];
        }
        // Copied from index 0 of a duplicate, so the caller's position and limit stay as they
        // were; len must not exceed data's limit or get throws BufferUnderflowException.
        ByteBuffer src = data.duplicate();
        src.rewind();
        src.get(peerPCM, 0, len);
        peerPCMLength = len;
    }

    /**
     * Fills data with up to size bytes from the microphone; returns the bytes written.
     */
    @Override
    public int onGetLocalPCM(ByteBuffer data, int size) {
        // Negative read results are error codes and become 0 bytes; with no recorder nothing is
        // written.
        AudioRecord record = audioRecord;
        return record != null ? Math.max(record.read(data, size), 0) : 0;
    }

    @Override
    public synchronized void OnRtcEvent(int event, int reason) {
        LogUtil.info(TAG, "rtc event " + event + ", reason " + reason);
        if (event == RTC_EVENT_PEER_CONNECTED) {
            rtcConnected = true;
        } else if (event == RTC_EVENT_PEER_DISCONNECTED) {
            rtcConnected = false;
            peerPCMLength = 0;
        }
    }
}

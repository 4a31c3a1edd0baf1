/*
 * Keeps the latest peer frame as three tightly packed planes and uploads them to three luminance
 * textures only when a new frame has arrived. It then draws them as one quad whose fragment shader
 * turns Y, U and V into RGB. updatePicture and draw share the planes and the size under the
 * object's monitor, so a frame is never uploaded half copied. init must run once on the GL thread
 * before draw, and draw shows nothing until init, a positive view size from setDisplay and a first
 * frame have all happened.
 */
package com.taldelor.live.peerconnection.gles;

import android.content.Context;
import android.opengl.GLES20;

import org.webrtc.VideoRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the peer's I420 picture with GLES20 over the preview, in the part of the view that setDisplay
 * gives. init and draw run on the view's GL thread; updatePicture may come from any thread.
 */
public class RtcRenderer {
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTexCoord = aTexCoord;\n" +
            "}\n";

    /**
     * Chroma samples are centred on 0.5, so 0.5 is subtracted before the weighted sums give red,
     * green and blue.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D yTex;\n" +
            "uniform sampler2D uTex;\n" +
            "uniform sampler2D vTex;\n" +
            "void main() {\n" +
            "    float y = texture2D(yTex, vTexCoord).r;\n" +
            "    float u = texture2D(uTex, vTexCoord).r - 0.5;\n" +
            "    float v = texture2D(vTex, vTexCoord).r - 0.5;\n" +
            "    gl_FragColor = vec4(y + 1.403 * v, y - 0.344 * u - 0.714 * v, y + 1.77 * u, 1.0);\n" +
            "}\n";

    private final boolean mirror;
    /**
     * One texture and one packed copy per plane: index 0 for Y, 1 for U, 2 for V.
     */
    private final int[] textures = new int[3];
    private final ByteBuffer[] planes = new ByteBuffer[3];
    private int program = 0;
    private int pictureWidth = 0;
    private int pictureHeight = 0;
    /**
     * Set by updatePicture and cleared by draw after the upload, so an unchanged frame is not
     * uploaded again.
     */
    private boolean pictureUpdated = false;

    // Where the picture goes: x, y in percent of the view, its size a fraction (scale) of the view's,
    // and drawn with the preview's own picture scale.
    private int x = 0;
    private int y = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float scale = 1.0f;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    public RtcRenderer(Context context, boolean mirror) {
        this.mirror = mirror;
    }

    public void init() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);

        GLES20.glGenTextures(3, textures, 0);
        // Linear filtering smooths the scaled picture, and clamping keeps edge samples from
        // wrapping to the opposite side.
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    public void setDisplay(int x, int y, int viewWidth, int viewHeight, float scale, float scaleX, float scaleY) {
        this.x = x;
        this.y = y;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.scale = scale;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    // Copies the planes: the frame is only lent for the call.
    public synchronized void updatePicture(VideoRenderer.I420Frame frame) {
        // Chroma planes are half size, rounded up: a 641 by 361 frame gives 321 by 181 for U and
        // V. Each row is copied without its stride padding; with stride 704 and width 640, row r
        // takes bytes 704r to 704r+640. The buffer grows only when it is too small, and duplicate
        // leaves the frame's own position and limit untouched.
        for (int i = 0; i < 3; i++) {
            int width = (i == 0) ? frame.width : (frame.width + 1) / 2;
            int height = (i == 0) ? frame.height : (frame.height + 1) / 2;
            if (planes[i] == null || planes[i].capacity() < width * height) {
                planes[i] = ByteBuffer.allocateDirect(width * height);
            }
            planes[i].clear();
            ByteBuffer source = frame.yuvPlanes[i].duplicate();
            for (int row = 0; row < height; row++) {
                source.limit(row * frame.yuvStrides[i] + width).position(row * frame.yuvStrides[i]);
                planes[i].put(source);
            }
            planes[i].flip();
        }
        pictureWidth = frame.width;
        pictureHeight = frame.height;
        pictureUpdated = true;
    }

    public void draw() {
        if (program == 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        GLES20.glUseProgram(program);
        synchronized (this) {
            if (pictureWidth == 0) {
                return;
            }
            if (pictureUpdated) {
                // Rows are packed and chroma widths can be odd, so an alignment of 1 makes GL read
                // the rows as laid out.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                for (int i = 0; i < 3; i++) {
                    int width = (i == 0) ? pictureWidth : (pictureWidth + 1) / 2;
                    int height = (i == 0) ? pictureHeight : (pictureHeight + 1) / 2;
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                            GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, planes[i]);
                }
                pictureUpdated = false;
            }
        }
        // Example: a 1080 by 1920 view with scale 0.25, x 70 and y 5 gives a 270 by 480 box at
        // left 756 and top 96. GL counts y from the bottom, so the viewport starts at 1920 - 96 -
        // 480 = 1344.
        int width = (int) (viewWidth * scale);
        int height = (int) (viewHeight * scale);
        int left = viewWidth * x / 100;
        int top = viewHeight * y / 100;
        GLES20.glViewport(left, viewHeight - top - height, width, height);

        String[] samplers = {"yTex", "uTex", "vTex"};
        // Each sampler is pointed at the texture unit of its plane.
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, samplers[i]), i);
        }
        // The strip runs bottom-left, bottom-right, top-left, top-right. t is 1 at the bottom
        // because plane row 0 is the top of the picture. mirror swaps the left and right of the
        // texture.
        float[] positions = {-scaleX, -scaleY, scaleX, -scaleY, -scaleX, scaleY, scaleX, scaleY};
        float texLeft = mirror ? 1.0f : 0.0f;
        float texRight = mirror ? 0.0f : 1.0f;
        float[] texCoords = {texLeft, 1.0f, texRight, 1.0f, texLeft, 0.0f, texRight, 0.0f};
        int positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, floatBuffer(positions));
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, floatBuffer(texCoords));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        // The rest of the frame is the preview's: give it the whole view back.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * GL needs the floats in native byte order. A new direct buffer is made on each call, with its
     * position set back to 0.
     */
    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}

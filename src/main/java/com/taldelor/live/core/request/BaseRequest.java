/*
 * Base for JSON-over-POST API calls: subclasses supply a path and body fields, and request()
 * resolves the URL, sends the body, parses the reply into the result and posts the callback to the
 * main thread. The tag holds the full URL; when it is empty, it is built from the routed API
 * address, after waiting for route configuration if that address is not known yet. Failures reach
 * the caller as result codes, not exceptions: -103 means no API address, -102 means sending or
 * parsing threw, and -101 means the task was cancelled.
 */
package com.taldelor.live.core.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taldelor.live.core.ApiCallback;
import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.network.response.BaseResponse;
import com.taldelor.live.core.task.RequestTask;
import com.taldelor.live.core.task.TaskResult;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.core.utils.StringUtil;
import com.taldelor.live.core.utils.UserAgentUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public abstract class  BaseRequest<T extends TaskResult> extends RequestTask<T> {
    private static final String TAG = BaseRequest.class.getName();

    /**
     * Sent as the Authorization header when non-null; it is set directly or taken from a session.
     */
    private String authToken;
    private HttpURLConnection connection;
    /**
     * Bound to the main looper, so callbacks run on the main thread whatever thread performed the
     * request.
     */
    private Handler mainHandler;

    public BaseRequest() {
        super(null);

        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setSession(GLRoomSession roomSession) {
        // An earlier token stays in place when the session or its token is missing.
        if (roomSession != null && roomSession.getAuthToken() != null) {
            authToken = roomSession.getAuthToken().getAccessToken();
        }
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    protected abstract JSONObject buildParams(JSONObject params) throws Exception;
    protected abstract String getPath();

    @Override
    public TaskResult execute() {
        return request();
    }

    /**
     * Blocks for routing and network I/O. execute() calls it on a TaskExecutor thread, and it
     * returns the same result object the callback receives.
     */
    public BaseResponse request() {
        if (TextUtils.isEmpty(getTag())) {
            String apiUrl = GLConfig.getApiUrl();
            final Object lock = new Object();
            // The one-element array lets the anonymous callback set a flag that the waiting thread
            // re-checks. The loop therefore handles a callback that fires before wait() is
            // reached, and spurious wakeups.
            final boolean[] routed = {false};
            //API地址未知时先获取路由配置并等待其返回
            if (TextUtils.isEmpty(apiUrl)) {
                GLConfig.getRouteConfig(new GLConfig.Callback<String>() {
                    @Override
                    public void onCallback(String result, int code) {
                        synchronized (lock) {
                            routed[0] = true;
                            lock.notifyAll();
                        }
                    }
                });

                synchronized (lock) {
                    try {
                        while (!routed[0]) {
                            // An interrupt ends the wait early; the address is then re-read below
                            // and may still be empty.
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Re-read because the route lookup may have filled the address; if it is still empty,
            // the request ends with -103 without touching the network.
            apiUrl = GLConfig.getApiUrl();
            if (TextUtils.isEmpty(apiUrl)) {
                getResult().setCode(-103);
                notifyCallback();

                return (BaseResponse) getResult();
            }

            // For example, an API address A and the path AccessToken give the tag A/AccessToken.
            setTag(apiUrl + "/" + getPath());
        }

        // sendHttpRequest catches its own failures and returns null, and that null is passed to
        // parseResponse; only an exception thrown by parsing or the cast sets -102.
        try {
            ((BaseResponse) getResult()).parseResponse(sendHttpRequest());

        } catch (Exception e) {
            e.printStackTrace();
            getResult().setCode(-102);
        }

        notifyCallback();

        return (BaseResponse) getResult();
    }

    private void notifyCallback() {
        // Cancellation overrides whatever code parsing produced, so a future cancelled by this
        // point reports -101 to the callback.
        if (isCancelled()) {
            getResult().setCode(-101);
        }

        // The callback is read when the runnable runs, not when it is posted. Its exceptions are
        // caught so a throwing callback does not propagate out of the main-thread message.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ApiCallback<T> callback = getCallback();
                if (callback != null) {
                    try {
                        callback.onCallback(getResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns the response body, or null if opening, writing, a non-200 status or reading fails.
     */
    private String sendHttpRequest() {
        InputStream is = null;
        OutputStream os = null;
        String resp;
        try {
            URL url = new URL(getTag());
            // The connection is opened under the task's monitor, the same lock
            // RequestTask.isCancelled takes.
            synchronized (this) {
                connection = (HttpURLConnection) url.openConnection();
                // Connect and read each time out after 30 * 1000 = 30000 ms.
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
            }

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.addRequestProperty("Accept", "application/json");
            connection.addRequestProperty("Content-Type", "application/json");
            connection.addRequestProperty("User-Agent", UserAgentUtil.USER_AGENT);
            if (authToken != null) {
                connection.addRequestProperty("Authorization", StringUtil.escapeNull(authToken));
            }

            connection.connect();

            os = connection.getOutputStream();

            // The body is built only after connecting, so an exception from buildParams is caught
            // below and yields null.
            JSONObject params = buildParams(new JSONObject());
            TaldelorLog.d(TAG, getTag());
            // Only the parameter key names and the response length are logged, not their values.
            TaldelorLog.d(TAG, "params: " + params.names());
            byte[] data = StringUtil.getBytes(params.toString());
            os.write(data, 0, data.length);

            int responseCode = connection.getResponseCode();
            // Any status other than 200 is turned into an exception, so the catch below returns
            // null.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                TaldelorLog.d(TAG, "http failed: " + responseCode);
                throw new NullPointerException();
            }

            is = connection.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line terminators, so a multi-line body arrives joined without
            // newlines.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            resp = sb.toString();
            TaldelorLog.d(TAG, "resp: " + resp.length() + " chars");
        } catch (Exception e) {
            e.printStackTrace();

            return null;

        } finally {
            // The finally block runs on both the success path and the null-return path, closing
            // both streams and disconnecting.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        return resp;
    }
}

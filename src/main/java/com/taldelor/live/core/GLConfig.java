/*
 * Process-wide static configuration and lazy bootstrap for the service. It holds the credentials
 * copied in at registration, the API base URL, a cached app token, a cached server URL and a clock
 * offset. getServerUrl authenticates with a valid session's token, or else calls getAppToken,
 * which first runs getRouteConfig and then an AccessTokenRequest; each step goes on only when the
 * previous one reports code 200. Every user callback goes through notifyCallback and is posted to
 * the main looper, so answers arrive on the UI thread even when the value is already cached.
 */
package com.taldelor.live.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.network.response.ApiUrlResponse;
import com.taldelor.live.core.network.response.AuthTokenResponse;
import com.taldelor.live.core.network.response.ServerUrlResponse;
import com.taldelor.live.core.request.AccessTokenRequest;
import com.taldelor.live.core.request.GetRouteConfigRequest;
import com.taldelor.live.core.request.GetServerUrlRequest;
import com.taldelor.live.core.task.TaskExecutor;

public class GLConfig {

    public static final boolean ENABLE_URL_MODE = true;
    public static final boolean ENABLE_VERIFY = true;

    public static String appkey;
    public static String accessSecret;
    public static String companyId;
    /**
     * Starts non-empty, so while it stays non-empty getRouteConfig answers from it without sending
     * GetRouteConfigRequest.
     */
    private static String apiUrl = "https://api.live.example/";
    /**
     * Written only as a pair by setCurrentTimeMills: the local clock at the moment the server time
     * arrived. sysTimeBase holds that server time, and 0 means no server time has been set yet.
     */
    private static long localTimeBase;
    private static long sysTimeBase;

    /**
     * Executor that runs every request this class sends.
     */
    private static TaskExecutor requester = new TaskExecutor();
    /**
     * Cached app-level token. getAppToken puts a placeholder with user status -1 here while a
     * fetch is running and resets it to null if the route config step fails.
     */
    private static AuthToken authToken;
    private static ServerUrl serverUrl;

    /**
     * Bound to the main looper. Through notifyCallback, callbacks run on the UI thread after the
     * current call has returned, even for cached values.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<T> {

        public void onCallback(T data, int code);
    }

    /**
     * Posts the callback instead of calling it directly. A null callback is ignored, so callers
     * may pass null when they do not need the result.
     */
    private static void notifyCallback(final Callback callback,
            final Object data, final int code) {
        if (callback != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    callback.onCallback(data, code);
                }
            });
        }
    }

    /**
     * The request must already carry an access token; both callers set it first. The response's
     * server URL is cached whatever its code, and then the caller is notified with that code.
     */
    private static void fetchServerUrl(GetServerUrlRequest request,
            final Callback<ServerUrl> callback) {
        request.setCallback(new ApiCallback<ServerUrlResponse>() {

            @Override
            public void onCallback(ServerUrlResponse response) {
                serverUrl = response.getServerUrl();
                notifyCallback(callback, serverUrl, response.getCode());
            }
        });
        requester.execute(request, request.getResult());
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    /**
     * If the cached token exists and has not expired, it is returned with code 200. Otherwise the
     * API URL is resolved first, then an access token is requested with appkey, so registerApp
     * must have set appkey beforehand.
     */
    public static void getAppToken(final Callback<AuthToken> callback) {
        if (authToken != null && !authToken.isExpired()) {
            notifyCallback(callback, authToken, 200);
        } else {
            // Placeholder assigned before the asynchronous chain starts. The response token
            // replaces it, or a route failure resets it to null.
            authToken = new AuthToken();
            authToken.setUserStatus(-1);
            getRouteConfig(new Callback<String>() {

                @Override
                public void onCallback(String data, int code) {
                    if (code != 200) {
                        authToken = null;
                        notifyCallback(callback, null, code);
                    } else {
                        AccessTokenRequest request = new AccessTokenRequest(
                                appkey);
                        request.setCallback(new ApiCallback<AuthTokenResponse>() {

                            @Override
                            public void onCallback(AuthTokenResponse response) {
                                // Stored whatever the response code; the caller receives that same
                                // code to judge it.
                                authToken = response.getAuthToken();
                                notifyCallback(callback, authToken,
                                        response.getCode());
                            }
                        });
                        requester.execute(request, request.getResult());
                    }
                }
            });
        }
    }

    public static AuthToken getAuthToken() {
        return authToken;
    }

    /**
     * Estimates server time by adding local elapsed time to the last server time. For example,
     * server time 1000 received at local 400 gives 700 - 400 + 1000 = 1300 at local 700. Before
     * any sync, it is plain local time.
     */
    public static long getCurrentTImeMills() {
        if (sysTimeBase == 0) {
            return System.currentTimeMillis();
        } else {
            return System.currentTimeMillis() - localTimeBase + sysTimeBase;
        }
    }

    /**
     * Resolves the API base URL, reusing the stored one when it is non-empty.
     */
    public static void getRouteConfig(final Callback<String> callback) {
        if (!TextUtils.isEmpty(apiUrl)) {
            notifyCallback(callback, apiUrl, 200);
        } else {
            GetRouteConfigRequest request = new GetRouteConfigRequest(appkey);
            request.setCallback(new ApiCallback<ApiUrlResponse>() {

                @Override
                public void onCallback(ApiUrlResponse response) {
                    int code = response.getCode();
                    // Only a 200 replaces apiUrl. On failure the callback still receives the
                    // previous value alongside the error code.
                    if (code == 200) {
                        apiUrl = response.getApiUrl();
                    }
                    notifyCallback(callback, apiUrl, code);
                }
            });
            requester.execute(request, request.getResult());
        }
    }

    public static ServerUrl getServerUrl() {
        return serverUrl;
    }

    /**
     * Returns the cached server URL, or fetches it. A valid session lends its own access token;
     * otherwise the app token from getAppToken is used, and a failure there is passed on with null
     * data.
     */
    public static void getServerUrl(GLRoomSession session,
            final Callback<ServerUrl> callback) {
        if (serverUrl != null) {
            notifyCallback(callback, serverUrl, 200);
        } else {
            final GetServerUrlRequest request = new GetServerUrlRequest();
            if (session != null && session.isValid()) {
                request.setAuthToken(session.getAuthToken().getAccessToken());
                fetchServerUrl(request, callback);
            } else {
                getAppToken(new Callback<AuthToken>() {

                    @Override
                    public void onCallback(AuthToken token, int code) {
                        if (code != 200) {
                            notifyCallback(callback, null, code);
                        } else {
                            request.setAuthToken(token.getAccessToken());
                            fetchServerUrl(request, callback);
                        }
                    }
                });
            }
        }
    }

    /**
     * GLRoomSession.auth calls this with the server time from a successful auth. Passing 0 makes
     * getCurrentTImeMills fall back to local time.
     */
    public static void setCurrentTimeMills(long curTimeMill) {
        sysTimeBase = curTimeMill;
        localTimeBase = System.currentTimeMillis();
    }
}

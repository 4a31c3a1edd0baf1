/*
 * Resolves stream hosts to CDN edge IPs through an HTTP lookup service and rewrites play or
 * publish URLs to point at that IP directly. getCDNUrl uses ipCache when it holds a non-empty IP.
 * Otherwise it calls requestCdnIp, whose asynchronous OkHttp callback stores the answer and then
 * builds the URL through buildCdnUrl. A main-looper timer started in the constructor re-resolves
 * every cached host once a minute. So ipCache is touched from the caller's thread, OkHttp callback
 * threads and the main thread.
 */
package com.taldelor.live.core.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * NGB CDN IP 更新控制
 */
public class NGBManager {

    /**
     * Built eagerly when the class loads, so the refresh timer starts then, even before init is
     * called.
     */
    private static final NGBManager instance = new NGBManager();
    /**
     * Maps a host to its last resolved IP; a null value marks a host registered by init but not
     * yet resolved. Each successful lookup also adds its host as a key, so every host ever
     * resolved joins the periodic refresh.
     */
    private final Map<String, String> ipCache = new HashMap<>();
    private final OkHttpClient httpClient;
    private final Handler handler;

    private NGBManager() {
        // Two-second connect and read limits bound how long a lookup can hold back getCDNUrl's
        // listener.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .build();
        handler = new Handler(Looper.getMainLooper());
        // The runnable reposts itself after each pass, giving a 60 000 ms period for the life of
        // the process; the first refresh comes 60 s after construction.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshAllIps();
                handler.postDelayed(this, 1000 * 60);
            }
        }, 1000 * 60);
    }

    public static NGBManager getInstance() {
        return instance;
    }

    public void init(List<String> domains) {
        if (domains != null) {
            for (String domain : domains) {
                // An existing entry is reset to null, dropping its cached IP until the next
                // lookup.
                ipCache.put(domain, null);
            }
        }
    }

    /**
     * 刷新所有 ip
     */
    private void refreshAllIps() {
        for (String key : ipCache.keySet()) {
            // With no callback only the cache is updated; a failed lookup leaves the old entry as
            // it was.
            requestCdnIp(key, null);
        }
    }

    /**
     * 获取 CDNUrl 监听器
     */
    public interface OnGetCDNUrlListener {

        /**
         * CDNUrl 回调
         * @param url 获取的 CDNUrl 地址
         */
        void onGetCDNUrl(String url);
    }

    /**
     * 获取cdnip回调
     */
    interface CdnIpCallback {

        /**
         * cdn ip 解析回调
         *
         * @param domain domain
         * @param ip     ip
         */
        void onIpResolved(String domain, String ip);
    }

    /**
     * 请求cdnip
     *
     * @param domain   domain
     * @param callback callback
     */
    private void requestCdnIp(final String domain, final CdnIpCallback callback) {
        if (!TextUtils.isEmpty(domain)) {
            // The host is sent with a trailing slash and one IP is requested; e.g.
            // "live.example.com" goes as WS_URL=live.example.com/.
            HttpUrl url = HttpUrl.parse("http://sdkoptedge.chinanetcenter.com").newBuilder()
                    .addQueryParameter("WS_URL", domain + "/")
                    .addQueryParameter("WS_RETIP_NUM", "1")
                    .addQueryParameter("WS_URL_TYPE", "1")
                    .build();
            Request request = new Request.Builder().url(url).get().build();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        callback.onIpResolved(domain, null);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // A response other than 2xx counts as a failure.
                        if (!response.isSuccessful()) {
                            // Going through onFailure reports a null IP to the callback, so
                            // getCDNUrl falls back to the original URL, and the cache keeps its
                            // old value.
                            onFailure(call, new IOException("http " + response.code()));
                            return;
                        }
                        String ip = response.body().string().replace("\n", "").replace("\r", "");
                        ipCache.put(domain, ip);
                        if (callback != null) {
                            callback.onIpResolved(domain, ip);
                        }
                    } finally {
                        // Closing in finally releases the connection on both the error and the
                        // success path.
                        response.close();
                    }
                }
            });
        } else if (callback != null) {
            // An empty or null host, e.g. from a URL without one, is answered at once on the
            // caller's thread with a null IP.
            callback.onIpResolved(domain, null);
        }
    }

    /**
     * 构建 CDN url
     */
    private String buildCdnUrl(Uri uri, String ip) {
        String cdnUrl = "";
        // Without an IP the URL comes back unchanged, so the listener still gets a usable address.
        if (TextUtils.isEmpty(ip)) {
            cdnUrl = uri.toString();
        } else {
            String scheme = uri.getScheme().toLowerCase();
            switch (scheme) {
                case "http":
                case "https":
                    cdnUrl = String.format("%s://%s/%s%s?wsiphost=ipdb&%s", scheme, ip, uri.getHost(), uri.getEncodedPath(), StringUtil.escapeNull(uri.getEncodedQuery()));
                    break;
                case "rtmp":
                case "rtmps":
                    cdnUrl = String.format("%s://%s%s?wsiphost=ipdb&wsHost=%s&%s", scheme, ip, uri.getEncodedPath(), uri.getHost(), StringUtil.escapeNull(uri.getEncodedQuery()));
                    break;
                default:
                    cdnUrl = uri.toString();
            }
        }
        return cdnUrl;
    }

    /**
     * 获取 CDNUrl
     *
     * @param url      要请求的原始地址
     * @param listener 回调监听器
     */
    public void getCDNUrl(final String url, final OnGetCDNUrlListener listener) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be empty");
        }

        final Uri uri = Uri.parse(url);

        // On a hit the listener runs at once on the caller's thread; a cached "" or null counts as
        // a miss.
        String ip = ipCache.get(uri.getHost());
        if (!TextUtils.isEmpty(ip)) {
            if (listener != null) {
                String cdnUrl = buildCdnUrl(uri, ip);
                Log.d("CDN", "cdn url: " + cdnUrl);
                listener.onGetCDNUrl(cdnUrl);
            }
        } else {
            // On a miss the listener runs on an OkHttp callback thread rather than the caller's,
            // and receives the original URL if the lookup fails.
            requestCdnIp(uri.getHost(), new CdnIpCallback() {
                @Override
                public void onIpResolved(String resolvedDomain, String resolvedIp) {
                    if (listener != null) {
                        String cdnUrl = buildCdnUrl(uri, resolvedIp);
                        Log.d("CDN", "cdn url: " + cdnUrl);
                        listener.onGetCDNUrl(cdnUrl);
                    }
                }
            });
        }
    }

}

package com.taldelor.live.core.socketIO.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET request whose parameters go into the query string.
 */
public class SocketRequest {

    private final String url;
    private final Map<String, String> params;

    private SocketRequest(SocketRequestBuilder builder) {
        this.url = builder.url;
        this.params = builder.params;
    }

    Request toOkRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).get().build();
    }

    public static class SocketRequestBuilder {

        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public SocketRequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public SocketRequestBuilder param(String name, String value) {
            params.put(name, value);
            return this;
        }

        public SocketRequest build() {
            return new SocketRequest(this);
        }
    }
}

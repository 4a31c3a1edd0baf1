package com.taldelor.live.core.socketIO.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Asynchronous HTTP GET client over OkHttp; callbacks run on OkHttp's worker threads.
 */
public class SocketClient {

    private OkHttpClient client = new OkHttpClient();

    public void setConnectTimeout(long timeout, TimeUnit unit) {
        client = client.newBuilder().connectTimeout(timeout, unit).build();
    }

    public void setReadTimeout(long timeout, TimeUnit unit) {
        client = client.newBuilder().readTimeout(timeout, unit).build();
    }

    public SocketCall newCall(SocketRequest request) {
        return new SocketCall(client.newCall(request.toOkRequest()), request);
    }

    public static class SocketCall {

        private final Call call;
        private final SocketRequest request;

        SocketCall(Call call, SocketRequest request) {
            this.call = call;
            this.request = request;
        }

        /**
         * A response other than 2xx is reported through onFailure.
         */
        public void enqueue(final SocketCallback callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            callback.onResponse(new SocketResponse(response.body().string()));
                        } else {
                            callback.onFailure(request, new IOException("http " + response.code()));
                        }
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}

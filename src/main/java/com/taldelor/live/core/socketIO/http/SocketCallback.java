package com.taldelor.live.core.socketIO.http;

import java.io.IOException;

public interface SocketCallback {

    void onFailure(SocketRequest request, IOException e);

    void onResponse(SocketResponse response) throws IOException;
}

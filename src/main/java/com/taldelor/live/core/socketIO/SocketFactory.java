/*
 * Builds socket.io client sockets that share one options object, set up once in a static block.
 * Because forceNew is set, each socket gets its own connection; each one also reconnects
 * automatically and tries websocket before polling.
 */
package com.taldelor.live.core.socketIO;

import io.socket.client.IO;
import io.socket.client.Socket;

public class SocketFactory {

    private static IO.Options options;

    static {
        initOptions();
    }

    private static void initOptions() {
        options = new IO.Options();
        options.forceNew = true;
        options.reconnection = true;
        options.transports = new String[] {
            "websocket", "polling"
        };
    }

    public static Socket createSocket(String url) {
        Socket socket = null;
        if (options != null) {
            try {
                // Returns null when IO.socket throws, for example on a malformed URL.
                socket = IO.socket(url, options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return socket;
    }
}

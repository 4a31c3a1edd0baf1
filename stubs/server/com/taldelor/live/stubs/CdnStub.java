// Stand-in for the CDN's HTTP DNS resolver (sdkoptedge.chinanetcenter.com:80), for tests and the
// example: GET /?WS_URL=<host>/ answers the host's IP as this JVM resolves it (stubs/hosts).
package com.taldelor.live.stubs;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

final class CdnStub extends NanoHTTPD {

    CdnStub() {
        super("sdkoptedge.chinanetcenter.com", 80);
    }

    @Override
    public Response serve(IHTTPSession session) {
        List<String> url = session.getParameters().get("WS_URL");
        String host = url == null ? "" : url.get(0).replaceFirst("/+$", "");
        try {
            if (!host.isEmpty()) {
                return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT,
                        InetAddress.getByName(host).getHostAddress() + "\n");
            }
        } catch (UnknownHostException e) {
            // answered below
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "unknown host\n");
    }
}

// Stand-in for the live service's HTTPS log server (log.livestream-host.example, port 443), for
// tests and the example: POST /AddLog keeps the log events of a valid token.
package com.taldelor.live.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;

final class LogRouteStub extends NanoHTTPD {
    private final RoomState state;

    LogRouteStub(RoomState state) throws Exception {
        super("log.livestream-host.example", 443);
        this.state = state;
        LiveStubs.secure(this);
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            String path = LiveStubs.path(session);
            JSONObject in = LiveStubs.readJson(session);
            JSONObject reply;
            synchronized (state) {
                if (path.equals("AddLog")) {
                    reply = addLog(session.getHeaders().get("authorization"), in);
                } else {
                    return LiveStubs.json(Response.Status.NOT_FOUND, LiveStubs.status(404));
                }
            }
            return LiveStubs.json(Response.Status.OK, reply);
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.toString());
        }
    }

    private JSONObject addLog(String token, JSONObject in) throws Exception {
        if (state.token(token) == null) {
            return LiveStubs.status(401);
        }
        // The SDK sends the array as a JSON string; an array itself is taken too.
        Object text = in.opt("text");
        JSONArray events = text instanceof JSONArray ? (JSONArray) text : new JSONArray(String.valueOf(text));
        for (int i = 0; i < events.length(); i++) {
            state.logEvents.add(events.getJSONObject(i));
        }
        return LiveStubs.status(200);
    }
}

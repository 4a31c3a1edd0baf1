package com.taldelor.live.core.socketIO.http;

/**
 * A successful response with its whole body read as text.
 */
public class SocketResponse {

    private final Body body;

    SocketResponse(String content) {
        this.body = new Body(content);
    }

    public Body getBody() {
        return body;
    }

    public static class Body {

        private final String content;

        Body(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}

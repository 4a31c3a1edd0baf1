/*
 * Collects the addresses for each quality level from the "entity" object. The original level comes
 * from the entity's own top-level keys. The high, medium and low levels come from optional nested
 * objects, each read by the same helper.
 */
package com.taldelor.live.core.network.response;

import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.model.VideoUrl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 不同清晰度返回地址的response.
 * 
 */
public class VideoQualityResponse extends BaseResponse {

    private VideoQualityUrl videoQualityUrl;

    /**
     * Missing keys become empty strings through optString, so a partial object still yields a
     * VideoUrl.
     */
    private VideoUrl parseVideoUrl(JSONObject jobject) {
        VideoUrl videoUrl = new VideoUrl();
        videoUrl.setUploadUrl(jobject.optString("uploadUrl"));
        videoUrl.setRtmpUrl(jobject.optString("rtmpUrl"));
        videoUrl.setHttpUrl(jobject.optString("httpUrl"));
        videoUrl.setFlvUrl(jobject.optString("flvUrl"));
        return videoUrl;
    }

    @Override
    protected void parseArray(JSONArray jarray) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void parseObject(JSONObject jObject) throws Exception {
        if (200 == this.getCode()) {
            videoQualityUrl = new VideoQualityUrl();
            // 原画质必出
            VideoUrl video = parseVideoUrl(jObject);
            videoQualityUrl.setOriginal(video);
            // A level whose key is absent is never set. A key that is present but does not hold an
            // object makes getJSONObject throw, which fails the parse.
            if (jObject.has("urlsHigh")) {
                videoQualityUrl.setHigh(parseVideoUrl(jObject.getJSONObject("urlsHigh")));
            }
            if (jObject.has("urlsMiddle")) {
                videoQualityUrl.setMedium(parseVideoUrl(jObject.getJSONObject("urlsMiddle")));
            }
            if (jObject.has("urlsLow")) {
                videoQualityUrl.setLow(parseVideoUrl(jObject.getJSONObject("urlsLow")));
            }
            // Defaults to 0 when the reply has no cdnCount.
            videoQualityUrl.setCdnCount(jObject.optInt("cdnCount"));
        }
    }

    public VideoQualityUrl getVideoQualityUrl() {
        return videoQualityUrl;
    }
}

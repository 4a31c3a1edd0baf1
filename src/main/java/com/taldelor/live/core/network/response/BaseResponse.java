/*
 * Base for responses parsed from a JSON reply with a required numeric "status". Only a 200 reply
 * is read further: an "entity" object goes to parseObject, otherwise an "entities" array goes to
 * parseArray, and with neither nothing more is parsed.
 */
package com.taldelor.live.core.network.response;

import com.taldelor.live.core.task.TaskResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * task请求的返回{@link TaskResult} 所有response的父类.
 * 
 */
public abstract class BaseResponse extends TaskResult {

    public void parseResponse(String json) throws Exception {
        JSONObject jObject = new JSONObject(json);
        // getInt throws on a missing or non-numeric status, which fails the whole parse.
        this.setCode(jObject.getInt("status"));
        if (200 == this.getCode()) {
            if (jObject.has("entity")) {
                parseObject(jObject.getJSONObject("entity"));
            } else if (jObject.has("entities")) {
                parseArray(jObject.getJSONArray("entities"));
            }
        }
    }

    protected abstract void parseArray(JSONArray jarray) throws Exception;

    protected abstract void parseObject(JSONObject jObject) throws Exception;

}

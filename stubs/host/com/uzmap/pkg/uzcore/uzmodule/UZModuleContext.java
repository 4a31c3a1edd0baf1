package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the hybrid-app host's call context: one script call's arguments and its callback.
 * It keeps every (ret, err) pair handed to success / error, in order, for the host's caller to
 * read. Only the members the project's module calls are here.
 */
public class UZModuleContext {

    private final JSONObject params;
    private final Context context;

    /**
     * Each entry is {ret, err}; err is null for a success.
     */
    public final List<JSONObject[]> callbacks = new ArrayList<>();

    public UZModuleContext(JSONObject params, Context context) {
        this.params = params;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public void success(JSONObject ret, boolean delete) {
        callbacks.add(new JSONObject[] {ret, null});
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        callbacks.add(new JSONObject[] {ret, err});
    }
}

// Stand-in for the Facebook SDK com.facebook.GraphResponse.
package com.facebook;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Nullable
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}

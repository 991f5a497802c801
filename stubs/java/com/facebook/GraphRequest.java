// Stand-in for the Facebook SDK com.facebook.GraphRequest: answers on the main thread, from this
// machine's settings, not from Facebook. /me gives {id, name, email, picture.data.url} from the
// system properties signin.id, signin.name, signin.email, signin.photo; any other request answers
// {"success": true}.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private static final String ME = "me";

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, ME, null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject answer;
        try {
            if (ME.equals(graphPath)) {
                String email = System.getProperty("signin.email", "");
                answer = new JSONObject()
                        .put("id", System.getProperty("signin.id", email))
                        .put("name", System.getProperty("signin.name", ""))
                        .put("email", email)
                        .put("picture", new JSONObject().put("data",
                                new JSONObject().put("url", System.getProperty("signin.photo", ""))));
            } else {
                answer = new JSONObject().put("success", true);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        GraphResponse response = new GraphResponse(answer);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}

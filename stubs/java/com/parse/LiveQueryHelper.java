// Stand-in helper for the LiveQuery client (com.parse.livequery): reaches the package-private
// parts of the Parse Android SDK 1.17.3 that the client needs (keys, query JSON, object decoding).
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveQueryHelper {

    private LiveQueryHelper() {
    }

    public static String applicationId() {
        return ParsePlugins.get().applicationId();
    }

    public static String clientKey() {
        return ParsePlugins.get().clientKey();
    }

    /** The query as the LiveQuery protocol takes it: {className, where}, pointers encoded. */
    public static <T extends ParseObject> JSONObject queryJSON(ParseQuery<T> query) throws JSONException {
        ParseQuery.State<T> state = query.getBuilder().build();
        JSONObject full = state.toJSON(PointerEncoder.get());
        JSONObject json = new JSONObject();
        json.put("className", state.className());
        json.put("where", full.has("where") ? full.getJSONObject("where") : new JSONObject());
        return json;
    }

    /** A server object (REST JSON) as the registered ParseObject subclass of its class. */
    public static <T extends ParseObject> T decodeObject(JSONObject json, String className) {
        return ParseObject.fromJSON(json, className, ParseDecoder.get());
    }
}

/*
 * Fluent wrapper that fills an org.json JSONObject one key at a time and hands it out through
 * getJson.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {

    public static JsonBuilder create() {
        return new JsonBuilder();
    }

    public JSONObject json;

    public JsonBuilder() {
        json = new JSONObject();
    }

    public JsonBuilder put(String name, Object value) {
        // A null value is skipped, leaving the key absent; a JSONException is printed and the
        // chain continues.
        if (value != null) {
            try {
                json.put(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }

}

/*
 * Keeps one shared Gson instance for converting objects to and from JSON; a parse failure prints
 * its stack trace and returns null instead of throwing.
 */
package tech.renlefen.mgp.SudMGPWrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SudJsonUtils {

    public static <T> T fromJson(String str, Class<T> cls) {
        try {
            return getGson().fromJson(str, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Gson getGson() {
        return InnerClass.gson;
    }

    /**
     * Holder class, so the Gson instance is built on first access through getGson.
     */
    public static class InnerClass {
        public static Gson gson = new GsonBuilder().e().c().build();
    }

    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }
}

/*
 * Static holder for the IM configuration, kept in memory and mirrored as JSON in KvStore under
 * im_config, plus the current chat target.
 */
package app.chat2;

import android.text.TextUtils;

import cn.lannenia.im.bean.IMConfig;

import json.JsonUtils;
import app.util.KvStore;

public class IMConfigHolder {

    public static IMConfig config;

    public static String currentTarget = "";

    public static IMConfig getConfig() {
        IMConfig tmp;
        // A missing cache, or one without img_prefix, is reread from stored JSON each call; the
        // parsed result is not kept in config.
        if (config == null || TextUtils.isEmpty(config.img_prefix)) {
            String conf = KvStore.getString("im_config");
            if (!TextUtils.isEmpty(conf)) {
                tmp = JsonUtils.fromJson(conf, IMConfig.class);
            } else {
                tmp = null;
            }
        } else {
            tmp = config;
        }
        return tmp;
    }

    public static String getImagePrefix() {
        IMConfig config = getConfig();
        // Without a configured prefix, a built-in default URL is returned.
        if (config == null || TextUtils.isEmpty(config.img_prefix)) {
            return "http://img.cdn.example/";
        }
        return config.img_prefix;
    }

    public static String getCurrentTarget(){
        return currentTarget;
    }

    public static void setConfig(IMConfig config) {
        IMConfigHolder.config = config;
        KvStore.putString("im_config", JsonUtils.toJson(config));
    }

    public static void setCurrentTarget(String target) {
        IMConfigHolder.currentTarget = target;
    }
}

// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;

import org.json.JSONObject;

import java.io.File;

/** A file sent with a message: local path, size, name, extension and (once uploaded) url. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;
    protected String extension;
    protected String url;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        JSONObject json;
        try {
            json = new JSONObject(attach);
        } catch (Exception e) {
            return;
        }
        path = json.optString("path", null);
        size = json.optLong("size");
        displayName = json.optString("name", null);
        extension = json.optString("ext", null);
        url = json.optString("url", null);
        parse(json);
    }

    protected void parse(JSONObject json) {
    }

    protected void save(JSONObject json) throws Exception {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        File file = path != null ? new File(path) : null;
        if (file != null && file.exists()) {
            size = file.length();
        }
        if (extension == null && path != null && path.lastIndexOf('.') > 0) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
    }

    /** Where a downloaded copy is kept: under the SDK storage root, named by the url's last part. */
    public String getPathForSave() {
        String root = NimCore.options.sdkStorageRootPath;
        if (root == null && NimCore.context != null) {
            root = NimCore.context.getFilesDir().getAbsolutePath() + "/nim";
        }
        String name = !TextUtils.isEmpty(url) ? url.substring(url.lastIndexOf('/') + 1) : displayName;
        return root == null || name == null ? path : root + "/file/" + name;
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && path != null) {
                json.put("path", path);
            }
            json.put("size", size);
            if (displayName != null) {
                json.put("name", displayName);
            }
            if (extension != null) {
                json.put("ext", extension);
            }
            if (url != null) {
                json.put("url", url);
            }
            save(json);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}

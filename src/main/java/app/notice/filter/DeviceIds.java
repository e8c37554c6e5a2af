/*
 * Builds device identifiers from three layers of storage: the key-value store, a one-line JSON
 * file named by mInfoFileName in an external storage folder, and DeviceInfoHelper as the live
 * source. The cached getters check the store first, then the JSON file, then DeviceInfoHelper (for
 * imei, imsi and mac). They write what they find back to the store and, through putInfoField, to
 * the file, so later calls reuse the same values. getHashedIds and getFingerprint take the MD5 of
 * the concatenated cached values, and getDeviceId joins the model name with the imei. All cached
 * getters and getDeviceId return "" while FeatureSwitch.isEnabled() is false.
 */
package app.notice.filter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.KvStore;
import app.util.Md5Utils;
import cn.lannenia.analytics.DeviceInfoHelper;

public class DeviceIds {
    /**
     * Resolved once, when the class loads, from the external storage root. readInfoFile and
     * writeInfoFile both build their path from this field and mInfoFileName. Both fields are
     * public and mutable, so assigning them redirects later reads and writes.
     */
    public static String mStoragePath = Environment.getExternalStorageDirectory().getPath() + "/system/";
    public static String mInfoFileName = "info";

    /**
     * The context argument is not used. The result is the MD5 of the imei followed by the mac, and
     * a null from md5Hex becomes "". getFingerprint, by contrast, returns md5Hex's result
     * unchanged and also includes the imsi.
     */
    public static String getHashedIds(Context context) {
        String fun = getImeiCached() + getMacCached();
        String md5Hex = Md5Utils.md5Hex(fun.getBytes());
        if (md5Hex == null) {
            md5Hex = "";
        }
        return md5Hex;
    }

    public static String getFingerprint() {
        String fun = getImeiCached() + getMacCached() + getImsiCached();
        return Md5Utils.md5Hex(fun.getBytes());
    }

    public static String getDeviceId() {
        if (!FeatureSwitch.isEnabled()) {
            return "";
        }
        // The id is computed once and stored under "device", so later calls return the stored
        // value even if the imei changes. Example: model "AB 12" with imei "123" gives "AB12123".
        // With an empty imei, the id is the model alone and is still stored.
        String deviceId = KvStore.getString("device");
        if (TextUtils.isEmpty(deviceId)) {
            // 手机型号去除空格后拼接imei
            String deviceModel = Build.MODEL;
            String imei = getImeiCached();
            deviceId = deviceModel.replace(" ", "") + imei;
            KvStore.putString("device", deviceId);
        }
        return deviceId;
    }

    public static String getAaid() {
        // Reads and parses the whole file on every call. A missing file, bad JSON or a missing
        // field all give "". getImei, getImsi and getOaid follow the same pattern for their
        // fields.
        String jsonStr = readInfoFile();
        String aaid = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jo = new JSONObject(jsonStr);
                aaid = jo.optString("aaid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(aaid)) {
            return aaid;
        }
        return "";
    }

    public static String getImei() {
        String jsonStr = readInfoFile();
        String imei = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jo = new JSONObject(jsonStr);
                imei = jo.optString("imei");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return "";
    }

    public static String getImsi() {
        String jsonStr = readInfoFile();
        String imsi = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jo = new JSONObject(jsonStr);
                imsi = jo.optString("imsi");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }
        return "";
    }

    public static String readInfoFile() {
        String readData = "";
        BufferedReader br = null;
        try {
            File file = new File(mStoragePath, mInfoFileName);
            if (!file.exists()) {
                return readData;
            }
            br = new BufferedReader(new InputStreamReader((new FileInputStream(file))));
            // Only the first line is read, so the JSON must sit on one line; JSONObject.toString
            // in putInfoField produces no line breaks. Any read error is swallowed and returns "",
            // as does an empty or missing file.
            readData = br.readLine();
            readData = TextUtils.isEmpty(readData) ? "" : readData;
        } catch (Exception e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return readData;
    }

    public static String getOaid() {
        String jsonStr = readInfoFile();
        String oaid = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jo = new JSONObject(jsonStr);
                oaid = jo.optString("oaid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return "";
    }

    public static String getAaidCached() {
        if (!FeatureSwitch.isEnabled()) {
            return "";
        }
        // The aaid comes only from the file and is cached in the store, with "" stored when
        // absent. An empty stored value counts as missing, so the file is read again on each call
        // until it contains an aaid.
        String aaid = KvStore.getString("aaid");
        if (TextUtils.isEmpty(aaid)) {
            aaid = getAaid();
            if (TextUtils.isEmpty(aaid)) {
                aaid = "";
            }
            KvStore.putString("aaid", aaid);
        }
        if (!(aaid != null)) {
            return "";
        }
        return aaid;
    }

    public static String getImeiCached() {
        if (!FeatureSwitch.isEnabled()) {
            return "";
        }
        // Lookup order is store, then file, then DeviceInfoHelper. The result goes to both the
        // file and the store. putInfoField skips empty values, so an empty imei leaves the file
        // unchanged and the lookup repeats on the next call.
        String imei = KvStore.getString("user_imei");
        if (TextUtils.isEmpty(imei)) {
            imei = getImei();
            if (!TextUtils.isEmpty(imei)) {
            } else {
                imei = DeviceInfoHelper.getInstance().getImei();
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
            }
            putInfoField("imei", imei);
            KvStore.putString("user_imei", imei);
        }
        return imei;
    }

    public static String getImsiCached() {
        if (!FeatureSwitch.isEnabled()) {
            return "";
        }
        String imsi = KvStore.getString("user_imsi");
        if (TextUtils.isEmpty(imsi)) {
            imsi = getImsi();
            // Unlike imei, a value found in the file is only copied to the store, not written back
            // to the file.
            if (!TextUtils.isEmpty(imsi)) {
            } else {
                imsi = DeviceInfoHelper.getInstance().getImsi();
                if (TextUtils.isEmpty(imsi)) {
                    // When neither the file nor the helper provides a value, one is built from the
                    // fixed five-digit prefix plus ten random digits, for 15 characters in all. It
                    // is saved to the file and the store, so later calls return the same value
                    // instead of generating a new one.
                    StringBuilder sb = new StringBuilder();
                    Random rand = new Random();
                    sb.append("46001");
                    for (int i = 0; i < 10; i++) {
                        sb.append(rand.nextInt(10));
                    }
                    imsi = sb.toString();
                }
                putInfoField("imsi", imsi);
            }
            KvStore.putString("user_imsi", imsi);
        }
        return imsi;
    }

    public static String getMacCached() {
        if (!FeatureSwitch.isEnabled()) {
            return "";
        }
        // Lookup order is store, then file. A mac read from the file is returned without being
        // saved to the store, so the file is parsed again on the next call.
        String mac = KvStore.getString("user_mac");
        if (TextUtils.isEmpty(mac)) {
            String jsonStr = readInfoFile();
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject jo = new JSONObject(jsonStr);
                    mac = jo.optString("mac");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(mac)) {
        } else if (AppPrefs.isPrivacyAgreed()) {
            mac = DeviceInfoHelper.getInstance().getMac();
            if (TextUtils.isEmpty(mac)) {
                mac = "";
            }
            KvStore.putString("user_mac", mac);
            putInfoField("mac", mac);
        }
        return mac;
    }

    public static String getOaidCached() {
        if (!FeatureSwitch.isEnabled()) {
            return "";
        }
        // Follows the same rules as getAaidCached. setOaid writes this same store key, so a value
        // set there wins over the file.
        String oaid = KvStore.getString("oaid");
        if (TextUtils.isEmpty(oaid)) {
            oaid = getOaid();
            if (TextUtils.isEmpty(oaid)) {
                oaid = "";
            }
            KvStore.putString("oaid", oaid);
        }
        if (!(oaid != null)) {
            return "";
        }
        return oaid;
    }

    public static void setDfid(String dfid) {
        KvStore.putString("dfid", dfid);
    }

    public static void setOaid(String oaid) {
        KvStore.putString("oaid", oaid);
    }

    public static void writeInfoFile(String data) {
        // The file is overwritten, not appended to, so callers must pass the full JSON.
        // putInfoField does this by merging into what it read. A missing folder or file is created
        // first.
        if (data == null || "".equals(data)) return;
        OutputStream out = null;
        try {
            File dir = new File(mStoragePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(mStoragePath, mInfoFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(data.getBytes());
            out.close();
            out = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void putInfoField(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // This is a read-modify-write of the whole file: it reads the current JSON (or starts
        // empty), sets one field and writes everything back. Example: a file holding {"imei":"1"}
        // with putInfoField("mac","m") becomes {"imei":"1","mac":"m"}. If the file holds bad JSON,
        // the constructor throws, jo stays null and nothing is written.
        JSONObject jo = null;
        String jsonStr = readInfoFile();
        try {
            jo = TextUtils.isEmpty(jsonStr) ? new JSONObject() : new JSONObject(jsonStr);
            jo.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jo == null) {
            return;
        }
        writeInfoFile(jo.toString());
    }
}

/*
 * Reads the IMEI, the IMSI and the wlan0 MAC address of the current device. Each getter turns a
 * missing TelephonyManager, a null value, a SecurityException or an UnsupportedOperationException
 * into "", so callers never receive null.
 */
package cn.lannenia.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

import cn.lannenia.peanut.MainApplication;

/**
 * Hardware identifiers of the device, read from the system; each is "" when the system does not give
 * it to this app (no permission, no SIM, no such interface).
 */
public class DeviceInfoHelper {

    private static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    public static DeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    private TelephonyManager telephony() {
        Context context = MainApplication.getAppContext();
        // Returns null when MainApplication has no context yet; the getters then return "".
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            TelephonyManager tm = telephony();
            // Called without a permission check; if the phone-state permission is missing, the
            // SecurityException it throws is caught below.
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImsi() {
        try {
            TelephonyManager tm = telephony();
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    /** MAC address of wlan0 as "aa:bb:cc:dd:ee:ff". */
    public String getMac() {
        try {
            // Only the interface named wlan0, in any letter case, is used; if no such interface
            // exists, the loop ends and "" is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Formats each byte as two lowercase hex digits; for example, bytes 0x0A and
                    // 0xFF give "0a:ff".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}

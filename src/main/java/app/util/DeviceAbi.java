package app.util;

import android.os.Build;

/**
 * 设备 CPU 架构信息（调试信息里展示）。
 */
public class DeviceAbi {

    /** 首选 ABI，例如 arm64-v8a */
    public static String getCpuAbi() {
        String[] abis = getSupportedAbis();
        return abis.length > 0 ? abis[0] : "";
    }

    /** 设备支持的全部 ABI，按优先级排列 */
    public static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS != null ? Build.SUPPORTED_ABIS : new String[0];
    }
}

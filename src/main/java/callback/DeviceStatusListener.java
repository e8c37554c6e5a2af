/*
 * Callback that receives the status string produced by a device status check.
 */
package callback;

/**
 * DeviceHelper.checkDeviceStatus 的结果回调
 */
public interface DeviceStatusListener {
    void onStatus(String status);
}

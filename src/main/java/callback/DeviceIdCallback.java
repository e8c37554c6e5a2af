/*
 * Callback that receives the device id as a string once it is available.
 */
package callback;

/**
 * DeviceHelper.init 拿到设备号后的回调
 */
public interface DeviceIdCallback {
    void onDeviceId(String deviceId);
}

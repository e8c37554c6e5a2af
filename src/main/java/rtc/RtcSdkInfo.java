package rtc;

import java.io.Serializable;

/**
 * 房间 RTC 信息里某个 RTC SDK 的配置（RTCInfo.trtc_sdk_info / nertc_sdk_info），按服务端 JSON 解析
 */
public class RtcSdkInfo implements Serializable {
}

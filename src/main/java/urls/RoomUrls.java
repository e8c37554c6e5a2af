package urls;

import http.HttpClient;

/**
 * 房间相关 H5 页面地址：与 web.H5Urls 一样在接口地址的 h5/ 下。
 */
public final class RoomUrls {

    /** 房间数据：参数为房间 id */
    public static final String ROOM_DATA = HttpClient.baseUrl() + "h5/room_data.html?voice_room_id=%s";

    private RoomUrls() {
    }
}

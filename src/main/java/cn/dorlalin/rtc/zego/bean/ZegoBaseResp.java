/*
 * Generic response envelope holding a code, a message, a request id and a payload of type T.
 */
package cn.dorlalin.rtc.zego.bean;

public class ZegoBaseResp<T> {
    public int code;
    public T data;
    public String message;
    public String request_id;
}

/*
 * Generic server response holder with an integer status, a description text and a payload of type
 * T, each read and written through plain getters and setters.
 */
package cn.lannenia.common.net.mode;

/**
 * 服务器统一返回格式 {"status":1000,"desc":"","data":...}，status 为 1000 表示成功。
 */
public class ApiResult<T> {

    private int status;
    private String desc;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

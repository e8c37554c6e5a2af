package cn.ralvitor.retrofit.response;

/**
 * Retrofit 接口的统一返回 {"status","desc","data"}，status 为 1000 表示成功。
 */
public class HttpResponse<T> {

    public static final int SUCCESS = 1000;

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

    public boolean isSuccess() {
        return status == SUCCESS;
    }
}

package result;

/**
 * 未解析 data 的返回：data 保留原始 JSON 文本，按需要的类型再解析。
 */
public class RawResult {

    private int status;
    private String desc;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

package event;

/** 抖音授权返回的 code（主播认证页用它换取 access token） */
public class RefreshDYCodeEvent {
    public final String code;

    public RefreshDYCodeEvent(String code) {
        this.code = code;
    }
}

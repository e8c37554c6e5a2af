/*
 * Holds a uid and token that cannot change after construction; HttpClient.getAppUser returns
 * either a fixed one or the one the Listener supplies.
 */
package http;

/**
 * 当前登录用户的身份（uid 和登录返回的 acctk），请求时作为 auth_token 带上。
 * 固定身份用 HttpClient.Builder.appUser，随登录状态变化的用 HttpClient.Builder.listener。
 */
public class AppUser {

    /** 每次请求时取当前用户；未登录返回 null */
    public interface Listener {
        AppUser currentUser();
    }

    private final long uid;
    private final String token;

    public AppUser(long uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}

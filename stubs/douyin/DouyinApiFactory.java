package douyin;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

/**
 * Stand-in for the Douyin open SDK's API factory (the SDK is not served; a sign-in service): Douyin is never
 * installed, so an authorization is not sent (false) and no code comes back.
 */
public final class DouyinApiFactory {

    private DouyinApiFactory() {
    }

    public interface DouyinApi {
        boolean authorize(Authorization.Request request);
    }

    public static DouyinApi create(Activity activity) {
        return request -> false;
    }
}

/*
 * A lazily created singleton that reads and clears per-type aliases stored in KvStore, each under
 * the prefix plus its type.
 */
package push;

import android.content.Context;
import android.text.TextUtils;

import app.util.KvStore;

/**
 * 推送别名（按类型，例如 "message_id"）的登记：登录后绑定当前用户，退出登录时移除，
 * 避免下一个账号收到上个账号的推送。
 */
public class PushAliasManager {
    private static final String KEY_PREFIX = "push_alias_";
    private static volatile PushAliasManager instance;

    public static PushAliasManager getInstance() {
        // Double-checked locking; volatile on instance makes the published object visible to other
        // threads.
        if (instance == null) {
            synchronized (PushAliasManager.class) {
                if (instance == null) {
                    instance = new PushAliasManager();
                }
            }
        }
        return instance;
    }

    /** 当前绑定的别名，未绑定时为空串 */
    public String getAlias(String type) {
        String alias = KvStore.getString(KEY_PREFIX + type);
        return alias == null ? "" : alias;
    }

    /** 移除该类型的别名；没有绑定时什么也不做 */
    public void removeAlias(Context context, String type) {
        // An empty type or an empty stored alias returns early; the context is not used.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(getAlias(type))) {
            return;
        }
        KvStore.remove(KEY_PREFIX + type);
    }
}

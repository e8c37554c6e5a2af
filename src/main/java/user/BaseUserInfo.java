package user;

/**
 * 用户基础信息：头像、昵称、用户id
 */
public abstract class BaseUserInfo {

    public abstract String getAvatar();

    public abstract String getNickName();

    /**
     * 0 means the bean carries no user id; beans that have one override this.
     */
    public long getUid() {
        return 0;
    }
}

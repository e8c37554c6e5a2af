package app.user;

/**
 * Registered with UserInfoCache.addListener by screens that show IM user profiles, and removed
 * with removeListener when they go away.
 */
public interface UserInfoListener {
}

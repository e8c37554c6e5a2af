package qchat.model

/**
 * Bus event that asks a planet list to refresh its avatars; ShareFriendFragment only declares a handler for it.
 */
class StarAvatarListEvent

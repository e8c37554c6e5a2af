package cn.lannenia.peanut.bean

/**
 * Body of api/auth/photos/unlock: whose privacy photo (uid) and which one (photo_id).
 */
class PrivacyPhotoUnlockBody(val uid: Long, val photo_id: Int)

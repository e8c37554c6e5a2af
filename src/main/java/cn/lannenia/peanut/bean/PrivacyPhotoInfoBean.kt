/*
 * Holds a free count and a diamond amount, both defaulting to 0.
 */
package cn.lannenia.peanut.bean

class PrivacyPhotoInfoBean(
        var free_count: Int = 0,
        var diamond: Int = 0,
)

package manager

import android.text.TextUtils
import app.chat2.IMConfigHolder

/**
 * 语音房发往云端（IM 扩展字段）的数据处理
 */
class VoiceRoomManager private constructor() {

    /**
     * Shortens an image URL for the cloud payload: a URL under the IM image prefix becomes the
     * path after that prefix; other URLs, and empty ones, are returned unchanged.
     */
    fun convertUrl(url: String?): String? {
        if (TextUtils.isEmpty(url)) return url
        val prefix = IMConfigHolder.getImagePrefix()
        return if (!TextUtils.isEmpty(prefix) && url!!.startsWith(prefix)) url.substring(prefix.length) else url
    }

    companion object {
        private val INSTANCE by lazy { VoiceRoomManager() }

        @JvmStatic
        fun getInstance(): VoiceRoomManager = INSTANCE
    }
}

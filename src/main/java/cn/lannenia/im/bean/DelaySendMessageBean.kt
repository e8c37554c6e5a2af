package cn.lannenia.im.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A text kept (KvStore "delay_send_message") to be sent when the chat with nim is next opened.
 */
@Parcelize
class DelaySendMessageBean(@JvmField var nim: String? = null, @JvmField var content: String? = null) : Parcelable

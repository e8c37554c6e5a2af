/*
 * Parcelable bean for truth-or-dare room messages, holding the game id, type and description plus
 * the ids and names of the answerer and asker. writeToParcel and Creator.createFromParcel must
 * agree field by field: a leading int, then game_id, game_type, game_desc, receiver_id, receiver,
 * sender_id and sender in that order. The companion CREATOR exposes the Creator where Android's
 * Parcelable mechanism looks it up. It reports message type VOICE_ROOM_TRUTH_DARE_MESSAGE, numeric
 * type 91 and an empty description.
 */
package cn.lannenia.im.custom.truth

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.im.custom.IAttachmentBean

/**
 * 真心话大冒险消息
 */
@Keep
class TruthNotificationAttachment(
        /**
         * 游戏id
         */
        var game_id: Long? = 0,

        /**
         * 游戏类型
         */
        var game_type: Int? = 0,

        /**
         * 游戏描述
         */
        var game_desc: String? = "",

        /**
         * 被回答人id
         */
        var receiver_id: Long? = 0,

        /**
         * 被回答人名字
         */
        var receiver: String? = "",

        /**
         * 提问人id
         */
        var sender_id: Long? = 0,

        /**
         * 提问人名字
         */
        var sender: String? = ""

) : IAttachmentBean, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int goes out before the fields; createFromParcel reads and discards it, so
        // both sides must keep it to stay aligned.
        out.writeInt(1)
        // Nullable Long and Int values go through writeValue, which writes a type tag with each
        // value so null survives the round trip, while strings use writeString.
        out.writeValue(game_id)
        out.writeValue(game_type)
        out.writeString(game_desc)
        out.writeValue(receiver_id)
        out.writeString(receiver)
        out.writeValue(sender_id)
        out.writeString(sender)
    }

    class Creator : Parcelable.Creator<TruthNotificationAttachment> {
        override fun createFromParcel(parcel: Parcel): TruthNotificationAttachment {
            // Consume the leading int so the following reads line up with the fields as written.
            parcel.readInt()
            return TruthNotificationAttachment(
                    parcel.readValue(Long::class.java.classLoader) as Long?,
                    parcel.readValue(Int::class.java.classLoader) as Int?,
                    parcel.readString(),
                    parcel.readValue(Long::class.java.classLoader) as Long?,
                    parcel.readString(),
                    parcel.readValue(Long::class.java.classLoader) as Long?,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TruthNotificationAttachment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_TRUTH_DARE_MESSAGE"
    }

    override fun getType(): Int {
        return 91
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field on the class instead of a getter on the
         * companion object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TruthNotificationAttachment> = Creator()
    }
}

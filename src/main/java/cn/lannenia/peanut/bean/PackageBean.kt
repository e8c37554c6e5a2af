/*
 * Holds one item from a user's package and lets it be passed between Android components through a
 * Parcel. Each type or status check upper-cases data_type or data_status with the default locale
 * and compares the result to a fixed name, so a null field makes that check false. canUseOnSelf
 * combines several type checks, while canSendDressUp looks only at give_status. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order and with the same primitive
 * types, because a Parcel carries no field names.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cn.lannenia.common.bean.HighLightTextBean
import java.util.Locale

/**
 * Only expire_tip, operate_btn_tip, data_status and localType are var, so they can change after
 * construction; changing data_status changes what isUsing returns.
 */
data class PackageBean(
    val amount: Int,
    val amount_tip: String?,
    val desc_tip: HighLightTextBean?,
    val desc: String?,
    var expire_tip: String?,
    val icon_url: String?,
    val id: Long,
    val item_kind: String?,
    val name: String?,
    var operate_btn_tip: String?,
    val operate_btn_tip_left: String?,
    val data_type: String?,
    val thumb_url: String?,
    var data_status: String?,
    val give_status: Int,
    val merge_status: Int,
    val scheme_url: String?,
    val has_review :Boolean,
    val svga_anim_url :String?,
    val expire_color :String?,
    val tag :String?,
    val width :String?,
    val height :String?,
    val status_tag :String?,
    val bg_icon :String?,
    val price: Int,
    var localType: String?
) : Parcelable {

    /**
     * True only when give_status is exactly 1; 0, 2 or any other value gives false.
     */
    fun canSendDressUp(): Boolean = give_status == 1

    @SuppressLint("DefaultLocale")
    fun canSendToOther(): Boolean {
        // Both sides are compared in upper case, so a data_type of "gift" or "Gift" matches; a
        // null data_type turns the left side into null, which never equals GIFT.
        return GIFT == data_type?.uppercase(Locale.getDefault())
    }

    fun canUseOnSelf(): Boolean {
        // PROP and GIFT are not in this list, so props and gifts give false here.
        // ROOM_PROFILE_FRAME has no method of its own, so it is checked inline. For example, a
        // data_type of "medal" upper-cases to "MEDAL", isMedal returns true, and so does this.
        return isTrendBgDecoration() || isAvatarDecoration() || isIncomeDecoration() || isIncomeBG()
                || isChatBubble() || isMikeHalo() || isHomePlus() || isTailLight() || isMedal()
                || TextUtils.equals(PROFILE_FRAME, data_type?.uppercase(Locale.getDefault())) || isColorName()
    }

    @SuppressLint("DefaultLocale")
    fun isAvatarDecoration(): Boolean {
        return AVATAR_DRESS == data_type?.uppercase(Locale.getDefault())
    }

    fun isChatBubble(): Boolean {
        return CHAT_BUBBLE == data_type?.uppercase(Locale.getDefault())
    }

    fun isColorName(): Boolean {
        return COLORFUL_NICK_NAME == data_type?.uppercase(Locale.getDefault())
    }

    fun isHomePlus(): Boolean {
        return HOME_PLUS == data_type?.uppercase(Locale.getDefault())
    }

    @SuppressLint("DefaultLocale")
    fun isIncomeBG(): Boolean {
        return INCOME_BG == data_type?.uppercase(Locale.getDefault())
    }

    @SuppressLint("DefaultLocale")
    fun isIncomeDecoration(): Boolean {
        return INCOME_ANIMATION == data_type?.uppercase(Locale.getDefault())
    }

    fun isMedal(): Boolean {
        return MEDAL == data_type?.uppercase(Locale.getDefault())
    }

    fun isMikeHalo(): Boolean {
        return MIKE_HALO == data_type?.uppercase(Locale.getDefault())
    }

    fun isProp(): Boolean {
        return PROP == data_type?.uppercase(Locale.getDefault())
    }

    fun isTailLight(): Boolean {
        return TAIL_LIGHT == data_type?.uppercase(Locale.getDefault())
    }

    @SuppressLint("DefaultLocale")
    fun isTrendBgDecoration(): Boolean {
        return TREND_BG == data_type?.uppercase(Locale.getDefault())
    }

    @SuppressLint("DefaultLocale")
    fun isUsing(): Boolean {
        // Compares against a literal rather than a companion constant; "using" or "Using" both
        // match, and a null status gives false.
        return "USING" == data_status?.uppercase(Locale.getDefault())
    }

    companion object {
        const val TREND_BG = "TREND_BG"
        const val PROP = "PROP"
        const val CHAT_BUBBLE = "CHAT_BUBBLE"
        const val HOME_PLUS = "HOME_PLUS"
        const val AVATAR_DRESS = "AVATAR_DRESS"
        const val INCOME_ANIMATION = "INCOME_ANIMATION"
        const val TAIL_LIGHT = "TAIL_LIGHT"
        /**
         * The constant's name differs from its value, so data_type must be "ROOM_PROFILE_FRAME",
         * in any case, to match.
         */
        const val PROFILE_FRAME = "ROOM_PROFILE_FRAME"
        const val MIKE_HALO = "MIKE_HALO"
        const val MEDAL = "MEDAL"
        const val COLORFUL_NICK_NAME = "COLORFUL_NICK_NAME"
        const val GIFT = "GIFT"
        const val INCOME_BG = "INCOME_BG"

        @JvmField
        val CREATOR: Parcelable.Creator<PackageBean> = Creator()
    }

    class Creator : Parcelable.Creator<PackageBean> {
        override fun createFromParcel(parcel: Parcel): PackageBean {
            // Arguments are read in the order writeToParcel wrote them, so each value lands on the
            // matching constructor parameter. has_review comes back as readInt() != 0, which pairs
            // with the 1 or 0 written for it.
            return PackageBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(PackageBean::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PackageBean?> {
            // The framework fills the slots later, so they all start as null.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // 0 means the written data holds no special objects such as file descriptors.
        return 0
    }

    /**
     * flags are passed on to desc_tip's own write. A new field needs a write here and a read at
     * the same position in createFromParcel, or every later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(amount_tip)
        parcel.writeParcelable(desc_tip, flags)
        parcel.writeString(desc)
        parcel.writeString(expire_tip)
        parcel.writeString(icon_url)
        parcel.writeLong(id)
        parcel.writeString(item_kind)
        parcel.writeString(name)
        parcel.writeString(operate_btn_tip)
        parcel.writeString(operate_btn_tip_left)
        parcel.writeString(data_type)
        parcel.writeString(thumb_url)
        parcel.writeString(data_status)
        parcel.writeInt(give_status)
        parcel.writeInt(merge_status)
        parcel.writeString(scheme_url)
        parcel.writeInt(if (has_review) 1 else 0)
        parcel.writeString(svga_anim_url)
        parcel.writeString(expire_color)
        parcel.writeString(tag)
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeString(status_tag)
        parcel.writeString(bg_icon)
        parcel.writeInt(price)
        parcel.writeString(localType)
    }
}

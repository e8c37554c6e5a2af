/*
 * Carries a continuous-gift group: id, name, amount tip, background URL, completion flag, reward
 * and the group's gift list, which can be passed through a Parcel. The nullable id, complete,
 * reward and group_gifts fields are preceded by a 0/1 presence flag. The strings are written
 * directly because Parcel.writeString accepts null. createFromParcel reads every value in exactly
 * the order writeToParcel writes it.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 连送-礼物
 */
data class GiftGroupBean(
        val id: Long?,
        val name: String?,
        var amount_tip: String?,
        var bg_url: String? = "",
        var complete: Boolean?,
        val reward: Reward?,
        val group_gifts: ArrayList<GiftItemBean>?) : Parcelable {


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GiftGroupBean> = Creator()

    }

    class Creator : Parcelable.Creator<GiftGroupBean> {

        override fun createFromParcel(parcel: Parcel): GiftGroupBean {
            // The presence flag is followed by the long only when it is non-zero, matching
            // writeToParcel's 0 or 1 then writeLong.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val name = parcel.readString()
            val amountTip = parcel.readString()
            val bgUrl = parcel.readString()
            // Two ints are used here: a presence flag, then 1 for true or 0 for false. For
            // example, false is written as 1, 0 and read back as false.
            val complete = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val reward = if (parcel.readInt() == 0) null else Reward.CREATOR.createFromParcel(parcel)
            var groupGifts: ArrayList<GiftItemBean>? = null
            if (parcel.readInt() != 0) {
                // element count followed by each gift
                val size = parcel.readInt()
                // An empty list is restored as empty, not null, because the presence flag is
                // separate from the size.
                groupGifts = ArrayList(size)
                var i = 0
                while (i != size) {
                    groupGifts.add(GiftItemBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // bgUrl is passed explicitly, so the default "" does not apply and a null bg_url stays
            // null after the round trip.
            return GiftGroupBean(id, name, amountTip, bgUrl, complete, reward, groupGifts)
        }

        override fun newArray(size: Int): Array<GiftGroupBean?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }

        parcel.writeString(name)
        parcel.writeString(amount_tip)
        parcel.writeString(bg_url)

        if (complete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // complete is a var property, so it cannot be smart-cast after the null check; the let
            // block still runs here because the flag branch already saw a non-null value.
            complete?.let {
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        if (reward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reward.writeToParcel(parcel, flags)
        }

        if (group_gifts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count comes before the elements so the reader knows how many
            // GiftItemBean records to consume.
            parcel.writeInt(group_gifts.size)
            for (bean in group_gifts) {
                bean.writeToParcel(parcel, flags)
            }
        }
    }

}

/*
 * Carries a recommender's avatar, nickname and uid through Android parcels, writing and reading
 * the fields in one fixed order so the CREATOR can rebuild an equal instance.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class RecommenderBean(val avatar: String?, val nick_name: String?, val uid: Long?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatar)
        out.writeString(nick_name)
        // A marker int comes before the uid because the parcel has no null Long: 0 means null and
        // nothing follows, 1 means a long follows.
        if (uid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(uid)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecommenderBean> =
                object : Parcelable.Creator<RecommenderBean> {
                    override fun createFromParcel(parcel: Parcel): RecommenderBean {
                        // The reads mirror writeToParcel's order: avatar, nickname, then the
                        // marker and the optional uid.
                        return RecommenderBean(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong())
                    }

                    override fun newArray(size: Int): Array<RecommenderBean?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}

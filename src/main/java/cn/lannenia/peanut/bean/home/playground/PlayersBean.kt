/*
 * Parcelable player entry holding a seat index, numeric id, name and optional avatar; the fields
 * are written and read back in one fixed order.
 */
package cn.lannenia.peanut.bean.home.playground

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 玩家信息
 */
data class PlayersBean(
    var mike_index: Int,
    var uid: Long,
    var name: String = "",
    var avatar: String? = "") : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(mike_index)
    parcel.writeLong(uid)
    parcel.writeString(name)
    parcel.writeString(avatar)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PlayersBean> {
    /**
     * Reads the fields in the order writeToParcel wrote them; the !! on name expects a non-null
     * string, since name was written from a non-null property.
     */
    override fun createFromParcel(parcel: Parcel): PlayersBean {
      return PlayersBean(
          parcel.readInt(),
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString())
    }

    override fun newArray(size: Int): Array<PlayersBean?> {
      return arrayOfNulls(size)
    }
  }
}

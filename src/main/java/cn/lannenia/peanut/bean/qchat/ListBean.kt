/*
 * Describes a channel entry that can be passed between Android components and listed in a
 * multi-type adapter. The Parcel constructor and writeToParcel must handle fields in the same
 * order, so adding or reordering a field means changing both together. Nullable Booleans are
 * written as a presence flag followed by the value.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

class ListBean(
  val serverId: Long,
  val categoryId: Long,
  val channelId: Long,
  var desc: String?,
  var name: String?,
  var number: Int,
  val icon: String? = "",
  var atAccIdList: List<String>? = null,//被@的accid
  var isMentionedAll: Boolean? = false,//是否@全体成员
  var nickName: String? = "",
  var isSelect: Boolean = false,
  val lock:Boolean? = false
) : Parcelable, MultiItemEntity {

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ListBean> {
    override fun createFromParcel(parcel: Parcel): ListBean {
      return ListBean(parcel)
    }

    override fun newArray(size: Int): Array<ListBean?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Each read takes the next value in the order writeToParcel wrote it, so one mismatched read
   * shifts every field after it.
   */
  constructor(parcel: Parcel) : this(
    parcel.readLong(),
    parcel.readLong(),
    parcel.readLong(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readString(),
    parcel.createStringArrayList(),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    parcel.readString(),
    parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(serverId)
    parcel.writeLong(categoryId)
    parcel.writeLong(channelId)
    parcel.writeString(desc)
    parcel.writeString(name)
    parcel.writeInt(number)
    parcel.writeString(icon)
    parcel.writeStringList(atAccIdList)
    //处理Boolean类型为null的问题
    if (isMentionedAll == null)
      parcel.writeInt(0)
    else{
      parcel.writeInt(1)
      parcel.writeInt(if (isMentionedAll!!) 1 else 0)
    }
    parcel.writeString(nickName)
    parcel.writeInt((if (isSelect) 1 else 0))
    // A null lock is written as the single int 0. A non-null lock is written as 1 followed by 1 or
    // 0, so false is written as 1, 0 and is read back as false.
    if (lock == null)
      parcel.writeInt(0)
    else{
      parcel.writeInt(1)
      parcel.writeInt(if (lock) 1 else 0)
    }

  }

  /**
   * Every ListBean returns item type 2, whatever its content.
   */
  override fun getItemType(): Int = 2
}

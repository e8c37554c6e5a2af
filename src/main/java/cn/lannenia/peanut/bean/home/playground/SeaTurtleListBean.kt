/*
 * Parcelable page of room entries with paging fields, a label list and an ad list. writeToParcel
 * and createFromParcel must keep the same order: each nullable list gets a 0/1 presence flag, then
 * its size and items, and the paging fields sit between the first list and the second. TurtleBean
 * and TypeLabelBean items are written inline through their own writeToParcel and CREATOR, while
 * BannerBean items go through writeParcelable and readParcelable.
 */
package cn.lannenia.peanut.bean.home.playground

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.TypeLabelBean

/**
 * @Description: 海龟汤房间信息
 */
data class SeaTurtleListBean(
    var content: ArrayList<TurtleBean>?,
    var page_index: Int,
    var page_size: Int,
    var has_next: Boolean,
    var degrees: List<TypeLabelBean>?,
    var ad_list: List<BannerBean>?) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {

    // Presence flag: 0 means null; 1 is followed by the size and each item, so an empty list (flag
    // 1, size 0) stays distinct from null.
    if (content == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(content!!.size)
      for (mBean in content!!) {
        mBean.writeToParcel(parcel, flags)
      }
    }

    parcel.writeInt(page_index)
    parcel.writeInt(page_size)
    // Boolean stored as int 1 or 0; the reader treats any non-zero value as true.
    parcel.writeInt(if (has_next) 1 else 0)

    if (degrees == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(degrees!!.size)
      for (mBean in degrees!!) {
        mBean.writeToParcel(parcel, flags)
      }
    }
    if (ad_list == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(ad_list!!.size)
      for (mBean in ad_list!!) {
        // Unlike the inline writes above, writeParcelable also records the class name, so the
        // reader must use readParcelable with a class loader to stay in step.
        parcel.writeParcelable(mBean, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SeaTurtleListBean> {
    override fun createFromParcel(parcel: Parcel): SeaTurtleListBean {
      val content: ArrayList<TurtleBean>? = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        ArrayList<TurtleBean>(size).apply {
          for (i in 0 until size) {
            add(TurtleBean.CREATOR.createFromParcel(parcel))
          }
        }
      }
      val pageIndex = parcel.readInt()
      val pageSize = parcel.readInt()
      val hasNext = parcel.readInt() != 0

      val degrees: List<TypeLabelBean>? =
          if (parcel.readInt() == 0) {
            null
          } else {
            val size = parcel.readInt()
            ArrayList<TypeLabelBean>(size).apply {
              for (i in 0 until size) {
                add(TypeLabelBean.CREATOR.createFromParcel(parcel))
              }
            }
          }

      val ad_list: List<BannerBean>? =
          if (parcel.readInt() == 0) {
            null
          } else {
            val size = parcel.readInt()
            ArrayList<BannerBean>(size).apply {
              for (i in 0 until size) {
                // This class's loader resolves BannerBean; the !! throws if a null entry is read
                // back.
                add(parcel.readParcelable<BannerBean>(SeaTurtleListBean::class.java.classLoader)!!)
              }
            }
          }

      return SeaTurtleListBean(
          content,
          pageIndex,
          pageSize,
          hasNext,
          degrees,
          ad_list
      )
    }

    override fun newArray(size: Int): Array<SeaTurtleListBean?> {
      return arrayOfNulls(size)
    }
  }
}

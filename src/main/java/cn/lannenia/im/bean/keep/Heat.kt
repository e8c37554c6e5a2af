/*
 * Records one heat sample: a value, a paragraph index, a sample count, optional tags and a time
 * point. It flattens these for a Parcel or for Java serialization. The fields are written as
 * float, int, int, string list and long, and must be read back in exactly that order and with
 * those types.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Heat(
        val h: Float, // 热度值
        val i: Int, // 段落序号
        val n: Int, // 采样个数
        val u: List<String>?, // 热度标签
        val g: Long // 热度时间点
): Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeFloat(h)
            it.writeInt(i)
            it.writeInt(n)
            it.writeStringList(u)
            it.writeLong(g)
        }
    }

    companion object CREATOR : Parcelable.Creator<Heat> {
        override fun createFromParcel(parcel: Parcel): Heat {
            return Heat(parcel.readFloat(),parcel.readInt(),parcel.readInt(),parcel.createStringArrayList(),parcel.readLong())
        }

        override fun newArray(size: Int): Array<Heat?> {
            return arrayOfNulls(size)
        }
    }


}

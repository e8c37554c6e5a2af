/*
 * Holds one page of TurtleBean items with paging flags, a label list and a banner list, and
 * flattens it into an Android Parcel. writeToParcel and createFromParcel must walk the fields in
 * the same order: content, page_index, page_size, has_next, degrees, ad_list. Each nullable list
 * is preceded by a presence flag and, when present, by its size.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SeaTurtleListBean(
        var content: ArrayList<TurtleBean>?,
        var page_index: Int,
        var page_size: Int,
        var has_next: Boolean,
        var degrees: List<TypeLabelBean>?,//标签列表
        var ad_list: List<BannerBean>?//广告列表
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null and empty differ: null writes only flag 0, while an empty list writes 1 and then
        // size 0.
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(content!!.size)
            content!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(page_index)
        dest.writeInt(page_size)
        // Booleans are stored as ints, 1 for true, and any non-zero value reads back as true.
        dest.writeInt(if (has_next) 1 else 0)
        if (degrees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(degrees!!.size)
            degrees!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (ad_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ad_list!!.size)
            ad_list!!.forEach {
                // writeParcelable also records the class name, so reading needs a class loader;
                // the other two lists write only fields and are read by fixed creators.
                dest.writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeaTurtleListBean> {
        override fun createFromParcel(source: Parcel): SeaTurtleListBean {
            var content: ArrayList<TurtleBean>? = null
            if (source.readInt() != 0) {
                val listSize = source.readInt()
                // Capacity is pre-sized from the stored count; for example, flag 1 and size 3 mean
                // three TurtleBeans are read next.
                content = ArrayList(listSize)
                for (i in 0 until listSize) {
                    val typeBean: TurtleBean = TurtleBean.CREATOR.createFromParcel(source)
                    content.add(typeBean)
                }
            }
            val page_index = source.readInt()
            val page_size = source.readInt()
            val has_next = source.readInt() != 0

            var degrees: List<TypeLabelBean>? = null
            if (source.readInt() != 0) {
                val typeListSize = source.readInt()
                degrees = ArrayList(typeListSize)
                for (i in 0 until typeListSize) {
                    val cat: TypeLabelBean = TypeLabelBean.CREATOR.createFromParcel(source)
                    degrees.add(cat)
                }
            }
            var ad_list: List<BannerBean>? = null
            if (source.readInt() != 0) {
                val bannerListSize = source.readInt()
                ad_list = ArrayList(bannerListSize)
                for (i in 0 until bannerListSize) {
                    // Uses this class's loader to resolve the BannerBean class name written by
                    // writeParcelable.
                    val banBean: BannerBean = source.readParcelable(SeaTurtleListBean::class.java.getClassLoader())
                    ad_list.add(banBean)
                }
            }
            return SeaTurtleListBean(content, page_index, page_size, has_next, degrees, ad_list)
        }

        override fun newArray(size: Int): Array<SeaTurtleListBean?> {
            return arrayOfNulls(size)
        }
    }
}

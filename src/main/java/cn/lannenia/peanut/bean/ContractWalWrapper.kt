/*
 * Holds a list of contract relations plus slot counters, parcelled as a count-prefixed list
 * followed by three scalars. Reading mirrors writing exactly, and each relation is written and
 * read by ContractInfoWrapper's own parcel code in the same stream.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ContractWalWrapper(
    val relations: MutableList<ContractInfoWrapper> = mutableListOf(),
    val empty_position: Int = 0,
    val unlock_position: Long = 0,
    val force_remove: Int = 100
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ContractWalWrapper> {

        override fun createFromParcel(source: Parcel?): ContractWalWrapper {
            // The count written first by writeToParcel decides how many entries to read; zero or a
            // negative count gives an empty list.
            val relationSize = source!!.readInt()
            val relations = mutableListOf<ContractInfoWrapper>()
            relations.run {
                for (index in 0 until relationSize) {
                    add(parcelableCreator<ContractInfoWrapper>().createFromParcel(source))
                }
            }
            return ContractWalWrapper(
                relations,
                source.readInt(),
                source.readLong(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<ContractWalWrapper?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // For example, two relations write 2, then both entries, then empty_position,
        // unlock_position and force_remove.
        dest!!.writeInt(relations.size)
        for (item in relations) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(empty_position)
        dest.writeLong(unlock_position)
        dest.writeInt(force_remove)
    }

}

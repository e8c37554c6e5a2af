/*
 * Carries one contract task (title, description, type string and integer status) and makes it
 * Parcelable by hand so it can travel in Bundles or Intents. writeToParcel writes the four fields
 * in declaration order, and TaskCreator, exposed through the CREATOR field, reads them back in
 * that same order.
 */
package cn.lannenia.peanut.module.user.contract

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ContractTaskBean(
    val title: String = "",
    val desc: String = "",
    val task_type: String = "",
    val status: Int = -1
) : Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    /**
     * The write order here must match createFromParcel exactly; adding or moving a field means
     * changing both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(task_type)
        dest.writeInt(status)
    }

    companion object {
        const val TYPE_CHAT = "CHAT"
        const val TYPE_GAME_TOGETHER = "GAME_TOGETHER"
        const val TYPE_ROOM_TOGETHER = "ROOM_TOGETHER"
        const val TYPE_MIKE_TOGETHER = "MIKE_TOGETHER"

        @JvmField
        val CREATOR: Parcelable.Creator<ContractTaskBean> = TaskCreator()
    }
    class TaskCreator : Parcelable.Creator<ContractTaskBean> {
        /**
         * Each readString is asserted non-null, which holds for parcels made by writeToParcel
         * because all three strings are non-nullable.
         */
        override fun createFromParcel(parcel: Parcel) =
            ContractTaskBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
            )

        override fun newArray(size: Int) = arrayOfNulls<ContractTaskBean>(size)
    }
}

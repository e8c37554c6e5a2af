/*
 * Carries one game room's data between Android components as a Parcelable. writeToParcel writes
 * the fields by hand in a fixed order, and createFromParcel reads them back in that same order.
 * The nullable status and players are each preceded by an int flag (0 for absent, 1 for present),
 * so the reader knows whether a value follows.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class TurtleBean(
    var room_id: Long,
    var game_id: Long,
    var pull_url: String = "",
    var bg_img: String? = "",
    var user_no: String,
    var name: String? = "",
    var conundrum: String?,
    var score: Double,
    var status: Int?,
    var start_time: String?, //开始时间,
    var players: MutableList<PlayersBean>?,
    var labels: MutableList<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(room_id)
        parcel.writeLong(game_id)
        parcel.writeString(pull_url)
        parcel.writeString(bg_img)
        parcel.writeString(user_no)
        parcel.writeString(name)
        parcel.writeString(conundrum)
        parcel.writeDouble(score)
        // Copied to a local so the smart cast to Int holds. For example, status 3 writes 1 and
        // then 3, while null writes only 0.
        val status = this.status
        if (status == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(start_time)
        // Players go out as flag 1, then the count, then each entry's own fields with no type
        // marker. So two players write 1, 2 and then their two bodies, while null writes only 0.
        if (players == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(players!!.size)
            players!!.forEach { it.writeToParcel(parcel, flags) }
        }
        // labels is non-null, so the reader's createStringArrayList()!! expects a list at this
        // position.
        parcel.writeStringList(labels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TurtleBean> {
        override fun createFromParcel(parcel: Parcel): TurtleBean {
            // Arguments must be read in exactly the order writeToParcel wrote them, because moving
            // one shifts every later read.
            return TurtleBean(
                parcel.readLong(),//房间id,
                 parcel.readLong(),//游戏 id,
                 parcel.readString()!!,
                 parcel.readString(),
                 parcel.readString()!!,
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readDouble(),
                 if(parcel.readInt() == 0) null else parcel.readInt(),
                 parcel.readString(),//开始时间,
                 if(parcel.readInt() == 0) null else ArrayList<PlayersBean>().apply {
                     // The count written before the entries decides how many PlayersBean bodies
                     // are read.
                     repeat(parcel.readInt()) {
                     // Each entry is rebuilt through PlayersBean's creator, which must match the
                     // writeToParcel calls above.
                     this.add(parcelableCreator<PlayersBean>().createFromParcel(parcel))
                     }}
                ,
                 parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<TurtleBean?> {
            return arrayOfNulls(size)
        }
    }
}

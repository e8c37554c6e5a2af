/*
 * Parcelable room or question entry whose writeToParcel and createFromParcel must mirror each
 * other field by field. The nullable Int status and the players list each get a 0/1 presence flag
 * before their data, and players are written inline through PlayersBean's own methods. Labels use
 * the platform string-list helpers, which carry null themselves.
 */
package cn.lannenia.peanut.bean.home.playground

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 海龟汤房间/单个题目信息
 */
data class TurtleBean(
    var room_id: Long,
    var game_id: Long,
    var pull_url: String = "",
    var bg_img: String? = "",
    var user_no: String = "",
    var name: String? = "",
    var conundrum: String? = "",
    var score: Double,
    var status: Int?,
    var start_time: String? = "",
    var players: List<PlayersBean>?,
    var labels: List<String>?) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(room_id)
    parcel.writeLong(game_id)
    parcel.writeString(pull_url)
    parcel.writeString(bg_img)
    parcel.writeString(user_no)
    parcel.writeString(name)
    parcel.writeString(conundrum)
    parcel.writeDouble(score)
    // Example: status 3 is written as 1 then 3, and null as a single 0, so the reader consumes one
    // or two ints.
    if (status == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(status!!)
    }
    parcel.writeString(start_time)
    if (players == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(players!!.size)
      for (mBean in players!!) {
        mBean.writeToParcel(parcel, flags)
      }
    }
    parcel.writeStringList(labels)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TurtleBean> {

    override fun createFromParcel(parcel: Parcel): TurtleBean {
      val roomId = parcel.readLong()
      val gameId = parcel.readLong()
      // pull_url and user_no come from non-null properties, so the !! expects a non-null read;
      // bg_img, name, conundrum and start_time may come back null.
      val pullUrl = parcel.readString()!!
      val bgImg = parcel.readString()
      val userNo = parcel.readString()!!
      val name = parcel.readString()
      val conundrum = parcel.readString()
      val score = parcel.readDouble()
      // The presence flag is read first; the second readInt runs only when the flag is non-zero.
      val status = if (parcel.readInt() == 0) null else parcel.readInt()
      val startTime = parcel.readString()

      val players: List<PlayersBean>? =
          if (parcel.readInt() == 0) {
            null
          } else {
            val size = parcel.readInt()
            ArrayList<PlayersBean>(size).apply {
              for (i in 0 until size) {
                add(PlayersBean.CREATOR.createFromParcel(parcel))
              }
            }
          }
      // Pairs with writeStringList; a null list comes back as null.
      val labels = parcel.createStringArrayList()


      return TurtleBean(
          roomId,
          gameId,
          pullUrl,
          bgImg,
          userNo,
          name,
          conundrum,
          score,
          status,
          startTime,
          players,
          labels
      )
    }


    override fun newArray(size: Int): Array<TurtleBean?> {
      return arrayOfNulls(size)
    }
  }
}

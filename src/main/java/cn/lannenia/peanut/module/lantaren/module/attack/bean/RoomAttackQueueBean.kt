/*
 * Describes one queued attack: the user who launched it, the material used, start and end
 * timestamps, the two room ids, a total score and an attempt count, and parcels itself by hand.
 * Each nullable Long, and the nested material, is written as a presence int, 0 for null or 1
 * followed by the value. The three strings go through writeString, which records null on its own.
 * createFromParcel reads everything back in exactly this order.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class RoomAttackQueueBean(
        /**
         * 用户id
         * */
        val uid: Long? = 0,
        /*
        * 名称
        * */
        val nick_name: String? = "",
        /**
         * 用户头像
         * */
        val avatar: String? = "",
        /**
         * 宠粮
         * */
        val material: PetMaterialBean? = null,
        /**
         * 攻星开始时间戳
         * */
        val start: Long? = 0,
        /**
         * 攻星结束时间戳
         * */
        val end: Long? = 0,
        /**
         * 攻击房间id
         * */
        val other_room_id: Long? = 0,
        /**
         * 被攻击房间id
         * */
        val current_room_id: Long? = 0,
        /**
         * 攻击总分
         * */
        val score: Long? = 0,
        /**
         * 攻击次数
         * */
        val times: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, uid 42 writes the int 1 and then the long 42; a null uid writes only the
        // int 0, and the reader then skips readLong.
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(uid)
        }
        // Strings need no marker because writeString and readString carry null themselves.
        dest.writeString(nick_name)
        dest.writeString(avatar)
        if (material == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The material writes its own fields inline, so PetMaterialBean's write and read order
            // must stay in step, or every later field here shifts.
            material.writeToParcel(dest, flags)
        }
        if (start == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(start)
        }
        if (end == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(end)
        }
        if (other_room_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(other_room_id)
        }
        if (current_room_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(current_room_id)
        }
        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(score)
        }
        // times is written last; a new field must be added at the same position in both
        // writeToParcel and createFromParcel.
        dest.writeString(times)
    }

    companion object CREATOR : Parcelable.Creator<RoomAttackQueueBean> {
        /**
         * Arguments are evaluated left to right, so each readInt marker is read right before the
         * value it guards.
         */
        override fun createFromParcel(parcel: Parcel): RoomAttackQueueBean {
            return RoomAttackQueueBean(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PetMaterialBean.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
            )
        }

        /**
         * The framework uses this to build typed arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<RoomAttackQueueBean?> {
            return arrayOfNulls(size)
        }
    }
}

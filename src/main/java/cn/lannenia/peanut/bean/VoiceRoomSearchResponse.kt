/*
 * Search results (rooms, users, qchat groups, plus the exact-match user and room), with Parcelable
 * written by hand. writeToParcel and CREATOR.createFromParcel walk the same five fields in the
 * same order. Each list is framed by a presence int and a size, and each nullable element or
 * single object by its own 0/1 marker. isEmpty tells whether the search found nothing at all.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import kotlinx.parcelize.parcelableCreator

data class VoiceRoomSearchResponse(
        val rooms: List<VoiceRoomListBean?>?,  //房间列表
        val users: List<SearchUserResponse?>?, //用户列表
        val qchats: List<QChatStarInfoBean>?,      //陪玩组织列表
        val signal_user: SignalUserBean?,      //精准搜索到的用户
        val signal_room: VoiceRoomListBean?    //精准搜索到的房间
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List layout: 0 for a null list, otherwise 1, then the size, then each element. For
        // example, rooms [A, null] writes 1, 2, 1, A's fields, 0.
        if (rooms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rooms.size)
            rooms.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            users.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // qchats elements are non-null, so they carry no per-element marker. The reader relies on
        // that and reads one object per slot.
        if (qchats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(qchats.size)
            qchats.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Single objects use the same 0/1 marker, followed by their own fields.
        if (signal_user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            signal_user.writeToParcel(parcel, flags)
        }
        if (signal_room == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            signal_room.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * orEmpty makes null lists count as empty. A response with null or empty lists and both signal
     * fields null is empty, and any one non-null signal result makes it non-empty. A list holding
     * only null entries still counts as non-empty.
     */
    fun isEmpty() = (rooms.orEmpty().isEmpty() && users.orEmpty()
            .isEmpty() && qchats.orEmpty().isEmpty() && signal_user == null && signal_room == null)

    companion object {
        // @JvmField exposes CREATOR as a static field, as Android's Parcelable lookup requires.
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceRoomSearchResponse> {
            override fun createFromParcel(parcel: Parcel): VoiceRoomSearchResponse {

                // Mirrors the writer: the presence int, then the size, then for each slot a marker
                // and, on 1, a VoiceRoomListBean. A size of 0 gives an empty list, not null.
                val rooms: ArrayList<VoiceRoomListBean?>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val tempList = ArrayList<VoiceRoomListBean?>(size)
                    for (i in 0 until size) {
                        tempList.add(if (parcel.readInt() == 0) null else VoiceRoomListBean.CREATOR.createFromParcel(parcel))
                    }
                    tempList
                }

                val users: ArrayList<SearchUserResponse?>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val tempList = ArrayList<SearchUserResponse?>(size)
                    for (i in 0 until size) {
                        tempList.add(if (parcel.readInt() == 0) null else SearchUserResponse.CREATOR.createFromParcel(parcel))
                    }
                    tempList
                }

                val qchats: ArrayList<QChatStarInfoBean>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val tempList = ArrayList<QChatStarInfoBean>(size)
                    for (i in 0 until size) {
                        // No per-element marker here, matching the writer; parcelableCreator looks
                        // up QChatStarInfoBean's CREATOR.
                        tempList.add(parcelableCreator<QChatStarInfoBean>().createFromParcel(parcel))
                    }
                    tempList
                }

                val signalUser: SignalUserBean? = if (parcel.readInt() == 0) {
                    null
                } else {
                    SignalUserBean.CREATOR.createFromParcel(parcel)
                }

                // The exact-match room is the last value written, so it is read last; every
                // earlier read must consume exactly what was written or this read is shifted.
                val signalRoom: VoiceRoomListBean? = if (parcel.readInt() == 0) null else {
                    VoiceRoomListBean.CREATOR.createFromParcel(parcel)
                }

                return VoiceRoomSearchResponse(rooms, users, qchats, signalUser, signalRoom)
            }

            override fun newArray(size: Int): Array<VoiceRoomSearchResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

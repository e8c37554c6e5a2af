/*
 * Holds one account's data and moves it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and types, because a Parcel is read
 * strictly by position. Booleans travel as ints. user_info and cu_recall travel as an int flag
 * followed by their own fields. The two highlight texts go through writeParcelable/readParcelable
 * with this class's class loader.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightTextBean

/**
 * Every constructor parameter has a default, so the class can be built with no arguments. All
 * fields except cu_recall are mutable, and a parcel copy holds only the values present when it was
 * written.
 */
data class AccountInfo(
    var uid: Long = 0,
    var acctk: String? = "",
    var bind_phone: Boolean = false,
    var complete: Boolean = false,
    var user_info: UserInfo? = null,
    var is_grey: Int = 0,
    var random_nicks: ArrayList<String>? = null,
    var male_random_avatars: ArrayList<String>? = null,
    var female_random_avatars: ArrayList<String>? = null,
    var female_hl_text: HighLightTextBean? = null,
    var male_hl_text: HighLightTextBean? = null,
    var sub_account_cnt: Int = 0,
    var account_status: Int = 0,
    val cu_recall: CURecallBean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the read order in createFromParcel. Adding, removing or moving a field
     * on one side only shifts every later read, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(acctk)
        // The int 1 stands for true and 0 for false. The reader treats any nonzero value as true.
        dest.writeInt(if (bind_phone) 1 else 0)
        dest.writeInt(if (complete) 1 else 0)
        // Nullable beans are written as a presence flag followed by their contents
        val userInfo = user_info
        if (userInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested writeToParcel is called directly instead of writeParcelable, so no class
            // name is written and the reader must call UserInfo.CREATOR itself.
            userInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(is_grey)
        dest.writeStringList(random_nicks)
        dest.writeStringList(male_random_avatars)
        dest.writeStringList(female_random_avatars)
        // writeParcelable stores the object's class with its data, which is why the reader passes
        // a class loader to readParcelable.
        dest.writeParcelable(female_hl_text, flags)
        dest.writeParcelable(male_hl_text, flags)
        dest.writeInt(sub_account_cnt)
        dest.writeInt(account_status)
        if (cu_recall == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cu_recall.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfo> = object : Parcelable.Creator<AccountInfo> {
            // Named arguments are evaluated in the order they are written here, not the
            // constructor's order, and that is what keeps each read in step with the write
            // sequence.
            override fun createFromParcel(parcel: Parcel): AccountInfo = AccountInfo(
                uid = parcel.readLong(),
                acctk = parcel.readString(),
                bind_phone = parcel.readInt() != 0,
                complete = parcel.readInt() != 0,
                user_info = if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                is_grey = parcel.readInt(),
                random_nicks = parcel.createStringArrayList(),
                male_random_avatars = parcel.createStringArrayList(),
                female_random_avatars = parcel.createStringArrayList(),
                female_hl_text = parcel.readParcelable(AccountInfo::class.java.classLoader),
                male_hl_text = parcel.readParcelable(AccountInfo::class.java.classLoader),
                sub_account_cnt = parcel.readInt(),
                account_status = parcel.readInt(),
                cu_recall = if (parcel.readInt() != 0) CURecallBean.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<AccountInfo?> = arrayOfNulls(size)

        }
    }
}

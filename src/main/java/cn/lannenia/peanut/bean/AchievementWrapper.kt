/*
 * Bundles a list of achievements with the latest one and moves both through a Parcel. Each
 * nullable part is preceded by an int flag. The list also stores its size, so createFromParcel
 * knows how many AchievementBean entries to read. Every bean is written by its own writeToParcel,
 * with no class information.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class AchievementWrapper(
    val achievement_tags: List<AchievementBean>?,
    val last_achievement: AchievementBean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (achievement_tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements: two tags give 1, 2, tag, tag. An empty list
            // gives 1, 0 and reads back as an empty list, not null.
            dest.writeInt(achievement_tags.size)
            achievement_tags.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (last_achievement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            last_achievement.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AchievementWrapper> {
        override fun createFromParcel(parcel: Parcel): AchievementWrapper {
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The loop reads exactly the stored number of beans, so the reader's position ends
                // right where the flag for last_achievement begins.
                val achievements = ArrayList<AchievementBean>(size)
                for (i in 0 until size) {
                    achievements.add(AchievementBean.CREATOR.createFromParcel(parcel))
                }
                achievements
            }

            // This is read after the whole list, matching the write order.
            val lastAchievement = if (parcel.readInt() == 0) {
                null
            } else {
                AchievementBean.CREATOR.createFromParcel(parcel)
            }

            return AchievementWrapper(list, lastAchievement)
        }

        override fun newArray(size: Int): Array<AchievementWrapper?> {
            return arrayOfNulls(size)
        }

    }
}

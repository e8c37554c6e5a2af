package utils

import cn.ixririo.dbeat.R

/**
 * Small gender icon for a user's sex: 1 is male, any other value shows the female icon.
 */
fun genderIcon(sex: Int): Int = if (sex == 1) R.drawable.icon_profile_boy else R.drawable.icon_profile_girl

@file:JvmName("RoomUtilsKt")
@file:JvmMultifileClass

package ui2

import app.image.ImageLoader
import cn.ixririo.dbeat.R

/** 头像的加载参数：占位与出错都用默认头像 */
fun defaultAvatarOptions() = ImageLoader.LoadOptions(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default)

/** 不设占位图与出错图的加载参数 */
fun blankOptions() = ImageLoader.LoadOptions(0, 0)


package launcher

import android.app.Activity
import app.deeplink.AppRouter
import app.deeplink.DeepLinkRouter

/**
 * 按类型打开页面：1 用户主页（id 为 uid），2 语音房（id 为房间 id）；
 * 其它类型把 args 当作链接交给 DeepLinkRouter，args 为空时不做任何事。
 */
object PageLauncher {
    const val TYPE_USER = 1
    const val TYPE_LANTAREN = 2

    @JvmStatic
    fun launch(activity: Activity, id: Long, type: Int, args: String) {
        when (type) {
            TYPE_USER -> AppRouter.openUserInfo(id)
            TYPE_LANTAREN -> AppRouter.openLantaRen(null, id, null, null)
            else -> if (args.isNotEmpty()) DeepLinkRouter.handleUrl(args, null)
        }
    }
}

package rankassets

import cn.ixririo.dbeat.R
import app.util.AppContextHolder

/**
 * Card backgrounds of the first three places in the profile's glory list, as image paths the image loader takes.
 */
object RankAssets {
    fun gold(): String = resourceUri(R.drawable.bg_glory_rank_gold)

    fun silver(): String = resourceUri(R.drawable.bg_glory_rank_silver)

    fun bronze(): String = resourceUri(R.drawable.bg_glory_rank_bronze)

    private fun resourceUri(id: Int): String =
        "android.resource://" + AppContextHolder.getAppContext().packageName + "/" + id
}

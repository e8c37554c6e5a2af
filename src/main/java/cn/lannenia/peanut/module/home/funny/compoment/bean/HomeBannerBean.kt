package cn.lannenia.peanut.module.home.funny.compoment.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.BannerBean
import java.util.ArrayList

/**
 * Description:  轮播图数据
 *
 */
@Keep
class HomeBannerBean(
    var one_ad_list: ArrayList<BannerBean>?,
    var two_ad_list: ArrayList<BannerBean>?,
    var three_ad_list: ArrayList<BannerBean>?,
    var sec_ad_list: ArrayList<BannerBean>?,
)

package cn.lannenia.im.bean.keep

/**
 * Extra details of an entry message: the followed user, the tip type and the hidden flag.
 */
data class EnterMessageEx(
        //对我已点击关注
        val followUser: BaseUser?,
        //入场标签
        val enterTipType: String?,
        //是否是隐身用户
        val secret: Int
)

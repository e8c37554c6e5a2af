package makefriend

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import e40.a_2
import e40.f_2
import e40.o_2
import e40.u_2
import i00.i_2
import y20.d0_2

/**
 * Card and accompany endpoints; all four paths sit under "api/auth/", and only saveCard takes a
 * body argument besides the parameter map.
 */
interface MakeFriendApi {
    /**
     * 获取用户卡片
     */
    @f_2("api/auth/card/get")
    fun getCardInfo(@u_2 params: MutableMap<String, Any?>): i_2<HttpResponse<UserMakeFriendsInfoBean>>

    /**
     * 卡片保存
     */
    @o_2("api/auth/card/save")
    fun saveCard(@u_2 params: MutableMap<String, Any?>, @a_2 body: d0_2): i_2<HttpResponse<Any>>

    /**
     * 获取约伴单页
     */
    @f_2("api/auth/accompany/feeds")
    fun getAccompanyFeeds(@u_2 params: MutableMap<String, Any?>): i_2<HttpResponse<BasePageBean<FeedsBean>>>

    /**
     * 获取约伴概览
     */
    @f_2("api/auth/accompany/overview")
    fun getAccompanyOverview(@u_2 params: MutableMap<String, Any?>): i_2<HttpResponse<MakeFriendBean>>
}

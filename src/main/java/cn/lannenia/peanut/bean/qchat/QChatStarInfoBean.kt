package cn.lannenia.peanut.bean.qchat

import android.os.Parcelable
import cn.lannenia.peanut.bean.UserTabItem
import kotlinx.parcelize.Parcelize

/**
 * 星球详情
 * */
@Parcelize
data class QChatStarInfoBean(
    //星球申请方式
    var apply_mode: Int = 0,
    //图片地址
    var cover: String = "",
    //创建时间
    var create_time: Long = 0L,
    //是否具有好友关联，默认为-1
    val friends: Int = -1,
    //游戏id
    var game_id: String = "",
    //图片地址
    var icon: String = "",
    //星球简介
    var introduction: String = "",
    //服务器邀请模式
    var invite_mode: Int = 0,
    //名称
    var name: String = "",
    //服务器id
    var server_id: Long = 0L,
    //分享链接
    var share_url: String = "",
    //频道类型
    var type: String = "",
    //用户id
    var uid: Long = 0L,
    //更新时间
    var update_time: Long = 0L,
    //星球主
    val owner: OwnerBean? = null,
    /**更多面板功能*/
    val function_items: List<UserTabItem>? = null,
    //成员头像集合
    val member_avatars: MutableList<String>? = null,
    //成员数量
    val member_number: Long = 0L,
    /**时间戳*/
    val timestamp: Long = 0L,
    /**是否被选中*/
    var isSelect: Boolean = false,
    /**是否有未读消息*/
    var unread: Boolean = false,
    /**具体频道*/
    var channelList: MutableList<ListBean>? = null
) : Parcelable

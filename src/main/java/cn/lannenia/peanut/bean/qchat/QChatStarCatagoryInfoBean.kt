package cn.lannenia.peanut.bean.qchat

/**
 *  @描述:  服务器——分类信息
 */
class QChatStarCatagoryInfoBean(
    val catagory_id: Long = 0,
    val create_time: Long = 0,
    val name: String = "",
    val server_id: Long = 0,
    val uid: Long = 0,
    val update_time: Long = 0,
    val view_mode: Int = 0
)

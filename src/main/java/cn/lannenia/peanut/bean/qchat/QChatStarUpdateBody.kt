package cn.lannenia.peanut.bean.qchat

/**
 * 更新星球信息数据
 * */
class QChatStarUpdateBody {
    var cover: String? = null//封面地址
    var icon: String? = null//图标地址
    var introduction: String? = null//星球简介
    var name //名称
            : String? = null
    var privacys //权限项集合
            : MutableList<AuthsBean>? = null
    /**
     * Unlike the other fields this is non-nullable, and stays 0 unless assigned.
     */
    var server_id //服务器id
            : Long = 0
}

package cn.lannenia.peanut.bean.room.blind

/**
 *  绑定成功图文表达
 */
class LocalBindSuccessBean(
    val leftName: String ,val leftAvatar: String, val rightName: String, val rightAvatar: String,val blindSvgaUrl:String
)

/*
 * Star info with a nullable starred flag that defaults to false.
 */
package qchat.model

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean

class StarInfoWithFlag(val starInfo: QChatStarInfoBean?, var starred: Boolean? = false)

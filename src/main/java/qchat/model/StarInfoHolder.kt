/*
 * Wraps a possibly null QChatStarInfoBean in one read-only property.
 */
package qchat.model

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean

class StarInfoHolder(val starInfo: QChatStarInfoBean?)

/*
 * Wraps one QChatChannelInfoBean in a single read-only property.
 */
package qchat.model

import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean

class ChannelInfoHolder(val channelInfo: QChatChannelInfoBean)

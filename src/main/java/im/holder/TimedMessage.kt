/*
 * Pairs a message wrapper with a Long timestamp; both can be reassigned after construction.
 */
package im.holder

import cn.lannenia.im.bean.IMessageWrapper

class TimedMessage(wrapper: IMessageWrapper, timestamp: Long) {
    var wrapper : IMessageWrapper = wrapper
    var timestamp : Long = timestamp
}

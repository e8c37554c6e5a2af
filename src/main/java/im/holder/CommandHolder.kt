/*
 * Holds one CommandAttachment in a read-only property.
 */
package im.holder

import cn.lannenia.im.custom.CommandAttachment

class CommandHolder(attachment: CommandAttachment) {
    val attachment: CommandAttachment = attachment
}

/*
 * Pairs an attachment with an int index, both read-only once constructed.
 */
package im.holder

import cn.lannenia.im.custom.IAttachmentBean

class AttachmentEntry(attachment: IAttachmentBean, index: Int) {
    val attachment: IAttachmentBean = attachment
    val index: Int = index
}

package qchat.model

import cn.lannenia.peanut.bean.qchat.FenreRia

/**
 * Groups channel sort entries under one groupId; the list is read-only here.
 */
class FenreRiaGroup(val groupId: Long, val sorts: List<FenreRia>)

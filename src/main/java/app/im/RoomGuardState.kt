/*
 * Holds room guard data in a shared singleton; tip never reads as null because null is stored as
 * empty, and count reads 0 when unset.
 */
package app.im

import cn.lannenia.im.bean.guard.RoomGuardInfoBean

object RoomGuardState {

    var tip: String?
        get() = tipValue
        set(value) {
            tipValue = value ?: ""
        }
    private var tipValue: String = ""

    var count: Int?
        get() = countValue ?: 0
        set(value) {
            countValue = value
        }
    private var countValue: Int? = 0

    var guardInfo: RoomGuardInfoBean? = null

}

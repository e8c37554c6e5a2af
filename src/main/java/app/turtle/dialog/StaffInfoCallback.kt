package app.turtle.dialog

import cn.lannenia.peanut.bean.LantaRenStaffInfo

interface StaffInfoCallback {

    /**
     * Delivers the staff info loaded for staffId.
     */
    fun onStaffInfo(staffId: String?, staffInfo: LantaRenStaffInfo?)
}

/*
 * Holds a verify status that passes only when it uppercases to PASS; a null status never passes.
 */
package cn.lannenia.peanut.bean

data class RealAuthBean(
        val verify_status: String?,
        val example_pic_url: String?
) {
    fun isPass(): Boolean = "PASS" == verify_status?.uppercase()
}

/*
 * Carries match and PK settings, mostly nullable with defaults, plus a CPU-check flag.
 */
package cn.lannenia.peanut.bean

data class MatchSettingBean(
        val taunt_animation: String? = "",
        val taunt_time: Int? = 0,
        val eliminate_diamond: Int? = 0,
        val taunt_diamond: Int? = 0,
        val eliminate_animation: String? = "",
        val taunt_times: Int?,
        val taunt_decr: Int?,
        val instructions: String?,
        val win_animation: String?,
        val open_pk: Int,
        val pk_disco_rule: String?,
        val pk_disco_match_rule: String?,
        val disco_check_cpu: Int = 1) {

    /**
     * Any nonzero value, including the default 1, counts as enabled; only 0 disables it.
     */
    fun checkCPU(): Boolean {
        return disco_check_cpu != 0
    }
}

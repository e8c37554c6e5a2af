/*
 * Holds one fight result: nick name, order, rule text, two scores kept as strings that default to
 * "0", and optional nested level, addition, image and reward data.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class AttackFightBean(val nick_name: String? = "",
                      val order: String? = "",
                      val rule_text: String? = "",
                      val attack_score: String? = "0",
                      val fight_score: String? = "0",
                      val level_info: AttachLevelInfoBean? = null,
                      val addition: AttachAdditionBean? = null,
                      val images: ArrayList<String>? = null,
                      val rewards: ArrayList<AttachRewardBean>? = null)

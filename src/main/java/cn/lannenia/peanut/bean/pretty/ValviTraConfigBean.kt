/*
 * Pairs a replaceable, nullable list of LevelConfigBean with a rule string.
 */
package cn.lannenia.peanut.bean.pretty

import java.util.ArrayList

class ValviTraConfigBean(var level_config: ArrayList<LevelConfigBean>? = null, val rule: String? = "")

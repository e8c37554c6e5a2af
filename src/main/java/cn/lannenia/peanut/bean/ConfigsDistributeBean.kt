package cn.lannenia.peanut.bean

import ks.c_2

/**
 * Every setting is held as an unparsed String, empty by default, and may still be null.
 */
class ConfigsDistributeBean(
    @c_2("match/setting")
    val matchSetting: String? = "",
    @c_2("enter_txt")
    val enterTxt: String? = "",
    @c_2("highligthtime")
    val highLightTime: String? = "",
    @c_2("scheme_config")
    val schemeConfig: String? = "",
    @c_2("recharge/preventing_addiction_202")
    val newRechargePreventingAddiction: String? = "",
    @c_2("guanceyun_switch")
    val guanceyunSwitch: String? = "",
    @c_2("level_limit")
    val levelLimit: String? = "",
    @c_2("blind_config")
    val blindConfig: String? = "",
)

/*
 * Maps a JSON object of configuration entries to string fields, using Gson's SerializedName keys
 * in place of the property names.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

class ConfigsDistributeBean(
    @SerializedName("match/setting")
    val matchSetting: String? = "",
    @SerializedName("enter_txt")
    val enterTxt: String? = "",
    @SerializedName("highligthtime")
    val highLightTime: String? = "",
    @SerializedName("scheme_config")
    val schemeConfig: String? = "",
    @SerializedName("recharge/preventing_addiction_202")
    val newRechargePreventingAddiction: String? = "",
    @SerializedName("guanceyun_switch")
    val guanceyunSwitch: String? = "",
    @SerializedName("level_limit")
    val levelLimit: String? = "",
    @SerializedName("blind_config")
    val blindConfig: String? = "",
)

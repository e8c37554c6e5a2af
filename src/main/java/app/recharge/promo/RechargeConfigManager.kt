/*
 * Keeps the user's cumulative and weekly recharge totals and a threshold config, and decides when
 * a reminder dialog fires. loadConfig replaces config with the parsed server JSON. Callers set the
 * totals, then call matchConfig with a list and a type (0 for cumulative, any other value for
 * weekly), and on a match call showRechargeDialog. For the weekly type the dialog also drops the
 * week entries that cover the current amount. resetCounters zeroes every counter, and as a
 * singleton all callers share this state.
 */
package app.recharge.promo

import android.annotation.SuppressLint
import android.content.Context
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.manager.recharge.bean.LargeRechargeConfigBean
import cn.lannenia.peanut.manager.recharge.bean.LargeRechargeConfigResBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.ConfigManager
import http.HttpClient
import ui2.getString2 as getString
import java.util.ArrayList
import java.util.HashMap

object RechargeConfigManager {
    private var weekRecharge: Long = 0
    private var totalRecharge: Long = 0
    private var triggerCount: Long = 0
    var config = LargeRechargeConfigResBean()
        private set

    fun setTotalRecharge(total: Long) {
        totalRecharge = total
    }

    fun setWeekRecharge(total: Long) {
        weekRecharge = total
    }

    fun matchConfig(
        configList: ArrayList<LargeRechargeConfigBean>?,
        rechargeType: Int
    ): Pair<Boolean, LargeRechargeConfigBean?> {
        if (configList.isNullOrEmpty()) return Pair(false, null)
        val rechargeAmount = if (rechargeType == 0) totalRecharge else weekRecharge
        for (it in configList) {
            val start = it.start ?: 0L
            val end = it.end ?: 0L
            // ban is true only when the entry's ban value equals 0; a null ban makes it false.
            val ban = it.ban == 0

            // An end of -1 is open-ended: entries whose ban value isn't 0 match once the amount
            // reaches start, so start 1000 matches an amount of 1500.
            if (end == -1L && !ban && rechargeAmount >= start)
                return Pair(true, it)

            // Entries with ban 0 match when start <= amount <= end. For the cumulative type, each
            // hit raises the shared triggerCount, and only every (interval+1)-th hit returns. With
            // interval 2 it fires on counts 3, 6 and 9, and the other hits continue to later
            // entries.
            if (ban && start <= rechargeAmount && rechargeAmount <= end) {
                return if (rechargeType == 0) {
                    triggerCount++
                    if (triggerCount % ((it.interval ?: 0L) + 1) == 0.toLong()) Pair(true, it)
                    else continue
                } else {
                    Pair(true, it)
                }
            }
        }
        return Pair(false, null)
    }

    /**
     * 显示提示弹窗
     *
     * @param context 上下文
     * @param rechargeType 充值类型 0-累积 1-周
     * @param configItem config item
     */
    fun showRechargeDialog(
        context: Context, rechargeType: Int, configItem: LargeRechargeConfigBean?
    ) {
        // Replaces {diamond} in the message with the total for the given type. A null item or null
        // message passes null as the message text.
        CommonDialog(context)
            .withTitleText(getString(R.string.hint))
            .withMessageText(
                configItem?.message?.replace(
                    "{diamond}",
                    if (rechargeType == 0) totalRecharge.toString() else weekRecharge.toString()
                )
            )
            .withRightText(getString(R.string.txt_i_know))
            .withShowLeftButton(false)
            .showDialog()
        if (rechargeType == 1) removeExpiredWeekConfigs()
    }

    /**
     * Removes each week entry whose inclusive [start, end] range holds weekRecharge. It uses the
     * iterator so that removing during the loop is allowed, and null bounds count as 0.
     */
    fun removeExpiredWeekConfigs() {
        config.week?.let {
            val i = it.iterator()
            while (i.hasNext()) {
                val configItem = i.next()
                val start = configItem.start ?: 0
                val end = configItem.end ?: 0
                if (start <= weekRecharge && weekRecharge <= end) i.remove()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadConfig() {
        // On success the parsed object replaces config as a whole; the empty error handler leaves
        // the previous config in place.
        HttpClient.getInstance().request(
            ConfigManager.getRechargePreventingAddictionUrl(),
            HashMap(),
            String::class.java
        ).subscribe({ configJsonStr ->
            config = Gson().fromJson(
                configJsonStr,
                object : TypeToken<LargeRechargeConfigResBean>() {}.type
            )
        }, {
        })
    }

    /**
     * 重置充值计数
     */
    fun resetCounters() {
        totalRecharge = 0
        triggerCount = 0
        weekRecharge = 0
    }

}

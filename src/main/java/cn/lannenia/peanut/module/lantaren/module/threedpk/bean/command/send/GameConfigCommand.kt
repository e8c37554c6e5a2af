/*
 * Three Int fields that control hiding the progress, gift intro and rank list.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.bean.command.send

class GameConfigCommand(
    val progress_hide: Int, val gift_intro_hide: Int, val rank_list_hide: Int
)

/*
 * Wraps a single CommandWorldBean in a holder that exposes it as a read-only property.
 */
package lantaren.player.command

import cn.lannenia.peanut.module.lantaren.module.player.god.bean.CommandWorldBean

/**
 * 指令数据模型
 *
 * @param commandWorld 指令数据
 */
class CommandWorldHolder(commandWorld: CommandWorldBean) {

    val commandWorld: CommandWorldBean = commandWorld

}

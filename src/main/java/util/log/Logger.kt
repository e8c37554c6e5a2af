package util.log

/**
 * 统一日志入口：内部转发到 LogHub.delegate
 * @desc 内部实现逻辑：delegate.log()
 */
object Logger {
    /** 写入日志（兼容 Java 调用） */
    @JvmStatic
    fun log(msg: String) {
        // While the delegate is NoOpLogSink, messages go nowhere.
        LogHub.delegate?.log(msg)
    }
}

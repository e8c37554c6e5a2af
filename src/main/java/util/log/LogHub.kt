/*
 * Holds the LogSink that Logger forwards to. Object initialization and initDelegate both install
 * NoOpLogSink, which discards every message.
 */
package util.log

/**
 * 日志透传中枢：转发到 LogSink 实现。
 */
object LogHub {
    /** 默认的空实现。 */
    object NoOpLogSink : LogSink {
        override fun log(msg: String) {}
    }

    var delegate: LogSink? = null
        private set

    init {
        initDelegate()
    }

    @JvmStatic
    fun initDelegate() {
        delegate = NoOpLogSink
    }

    interface LogSink {
        fun log(msg: String)
    }
}

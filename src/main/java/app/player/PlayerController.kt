package app.player

import android.view.ViewGroup
import app.listener.LoadListener
import app.listener.ResultListener
import app.status.StatusListener

/**
 * 播放器视图
 */
interface PlayerController {

    /**
     * 设置事件监听
     *
     * @param listener 事件监听
     */
    fun setEventListener(listener: ResultListener)

    /**
     * 设置状态监听
     *
     * @param listener 事件监听
     */
    fun setStatusListener(listener: StatusListener)

    /**
     * 添加到容器
     *
     * @param container
     */
    fun attachTo(container: ViewGroup?)

    /**
     * 从容器脱离
     *
     * @param container
     */
    fun detachFrom(container: ViewGroup?)

    /**
     * 设置播放错误监听
     *
     * @param listener 错误监听
     */
    fun setErrorListener(listener: LoadListener)

    /**
     * 释放播放器资源
     */
    fun release()

    /**
     * 恢复播放
     */
    fun resume()
}

/*
 * Every callback is open with an empty body, so a subclass overrides only the events it handles
 * and the others do nothing. The progress callbacks receive the current position and the total as
 * Long values.
 */
package ui2

/**
 * MediaPlayerManager 的播放回调，按需覆盖。同一时刻的几个名字（如 onStart / onPlayStart）都会被调用。
 */
open class PlayerEventAdapter {
    open fun onPrepared() {}
    open fun onStart() {}
    open fun onPlayStart() {}
    open fun onPlayStarted() {}
    open fun onPause() {}
    open fun onPlayPause() {}
    open fun onPlayResume() {}
    open fun onStop() {}
    open fun onPlayStop() {}
    open fun onCompletion() {}
    open fun onComplete() {}
    open fun onPlayComplete() {}
    open fun onPlayEnd() {}
    open fun onPlayEnded() {}
    open fun onError() {}
    open fun onPlayError() {}
    /** 播放中约每 200 ms 回调一次，单位毫秒 */
    open fun onPlayProgress(progress: Long, total: Long) {}
    /**
     * Takes the same position and total arguments as onPlayProgress.
     */
    open fun onProgress(progress: Long, total: Long) {}
}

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
    open fun onStop() {}
    open fun onCompletion() {}
    open fun onComplete() {}
    open fun onPlayComplete() {}
    open fun onPlayEnd() {}
    open fun onPlayEnded() {}
    open fun onError() {}
    open fun onPlayError() {}
}

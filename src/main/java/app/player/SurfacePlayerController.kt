package app.player

import android.view.Surface

/**
 * 有 Surface 依赖的播放器
 */
interface SurfacePlayerController : PlayerController {

    /**
     * 添加Surface
     *
     * @param surface
     */
    fun setSurface(surface: Surface?)
}

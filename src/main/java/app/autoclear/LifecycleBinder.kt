package app.autoclear

import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期绑定
 */
interface LifecycleBinder {

    /**
     * 绑定生命周期
     */
    fun bindLifecycle(owner: LifecycleOwner)
}

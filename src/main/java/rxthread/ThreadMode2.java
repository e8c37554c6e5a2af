package rxthread;

/**
 * rxbus 订阅/生产方法所在的线程。
 */
public enum ThreadMode2 {
    /** Android 主线程 */
    MAIN_THREAD
}

/*
 * Every caller of get() receives the same instance, created when the class loads.
 */
package release;

/**
 * 主页销毁时释放随主页存活的资源。这棵树里没有登记资源的地方，所以 release 没有要关闭的东西。
 */
public class ResourceReleaser {

    private static final ResourceReleaser INSTANCE = new ResourceReleaser();

    public static ResourceReleaser get() {
        return INSTANCE;
    }

    public void release() {
    }
}

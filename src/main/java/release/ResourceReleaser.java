package release;

import java.util.ArrayList;
import java.util.List;

/**
 * 登记随主页存活的资源（播放器、解码器等），主页销毁时统一关闭。
 */
public class ResourceReleaser {

    private static final ResourceReleaser INSTANCE = new ResourceReleaser();

    private final List<AutoCloseable> resources = new ArrayList<>();

    public static ResourceReleaser get() {
        return INSTANCE;
    }

    public synchronized void register(AutoCloseable resource) {
        if (resource != null && !resources.contains(resource)) {
            resources.add(resource);
        }
    }

    /** 按登记的逆序关闭，单个失败不影响其余 */
    public void release() {
        List<AutoCloseable> copy;
        synchronized (this) {
            copy = new ArrayList<>(resources);
            resources.clear();
        }
        for (int i = copy.size() - 1; i >= 0; i--) {
            try {
                copy.get(i).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Keeps one eagerly created, process-wide map of image prefixes. setPrefixMap replaces the whole
 * map under the instance lock, and a null argument leaves the map empty.
 */
package app.config3;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片地址前缀映射，由初始化接口的 image.prefix_map 下发
 */
public class ImagePrefixManager {

    private static final ImagePrefixManager INSTANCE = new ImagePrefixManager();

    private final Map<String, String> prefixMap = new HashMap<>();

    public static ImagePrefixManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPrefixMap(Map<String, String> map) {
        prefixMap.clear();
        if (map != null) {
            prefixMap.putAll(map);
        }
    }
}

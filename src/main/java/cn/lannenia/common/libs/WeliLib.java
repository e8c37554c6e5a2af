/*
 * Lazily creates one shared instance whose constructor loads the native library weli, so the
 * library loads on the first getInstance call and decryption then runs natively.
 */
package cn.lannenia.common.libs;

/**
 * 资源地址解密，解密在 native 库 libweli.so 中完成（首次使用时加载）
 */
public class WeliLib {

    private static volatile WeliLib instance;

    private WeliLib() {
        System.loadLibrary("weli");
    }

    public static WeliLib getInstance() {
        if (instance == null) {
            synchronized (WeliLib.class) {
                if (instance == null) {
                    instance = new WeliLib();
                }
            }
        }
        return instance;
    }

    /** 解密 encrypted，type 为加密类型 */
    public native String doTheSecrypt(String encrypted, int type);
}

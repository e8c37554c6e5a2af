// Stand-in for the Shuzilm device-ID SDK (cn.shuzilm.core), not served by any registry.
package cn.shuzilm.core;

public interface Listener {
    void handler(String result);
}

/*
 * Carries three base URL strings, for log collection, the service and H5 pages.
 */
package cn.lannenia.peanut.bean;

public class BaseUrlBean {
    public String log_collect_url;
    public String service_base_url;
    public String h5_base_url;
}

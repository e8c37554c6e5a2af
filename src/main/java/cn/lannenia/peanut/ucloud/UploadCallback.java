/*
 * Receives an upload's outcome: the stored URL and MD5, or an exception.
 */
package cn.lannenia.peanut.ucloud;

public interface UploadCallback {
    void onSuccess(UploadResult result);
    void onError(Exception e);
}

/*
 * Outcome passed to onSuccess: the client URL and the uploaded file's MD5 in hex.
 */
package cn.lannenia.peanut.ucloud;

public class UploadResult {
    public String url;
    public String contentMd5;

    public UploadResult(String url, String contentMd5) {
        this.url = url;
        this.contentMd5 = contentMd5;
    }
}

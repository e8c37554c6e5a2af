/*
 * JSON body of the applyAuth request. The strings default to empty and the bucket type to IMAGE
 * until buildSignRequest fills them in.
 */
package cn.lannenia.peanut.ucloud;

import androidx.annotation.Keep;

@Keep
class UpLoadFileSignReq {
    public String content_md5;
    public String content_type;
    public String bucket_type = "IMAGE";

    public UpLoadFileSignReq() {
        content_md5 = "";
        content_type = "";
    }
}

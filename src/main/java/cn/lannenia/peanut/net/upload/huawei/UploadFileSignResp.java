/*
 * Upload signature response: access values, endpoint, token, policy and signature, object and
 * bucket names, expiration and the object URL.
 */
package cn.lannenia.peanut.net.upload.huawei;

import androidx.annotation.Keep;

@Keep
class UploadFileSignResp {
    public String ak;
    public String sk;
    public String end_point;
    public String token;
    public String policy;
    public String signature;
    public String origin_policy;
    public String object_name;
    public String bucket_name;
    public String expiration;
    public String object_url;

    public UploadFileSignResp() {
    }
}

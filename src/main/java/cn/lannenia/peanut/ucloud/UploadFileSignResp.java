/*
 * Signed upload data: doPut uses host_url, authorization and date, and success reports client_url.
 */
package cn.lannenia.peanut.ucloud;

import androidx.annotation.Keep;

/** 由我们后端服务返回的 ucloud 上传签名方法返回数据 */
@Keep
class UploadFileSignResp {
  public String host_url;
  public String bucket;
  public String client_url;
  public String authorization;
  public String date;

  public UploadFileSignResp() {}
}

/*
 * Target for the JSON that doPut builds: the HTTP code and the storage service's error body.
 */
package cn.lannenia.peanut.ucloud;

import androidx.annotation.Keep;

@Keep
class UploadFileResultFromUcloud {
    public String httpCode;
    public ErrorBody body;

    public UploadFileResultFromUcloud() {
        httpCode = "";
        // body starts as an empty ErrorBody.
        body = new ErrorBody();
    }

    @Override
    public String toString() {
        // errorCode is followed directly by "ErrMsg", for example "httpCode :403, ErrorBody:
        // 1234ErrMsg denied".
        String ErrMsg = "";
        if (body != null) {
            ErrMsg += body.errorCode + "";
            ErrMsg += "ErrMsg " + body.errorMessage;
        }
        return "httpCode :" + httpCode + ", ErrorBody: " + ErrMsg;
    }

    public static class ErrorBody {
        public String errorCode;
        public String errorMessage;
    }
}

/*
 * Holds an upload result's HTTP code and error body and joins them into one log string.
 */
package cn.lannenia.peanut.net.upload.ucloud;

import androidx.annotation.Keep;

@Keep
class UploadFileResultFromUcloud {

    public String httpCode = "";

    public Body body = new Body();

    public UploadFileResultFromUcloud() {
    }

    @Override
    public String toString() {

        String errInfoStr = "";
        // With a null body the error part stays empty.
        if (body != null) {
            // No separator goes between the code and "ErrMsg", e.g. retCode 1 and errMsg x give
            // "RetCode 1ErrMsg x".
            errInfoStr = "RetCode " + body.retCode + "ErrMsg " + body.errMsg;
        }

        return "httpCode :" + httpCode + ", ErrorBody: " + errInfoStr;
    }

    public static class Body {

        // RetCode 和 ErrMsg 是错误时返回的错误码和错误信息
        public String retCode;
        public String errMsg;
    }
}

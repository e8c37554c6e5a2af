/*
 * Reads a response body, logs it and turns it into an instance of clazz: a String target gets the
 * raw text, and any other class is deserialised by JsonUtils.
 */
package network;

import java.io.IOException;

import app.util.LogUtils;

import json.JsonUtils;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * 服务器返回的Response转换成对应的实体(以Class的方式)
 */
public class ResponseBodyToClassFunc<T> implements Function<ResponseBody, T> {

    public Class<T> clazz;

    public ResponseBodyToClassFunc(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T apply(ResponseBody responseBody) throws Exception {
        String responseString = null;
        try {
            responseString = responseBody.string();
            LogUtils.info("ApiFunc", "responseBody:" + responseString);
            if (clazz.equals(String.class)) {
                return (T) responseString;
            }
            return JsonUtils.getInstance().fromJson(responseString, clazz);
        } catch (IOException e) {
            e.printStackTrace();
            return (T) responseString;
        } finally {
            // Closed on every path, whether parsing succeeds or not.
            responseBody.close();
        }
    }
}

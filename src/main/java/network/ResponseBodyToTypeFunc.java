/*
 * Reads a response body, logs it and deserialises it with JsonUtils into the given Type, which,
 * unlike a Class, can describe parameterised types; the body is closed afterwards.
 */
package network;

import java.io.IOException;
import java.lang.reflect.Type;

import app.util.LogUtils;

import json.JsonUtils;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * 服务器返回的Response转换成对应的实体(以Type的方式)
 */
public class ResponseBodyToTypeFunc<T> implements Function<ResponseBody, T> {

    public Type type;

    public ResponseBodyToTypeFunc(Type type) {
        this.type = type;
    }

    @Override
    public T apply(ResponseBody responseBody) throws Exception {
        try {
            String responseString = responseBody.string();
            LogUtils.info("ApiFunc", "responseBody:" + responseString);
            return JsonUtils.getInstance().fromJson(responseString, type);
        } catch (IOException e) {
            // A read failure returns null instead of a value.
            e.printStackTrace();
            return null;
        } finally {
            responseBody.close();
        }
    }
}

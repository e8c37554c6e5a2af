/*
 * Converts an HTTP response body into an ApiResult. parseResult reads the top-level status, data
 * and desc fields, and apply logs the body, then deserialises data with type on success or with
 * innerType otherwise. Failures never escape apply; they come back as an ApiResult whose desc
 * holds the error message and whose status is the parsed one, or -1 if parsing never got that far.
 */
package network;

import android.net.Uri;
import android.text.TextUtils;

import cn.lannenia.common.net.mode.ApiResult;

import exception.ApiException;

import json.JsonUtils;

import app.util.LogUtils;

import result.RawResult;

import java.lang.reflect.Type;

import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * 服务器返回的Response转换成对应的实体
 */
public class ResponseBodyToApiResultFunc<T> implements Function<ResponseBody, ApiResult<T>> {

    public Type type;

    public Type innerType;

    public String url;

    public ResponseBodyToApiResultFunc(Type type, Type innerType, String url) {
        this.type = type;
        this.innerType = innerType;
        this.url = url;
    }

    @Override
    public ApiResult<T> apply(ResponseBody responseBody) {
        ApiResult<T> apiResult = new ApiResult<>();
        // -1 marks a result whose status was never parsed; it remains if reading the body or
        // parsing the JSON fails.
        apiResult.setStatus(-1);
        String responseString = null;
        try {
            responseString = responseBody.string();
            RawResult raw = parseResult(responseString);
            //打印响应
            if (TextUtils.isEmpty(url)) {
                LogUtils.info("ApiResultFunc", "--->" + responseString);
            } else {
                // Only the path of the URL is logged next to the body, not its host or query.
                Uri uri = Uri.parse(url);
                String path = uri.getPath();

                LogUtils.info("ApiResultFunc", path + "--->" + responseString);
            }
            if (raw != null) {
                apiResult.setStatus(raw.getStatus());
                // A failed data parse leaves data unset, while status is already set and desc is
                // still filled in below.
                try {
                    if (apiResult.getStatus() == ApiException.SUCCESS) {
                        apiResult.setData(parseData(raw.getData(), type));
                    } else if (innerType != null) {
                        apiResult.setData(parseData(raw.getData(), innerType));
                    }
                } catch (Exception e) {

                }
                apiResult.setDesc(raw.getDesc());
            } else {
                apiResult.setDesc("ResponseBody's string is null");
            }
        } catch (Throwable e) {
            apiResult.setDesc(e.getMessage());
        } finally {
            // The body is closed on every path, including read and parse failures.
            responseBody.close();
        }
        return apiResult;
    }

    /**
     * 解析数据
     */
    public static <T> T parseData(String data, Type type) {
        return JsonUtils.getInstance().fromJson(data, type);
    }

    public final RawResult parseResult(String json) throws JSONException {
        // An empty body yields null, which apply turns into a desc explaining that the body string
        // was null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        RawResult rawResult = new RawResult();
        JSONObject jsonObject = new JSONObject(json);
        // Absent fields keep the RawResult defaults; data is taken as text via getString, so
        // parseData receives a JSON string to deserialise.
        if (jsonObject.has("status")) {
            rawResult.setStatus(jsonObject.getInt("status"));
        }
        if (jsonObject.has("data")) {
            rawResult.setData(jsonObject.getString("data"));
        }

        if (jsonObject.has("desc")) {
            rawResult.setDesc(jsonObject.getString("desc"));
        }
        return rawResult;
    }
}

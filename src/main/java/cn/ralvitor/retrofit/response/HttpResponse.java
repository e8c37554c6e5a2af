/*
 * Response wrapper whose isSuccess compares the status read from ApiResult with SUCCESS.
 */
package cn.ralvitor.retrofit.response;

import cn.lannenia.common.net.mode.ApiResult;

/**
 * Retrofit 接口的统一返回 {"status","desc","data"}，status 为 1000 表示成功。
 */
public class HttpResponse<T> extends ApiResult<T> {

    public static final int SUCCESS = 1000;

    public boolean isSuccess() {
        return getStatus() == SUCCESS;
    }
}

package com.torvetec.inside.net.http;

import java.util.Map;

/**
 * HTTP请求：地址、参数和返回的类型。
 * 参数转成JSON后DES加密，放在表单字段params中发送（见HttpUtil）。
 */
public class BaseRequest {

    private Map params;
    private String url;
    private Class<? extends BaseResponse> responseClass;
    /**
     * 超时时间，单位秒
     */
    private long timeout = 10;

    private BaseRequest() {

    }

    /**
     * @param params        请求参数
     * @param url           请求地址
     * @param responseClass 返回数据解析的类型
     */
    public static BaseRequest newInstance(Map params, String url, Class<? extends BaseResponse> responseClass) {
        BaseRequest request = new BaseRequest();
        request.params = params;
        request.url = url;
        request.responseClass = responseClass;
        return request;
    }

    public Map getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public Class<? extends BaseResponse> getResponseClass() {
        return responseClass;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}

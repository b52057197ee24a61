/*
 * Describes one web-service call as a method name, a string parameter, a target server and a
 * timeout that defaults to 10000. It is created only through newInstance, and each setter returns
 * the same object so calls can be chained.
 */
package com.torvetec.inside.net.webservice;

public class BaseRequest {

    public String param;
    public String method;

    public ServerBean serverBean;

    public int timeout = 10000;

    private BaseRequest() {

    }

    public static BaseRequest newInstance() {
        return new BaseRequest();
    }

    public BaseRequest setServerBean(ServerBean serverBean) {
        this.serverBean = serverBean;
        return this;
    }

    public BaseRequest setParam(String param) {
        this.param = param;
        return this;
    }

    public BaseRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public BaseRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }
}

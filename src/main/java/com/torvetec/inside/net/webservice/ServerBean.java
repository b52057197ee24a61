package com.torvetec.inside.net.webservice;

import com.torvetec.inside.utils.ConnectUrl;

/**
 * 一个SOAP服务的描述：服务名、命名空间和服务地址。
 * 请求地址为 服务地址 + 服务名 + "?wsdl"。
 */
public class ServerBean {

    private String serverName;
    private String nameSpace;
    /**
     * 为空时使用主服务(ERP)的地址，在请求时读取，所以配置服务后立即生效。
     */
    private String serverPath;

    public ServerBean(String serverName, String nameSpace) {
        this(serverName, nameSpace, null);
    }

    public ServerBean(String serverName, String nameSpace, String serverPath) {
        this.serverName = serverName;
        this.nameSpace = nameSpace;
        this.serverPath = serverPath;
    }

    public String getServerName() {
        return serverName;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public String getServerPath() {
        if (serverPath == null) {
            return ConnectUrl.mainServer + "/ERP/";
        }
        return serverPath;
    }

    public String getSoapAction() {
        return nameSpace + serverName;
    }

    @Override
    public String toString() {
        return "ServerBean{" +
                "serverName='" + serverName + '\'' +
                ", nameSpace='" + nameSpace + '\'' +
                ", serverPath='" + getServerPath() + '\'' +
                '}';
    }
}

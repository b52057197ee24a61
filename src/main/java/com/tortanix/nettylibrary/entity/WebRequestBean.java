/*
 * Holder for a web request with four String fields and a toString that prints all four.
 */
package com.tortanix.nettylibrary.entity;

/**
 * web请求实体
 *
 */

public class WebRequestBean {

    private String pn;
    private String cuId;
    private String content;
    private String serId;

    /**
     * All fields start null, because the class has only the implicit no-arg constructor.
     */
    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getCuId() {
        return cuId;
    }

    public void setCuId(String cuId) {
        this.cuId = cuId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSerId() {
        return serId;
    }

    public void setSerId(String serId) {
        this.serId = serId;
    }

    /**
     * Wraps each value in quotes, so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "WebRequestBean{" +
                "pn='" + pn + '\'' +
                ", cuId='" + cuId + '\'' +
                ", content='" + content + '\'' +
                ", serId='" + serId + '\'' +
                '}';
    }
}

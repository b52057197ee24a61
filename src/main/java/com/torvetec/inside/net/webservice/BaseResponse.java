/*
 * Generic reply envelope that Gson fills from web-service JSON. status is read from the key
 * "status" or "code", only the value 1 counts as success, and data holds the typed payload.
 */
package com.torvetec.inside.net.webservice;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    public String total;
    public String message;
    @SerializedName(alternate = "code", value = "status")
    public int status;
    public T data;

    public boolean isSuccess() {
        return 1 == status;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "total='" + total + '\'' +
                ", message='" + message + '\'' +
                ", status='" + status + '\'' +
                ", data=" + data +
                '}';
    }

}

/*
 * Stand-in for the Tencent COS SDK (com.tencent.cos.xml.exception): a failure on the client side
 * (here: the COS service cannot be reached).
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "CosXmlClientException: " + errorCode + " " + getMessage();
    }
}

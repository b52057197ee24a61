/*
 * Stand-in for the Tencent COS SDK (com.tencent.cos.xml.exception): an error answered by the COS
 * service. Never produced here, since the service is not reached.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}

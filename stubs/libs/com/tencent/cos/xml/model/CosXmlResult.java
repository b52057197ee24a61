/*
 * Stand-in for the Tencent COS SDK (com.tencent.cos.xml.model): a successful request, with the
 * URL of the stored object.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public String accessUrl;
}

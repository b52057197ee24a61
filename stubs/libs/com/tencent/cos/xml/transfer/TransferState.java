/*
 * Stand-in for the Tencent COS SDK (com.tencent.cos.xml.transfer): state of a transfer. Only the
 * state a transfer reaches here is listed.
 */
package com.tencent.cos.xml.transfer;

public enum TransferState {
    FAILED
}

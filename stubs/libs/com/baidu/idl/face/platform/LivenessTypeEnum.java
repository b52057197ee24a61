/*
 * Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): the actions asked of
 * the user during the liveness check.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadUp,
    HeadDown,
    HeadLeft,
    HeadRight,
    HeadLeftOrRight
}

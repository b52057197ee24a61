/*
 * Stand-in for the Baidu face SDK's usage statistics (com.baidu.aip.face.stat): counts calls of
 * the face features. Nothing is reported anywhere: the licence was refused (see FaceSDKManager).
 */
package com.baidu.aip.face.stat;

public class Ast {

    private static final Ast INSTANCE = new Ast();

    private Ast() {
    }

    public static Ast getInstance() {
        return INSTANCE;
    }

    public void faceHit(String feature) {
    }
}

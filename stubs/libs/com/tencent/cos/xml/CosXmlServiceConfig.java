/*
 * Stand-in for the Tencent COS SDK (com.tencent.cos.xml): service settings (app id, region).
 */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private final String appid;
    private final String region;
    private final boolean debuggable;

    private CosXmlServiceConfig(Builder builder) {
        this.appid = builder.appid;
        this.region = builder.region;
        this.debuggable = builder.debuggable;
    }

    public static class Builder {

        private String appid;
        private String region;
        private boolean debuggable;

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}

// Stand-in for the Pangle (CSJ) ad SDK's TTAdConfig (not served here): keeps the data its builder gets (personal ads).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String data;

    public String getData() {
        return data;
    }

    /**
     * Only data is kept here; appId and the other settings are dropped, while the Pangle SDK's
     * builder stores them all.
     */
    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}

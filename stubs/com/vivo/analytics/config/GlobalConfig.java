// Stand-in for the analytics SDK's com.vivo.analytics.config.GlobalConfig (vendor SDK, not available):
// whether events are reported at all, and whether they go out while no network is available.
package com.vivo.analytics.config;

public final class GlobalConfig {

    private final boolean mReportEnable;
    private final boolean mReportEnableWhenNetworkUnavailable;

    private GlobalConfig(Builder builder) {
        mReportEnable = builder.mReportEnable;
        mReportEnableWhenNetworkUnavailable = builder.mReportEnableWhenNetworkUnavailable;
    }

    public boolean isReportEnable() {
        return mReportEnable;
    }

    public boolean isReportEnableWhenNetworkUnavailable() {
        return mReportEnableWhenNetworkUnavailable;
    }

    public static final class Builder {
        private boolean mReportEnable = true;
        private boolean mReportEnableWhenNetworkUnavailable = true;

        public Builder setReportEnable(boolean enable) {
            mReportEnable = enable;
            return this;
        }

        public Builder setReportEnableWhenNetworkUnavailable(boolean enable) {
            mReportEnableWhenNetworkUnavailable = enable;
            return this;
        }

        public GlobalConfig build() {
            return new GlobalConfig(this);
        }
    }
}

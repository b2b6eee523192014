// Stand-in for the analytics SDK's com.vivo.analytics.config.Config (vendor SDK, not available): an SDK
// caller's upload addresses and identifier masks. The stand-in keeps events in memory and never sends them.
package com.vivo.analytics.config;

public final class Config {

    private final Builder mBuilder;

    private Config(Builder builder) {
        mBuilder = builder;
    }

    public int getIdentifiers() {
        return mBuilder.mIdentifiers;
    }

    @Override
    public String toString() {
        return "Config{singleDelay=" + mBuilder.mSingleDelayUrl + ", singleImd=" + mBuilder.mSingleImdUrl
                + ", traceDelay=" + mBuilder.mTraceDelayUrl + ", traceImd=" + mBuilder.mTraceImdUrl
                + ", identifiers=" + mBuilder.mIdentifiers + ", overseaIdentifiers=" + mBuilder.mOverseaIdentifiers
                + ", reportWhenNetworkChange=" + mBuilder.mReportEnableWhenNetWorkChange + "}";
    }

    public static final class Builder {
        private String mSingleDelayUrl;
        private String mSingleImdUrl;
        private String mTraceDelayUrl;
        private String mTraceImdUrl;
        private int mIdentifiers;
        private int mOverseaIdentifiers;
        private boolean mReportEnableWhenNetWorkChange = true;

        public Builder setSingleDelayUrl(String url) {
            mSingleDelayUrl = url;
            return this;
        }

        public Builder setSingleImdUrl(String url) {
            mSingleImdUrl = url;
            return this;
        }

        public Builder setTraceDelayUrl(String url) {
            mTraceDelayUrl = url;
            return this;
        }

        public Builder setTraceImdUrl(String url) {
            mTraceImdUrl = url;
            return this;
        }

        public Builder setIdentifiers(int identifiers) {
            mIdentifiers = identifiers;
            return this;
        }

        public Builder setOverseaIdentifiers(int identifiers) {
            mOverseaIdentifiers = identifiers;
            return this;
        }

        public Builder setReportEnableWhenNetWorkChange(boolean enable) {
            mReportEnableWhenNetWorkChange = enable;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}

// Stand-in for the analytics SDK's com.vivo.analytics.config.AppIdConfig (vendor SDK, not available): the
// identifier mask an app's events carry.
package com.vivo.analytics.config;

public final class AppIdConfig {

    private final int mIdentifiers;

    private AppIdConfig(Builder builder) {
        mIdentifiers = builder.mIdentifiers;
    }

    public int getIdentifiers() {
        return mIdentifiers;
    }

    public static final class Builder {
        private int mIdentifiers;

        public Builder setIdentifiers(int identifiers) {
            mIdentifiers = identifiers;
            return this;
        }

        public AppIdConfig build() {
            return new AppIdConfig(this);
        }
    }
}

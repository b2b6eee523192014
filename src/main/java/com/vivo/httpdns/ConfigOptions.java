/*
 * Immutable bitmask of sensitive-data switches built through Builder, where each of the two
 * getters tests one bit. A Builder whose flag was never set yields 0, which disables both.
 */
package com.vivo.httpdns;

public class ConfigOptions {

    public interface Flag {
        int MASK_NONE = 0x00;
        int MASK_NET_IP = 0x01 << 0;
        int MASK_NET_NAME = 0x01 << 1;

        /**
         * 0xFFFF sets every low bit, so both masks test as enabled; a flag of 3 does the same.
         */
        int MAK_ALL = 0xFFFF;
    }

    protected int flag;

    public ConfigOptions(Builder builder) {
        flag = builder.flag;
    }

    public boolean isNetIpEnabled() {
        return hasFlag(flag, Flag.MASK_NET_IP);
    }

    public boolean isNetNameEnabled() {
        return hasFlag(flag, Flag.MASK_NET_NAME);
    }

    private boolean hasFlag(int flag, int mask) {
        return (flag & mask) != Flag.MASK_NONE;
    }

    public static final class Builder {

        private int flag;

        public Builder setSensitiveFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public ConfigOptions build() {
            return new ConfigOptions(this);
        }
    }

}

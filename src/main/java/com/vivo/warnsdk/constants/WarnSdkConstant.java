package com.vivo.warnsdk.constants;

public class WarnSdkConstant {

    public static class FD {
        /**
         * Prefixes of the targets of /proc/[pid]/fd links, by which open descriptors are counted;
         * the first matching prefix names the type.
         */
        public static final String[] FD_TYPES = {
                "socket:", "pipe:", "anon_inode:", "/dev/ashmem", "/dev/", "/data/", "/storage/",
                "/system/", "/apex/", "/vendor/", "/proc/", "/sys/"
        };
    }
}

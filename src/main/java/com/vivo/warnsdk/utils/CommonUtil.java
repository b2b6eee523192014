package com.vivo.warnsdk.utils;

import android.os.StatFs;
import android.text.TextUtils;

import java.io.Closeable;
import java.util.Random;
import java.util.UUID;

public class CommonUtil {
    private static final Random sRandom = new Random();

    /**
     * 32 hex digits, new for every call.
     */
    public static String getTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 16 hex digits, new for every call.
     */
    public static String getSpanId() {
        return String.format("%016x", sRandom.nextLong());
    }

    /**
     * Activity.toString() gives "com.example.MainActivity@1a2b3c"; the class name is the part
     * before '@'. Null or empty input gives "".
     */
    public static String extractClassName(String instanceName) {
        if (TextUtils.isEmpty(instanceName)) {
            return "";
        }
        int index = instanceName.indexOf('@');
        return index > 0 ? instanceName.substring(0, index) : instanceName;
    }

    /**
     * Space available to the app on the file system holding path, in GB; 0 when it can't be read.
     */
    public static float getSpaceInGB(String path) {
        try {
            StatFs statFs = new StatFs(path);
            return statFs.getAvailableBytes() / (1024F * 1024F * 1024F);
        } catch (Throwable e) {
            LogX.e("CommonUtil", "getSpaceInGB error: " + e.getMessage());
            return 0F;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignore
        }
    }

    public static boolean loadLib(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable e) {
            LogX.e("CommonUtil", "load lib " + libName + " fail: " + e);
            return false;
        }
    }
}

package com.vivo.usercenter;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * The host's part for ARouter: on a phone its init scans the APK's dex files for the generated route tables;
 * here there is no dex, so a DexFile lists the compiled com.alibaba.android.arouter.routes classes found on
 * the class path (the build unpacks the app's and ARouter's classes into one directory).
 */
@Implements(DexFile.class)
public class ShadowRouteDexFile extends ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws IOException {
        List<String> names = new ArrayList<>();
        Enumeration<URL> urls = ShadowRouteDexFile.class.getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            File[] files = new File(urls.nextElement().getPath()).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                add(names, ROUTES + "/" + files[i].getName());
            }
        }
        return names.toArray(new String[0]);
    }

    private static void add(List<String> names, String path) {
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class") && !names.contains(path)) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}

package com.vivo.frameworksupport;

/**
 * Build metadata for this library. All fields are compile-time constants, so code that reads them
 * keeps the old values until it is recompiled.
 */
public class CVersion {
    /**
     * The name of build
     */
    public static final String LIB_NAME = "SupportLib";// 仓库名称
    /**
     * The release version code in internal test
     */
    public static final int VERSION_CODE = 1010; // 内部版本号
    /**
     * The commit id of build time(last commit)
     */
    public static final String COMMIT_ID = "5e90af7"; // 提交时的ID 值
    /**
     * The name of release version
     */
    public static final String VERSION_NAME = "1.1.7"; // 外部版本号
    /**
     * The Build time(build the whole project)
     */
    public static final String BUILD_TIME = "2019-12-06 10:12:48"; // 编译时间
}

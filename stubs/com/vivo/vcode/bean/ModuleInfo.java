// Stand-in for com.vivo.vcode.bean.ModuleInfo of the vendor's VCode reporting SDK (not available): the
// identity of a module that reports through VCode.
package com.vivo.vcode.bean;

public class ModuleInfo {
    private final String mModuleId;
    private final String mVersionCode;
    private final String mVersionName;
    private final String mPackageName;
    private final int mType;

    public ModuleInfo(String moduleId, String versionCode, String versionName, String packageName, int type) {
        mModuleId = moduleId;
        mVersionCode = versionCode;
        mVersionName = versionName;
        mPackageName = packageName;
        mType = type;
    }

    public String getModuleId() {
        return mModuleId;
    }

    @Override
    public String toString() {
        return "ModuleInfo{" + mModuleId + ", " + mVersionName + "(" + mVersionCode + "), " + mPackageName + ", type " + mType + "}";
    }
}

/*
 * Analytics startup entry: create delegates to ReportHelper.initOnce, so a later reporting call
 * does not configure the SDK again. It has no prerequisites.
 */
package com.vivo.usercenter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.vivo.analytics.VivoDataReport;
import com.vivo.usercenter.utils.ReportHelper;

import java.util.Collections;
import java.util.List;

/**
 * 用户中心启动容器之数据分析初始化
 */
public class DataanalyticsInitializer implements Initializer<VivoDataReport> {

    @NonNull
    @Override
    public VivoDataReport create(@NonNull Context context) {
        return ReportHelper.initOnce();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}

/*
 * Base class for monitoring collectors. The three-argument init stores the config and common
 * parameters, then hands the context to the subclass init. dealEvent filters each MonitorEvent by
 * config and random sampling, stamps package, version and model fields plus the strategy on it,
 * and passes its JSON to the subclass onEvent. The three-argument init must run first, because
 * until then config is null and every event is dropped.
 */
package com.vivo.httpdns;

import android.content.Context;

import com.vivo.httpdns.config.Config;
import com.vivo.httpdns.log.Logger;
import com.vivo.httpdns.monitor.MonitorEvent;
import com.vivo.httpdns.params.ComParams;

import java.util.Random;

/**
 * @Description: 监测数据（埋点）采集基类
 */
public abstract class BaseCollector {

    private static final String TAG = "BaseCollector";

    private Config config;
    private ComParams comParams;

    public abstract void init(Context context);

    public void init(Context context,Config config,ComParams comParams){
        this.config = config;
        this.comParams = comParams;
        init(context);
    }

    public abstract void onEvent(String data);

    public void dealEvent(MonitorEvent event){
        if (config == null){
            if (Logger.debugEnabled){
                Logger.d(TAG, "monitor data is disabled for empty config!");
            }
            return;
        }
        if (!config.isMonitorAvailable()){
            if (Logger.debugEnabled){
                Logger.d(TAG, "monitor data is disabled by config!");
            }
            return;
        }
        Random random = new Random();
        // nextInt(100) gives 0 to 99, and an event passes when the draw is not above the ratio. A
        // ratio of 30 keeps 31 of 100 draws, 0 still keeps 1 in 100, and 99 or more keeps all.
        int next = random.nextInt(100);
        if (Logger.debugEnabled){
            Logger.d(TAG, "random:" + next + ", sample ratio:" + config.getSampleRatio());
        }
        if (next > config.getSampleRatio()){
            if (Logger.debugEnabled){
                Logger.d(TAG, "this Event is out of sampling range");
            }
            return;
        }
        if (comParams != null){
            event.setPackageName(comParams.getPackageName());
            event.setAppVersion(comParams.getAppVersion());
            event.setSdkVersion(comParams.getSdkVersion());
            event.setModel(comParams.getModel());
        }
        event.setStrategy(config.getStrategy());
        onEvent(event.toJson());
    }

}

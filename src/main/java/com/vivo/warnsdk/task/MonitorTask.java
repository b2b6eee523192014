package com.vivo.warnsdk.task;

import com.vivo.warnsdk.config.MonitorInfo;

/**
 * A monitor the TaskManager registers by name, starts, pauses and stops.
 */
public interface MonitorTask {
    String getTaskName();

    MonitorInfo getMonitorInfo();

    void start();

    void stop();

    void save(WarnEvent event);

    boolean isCanWork();

    boolean isStarted();

    boolean isPaused();

    boolean isPausedBy(int reason);

    void pause(int reason);

    void tryResume(int reason);

    boolean isHitWhiteList(String url);

    boolean isRequireHook();
}

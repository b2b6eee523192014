package com.vivo.warnsdk.config;

import java.util.List;

/**
 * One monitor of the remote config (an entry of "monitorList"), read by the task it configures.
 * Fields the config does not carry keep 0 and each task puts its own default in.
 */
public class MonitorInfo {
    /** "monitorId", e.g. "00000009" for the fd monitor */
    public String monitorId;
    /** "monitorType": 1 for a config monitor, 2 for the built-in business task */
    public int monitorType;
    /** "startTime"/"endTime": the window (epoch ms) the task may work in; endTime 0 is open */
    public long startTime;
    public long endTime;
    /** "interval": sampling period, in the unit of the task */
    public int interval;
    /** "threshold": level at which the task records, in the unit of the task */
    public int threshold;
    /** "recordCount": events a task saves before it stops */
    public int maxCount;
    /** "isTraceMethod": block reports carry the main thread's method trace */
    public boolean traceEnabled;
    /** "isDumpHeap": the memory task checks usage against overMemoryUsageOfSystem to dump the heap */
    public boolean memoryUsageEnable;
    /** "dumpThreshold": system memory usage in percent that counts towards a heap dump */
    public int overMemoryUsageOfSystem;
    /** "hosts": hosts whose urls get trace headers */
    public List<String> whiteList;

    public int repeatValue;
    public int sampleRate;
    public int cycle;
    public int maxOverTimes;
    public int overCount;

    public int clickCountThreshold;
    public int clickInterval;
    public int noResponseTimeoutMs;

    public int laggyReportInterval;
    public int dropLevelThreshold;
    public int normalSampleRate;
}

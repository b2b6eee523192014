package com.vivo.warnsdk.debug;

/**
 * One saved debug record: the task or record type, its content as JSON and when it was saved.
 */
public class HistoryInfo {
    public String type;
    public String info;
    public String time;
}

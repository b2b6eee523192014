package com.vivo.warnsdk.report;

import java.util.HashMap;

/**
 * Where reports go: the dispatcher and the reporting SDK adapters implement it.
 */
public interface ReportSink {
    void sendImmediate(String eventId, HashMap<String, String> data);

    void sendDelayed(String eventId, HashMap<String, String> data);

    void updateIdentifiers();
}

/*
 * Short-lived holder for a response loaded in parallel, kept as bytes or as a stream. Each setter
 * stamps the current time, and isVaild accepts the data for five seconds from that stamp. recycle
 * closes any stream and clears all fields, after which isVaild returns false.
 */
package com.vivo.turbo.bean;

import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.utils.IoUtils;
import com.vivo.turbo.utils.TLog;

import java.io.InputStream;

public class SyncLoadResponseBean {
    private static final String TAG = "SyncLoadResponseBean";
    private byte[] mResponseBytes = null;
    private InputStream mResponseStream = null;
    private long mResponseTime = 0;

    /**
     * Does not clear bytes set earlier; both setters share one timestamp, so the latest call
     * restarts the window.
     */
    public void setStream(InputStream stream) {
        mResponseTime = System.currentTimeMillis();
        mResponseStream = stream;
    }

    public void setBytes(byte[] bytes) {
        mResponseTime = System.currentTimeMillis();
        mResponseBytes = bytes;
    }

    /**
     * Closes the stream before dropping it; resetting the time to 0 makes isVaild fail from then
     * on.
     */
    public void recycle() {
        if (mResponseStream != null) {
            IoUtils.closeSilently(mResponseStream);
        }
        mResponseBytes = null;
        mResponseStream = null;
        mResponseTime = 0;
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, " \u5e76\u884c\u52a0\u8f7d\u7f13\u5b58\u6570\u636e\u91cd\u7f6e\u56de\u6536 ");
        }
    }

    public InputStream getStream() {
        return mResponseStream;
    }

    public byte[] getBytes() {
        return mResponseBytes;
    }

    // Cached response is only usable within 5 seconds of being set
    public boolean isVaild() {
        // Uses the absolute difference, so a stamp later than now also passes; set at 1000 ms and
        // checked at 6000 gives 5000 and true, checked at 6001 gives false.
        if (Math.abs(mResponseTime - System.currentTimeMillis()) <= 5000) {
            return true;
        }
        return false;
    }
}

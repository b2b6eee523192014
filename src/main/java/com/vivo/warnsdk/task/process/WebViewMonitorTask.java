/*
 * Runs the "webview" monitor task and keeps a cache of page records that DelegatingWebViewClient
 * reads by URL when it reports errors. Its configuration forces cycle to 0, clamps the interval on
 * first start, and matches whitelist entries by host.
 */
package com.vivo.warnsdk.task.process;

import android.text.TextUtils;

import com.vivo.warnsdk.config.MonitorInfo;
import com.vivo.warnsdk.task.BaseTask;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebViewMonitorTask extends BaseTask {

  /**
   * Keys are non-empty and this class never removes entries.
   */
  private Map<String, PageLoadMetrics> cache = new ConcurrentHashMap<>();

  public PageLoadMetrics getRecord(String key) {
    synchronized (this) {
      if (TextUtils.isEmpty(key)) {
        return null;
      }
      return cache.get(key);
    }
  }

  public void putRecord(String key, PageLoadMetrics record) {
    synchronized (this) {
      // A record with an empty loadUrl is dropped even when the key is valid. The key is not
      // required to equal loadUrl.
      if (TextUtils.isEmpty(key) || null == record || TextUtils.isEmpty(record.loadUrl)) {
        return;
      }
      cache.put(key, record);
    }
  }

  @Override
  public String getTaskName() {
    return "webview";
  }

  @Override
  public void setMonitorInfo(MonitorInfo monitorInfo) {
    // Changes the caller's MonitorInfo object before passing it to the base class.
    monitorInfo.cycle = 0;
    super.setMonitorInfo(monitorInfo);
  }

  @Override
  public void start() {
    // Clamping runs only on a start that actually happens. An interval of 0 or 20000 becomes 1000,
    // while 500 is kept.
    if (isCanWork() && !isStarted()) {
      super.start();
      clampInterval();
    }
  }

  @Override
  public boolean isHitWhiteList(String url) {
    if (TextUtils.isEmpty(url) || null == mMonitorInfo || null == mMonitorInfo.whiteList) {
      return false;
    }
    try {
      URI uri = new URI(url);
      String host = uri.getHost();
      if (TextUtils.isEmpty(host)) {
        return false;
      }
      return mMonitorInfo.whiteList.contains(host);
    } catch (Exception e) {
      return false;
    }
  }

  // Keeps the interval within 1..10000, falling back to 1000
  private void clampInterval() {
    if (null != mMonitorInfo &&
        (mMonitorInfo.interval < 1 ||
            mMonitorInfo.interval > 10000)) {
      mMonitorInfo.interval = 1000;
    }
  }

  @Override
  protected void releaseOnUiThread() {

  }
}

/*
 * Loads the monitoring configuration and turns it into running monitor tasks. init starts a
 * private handler thread and registers an activity lifecycle tracker, and each foreground
 * transition (plus the call in init) posts loadConfig to that thread. loadConfig uses the stored
 * update time, interval and miss count to choose between a network fetch through request and the
 * cached JSON. Both paths go through parseConfig, which fills the monitor list, black list, update
 * interval and battery limit, and startMonitors then registers tasks with TaskManager. A failed
 * parse, or no task started, ends in WarnSdkManager.removeHook.
 */
package com.vivo.warnsdk.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.warnsdk.http.HttpCallback;
import com.vivo.warnsdk.http.HttpRequest;
import com.vivo.warnsdk.manager.WarnSdk;
import com.vivo.warnsdk.manager.WarnSdkConfig;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.prefs.ConfigStore;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.task.defaults.BusinessTask;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleCallback;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.task.process.WebViewMonitorTask;
import com.vivo.warnsdk.task.memory.MemoryTask;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.BaseInfoUtils;
import com.vivo.warnsdk.utils.DeviceUtils;
import com.vivo.warnsdk.utils.JsonParserUtil;
import com.vivo.warnsdk.utils.LogX;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton whose state is read and written from the work thread, the AsyncThreadTask
 * executor and the HTTP callback.
 */
public class WarnConfigManager
{
  public final String TAG = "WarnConfigManager";
  
  private static final String ENV_DEV = "dev";
  private static final int DEFAULT_DELAY_BOUND = 10;
  /**
   * Chance that an overdue check fetches remotely rather than using the cache; loadConfig compares
   * against the same 0.3 literal.
   */
  private static final double HIT_PROBABILITY = 0.3D;
  /**
   * After this many consecutive cache fallbacks on an overdue check, loadConfig forces a remote
   * fetch; it uses the literal 2 with the same meaning.
   */
  private static final int MAX_MISS_COUNT = 2;
  
  /**
   * 43200000 ms is 12 hours, the default until a stored or parsed interval replaces it.
   */
  public long mUpdateInterval = 43200000L;
  /**
   * Battery percentage; parseConfig only accepts values from 0 to 100.
   */
  public long mBatteryLowerLimit = 30L;
  
  private static final int SEC_MS = 1000;
  
  /**
   * Replaced by a fresh list whenever a parsed config contains monitorList, and null before the
   * first such parse.
   */
  private List<MonitorInfo> mMonitorList;
  /**
   * Entries are only added across parses, never removed, so the set is the union of every black
   * list seen.
   */
  private HashSet<String> mBlackList;
  
  private static volatile WarnConfigManager sInstance; protected volatile Context mContext;
  private Handler mWorkHandler;
  /**
   * Created with the instance but started lazily in init.
   */
  private HandlerThread mWorkThread = new HandlerThread("warnConfigThread");
  
  /**
   * Set when the app went to the background during the random delay before a fetch; the next
   * loadConfig then skips the probability check, and loadRemoteConfig sends at once without
   * delaying.
   */
  private boolean mHasPendingRequest;
  
  private Application mApplication = null;
  private volatile ActivityLifecycleTracker mActivityLifecycleListener = null;
  
  private List<String> mTraceWhiteList;
  
  /**
   * Static flag so ReportHelper2.updateIdentifiers runs only on the first loadConfig.
   */
  private static boolean mUpdateIdentifierMask;
  
  /**
   * Double-checked locking; sInstance is volatile so other threads never see a partially
   * constructed instance.
   */
  public static WarnConfigManager getInstance() {
    if (sInstance == null) {
      synchronized (WarnConfigManager.class) {
        if (sInstance == null) {
          sInstance = new WarnConfigManager();
        }
      } 
    }
    return sInstance;
  }

  
  /**
   * Safe to call more than once for the thread, since the isAlive check starts it only once, but
   * registerListener and the config check run on every call.
   */
  public void init(Context context) {
    this.mContext = context;
    if (!this.mWorkThread.isAlive()) {
      this.mWorkThread.start();
      // Must follow start(), because getLooper returns null for a thread that was never started.
      this.mWorkHandler = new Handler(this.mWorkThread.getLooper());
    } 
    registerListener();
    
    // Gated on foreground state, which registerListener has just refreshed.
    loadConfigWithCheck();
  }



  
  private void registerListener() {
    if (this.mContext == null) {
      return;
    }
    // Assumes the application context is an Application instance.
    this.mApplication = (Application)this.mContext.getApplicationContext();
    
    if (this.mActivityLifecycleListener == null) {
      this.mActivityLifecycleListener = new ActivityLifecycleTracker();
    }
    // A foreground transition schedules a config check one second later on the UI thread, which
    // then hands the real work to the work thread.
    this.mActivityLifecycleListener.setPrimaryListener(new ActivityLifecycleCallback()
        {
          public void onAppForeground(Activity activity) {
            AsyncThreadTask.executeDelayedToUI(new Runnable()
                {
                  public void run() {
                    WarnConfigManager.this.loadConfigWithCheck();
                  }
                },  1000L);
          }


          
          public void onAppBackground(Activity activity) {}
        });
    // Refreshes before registration so isForeground is already correct for the load that init
    // triggers.
    this.mActivityLifecycleListener.refreshForeground();
    this.mApplication.registerActivityLifecycleCallbacks(this.mActivityLifecycleListener);
    
    LogX.d("WarnConfigManager", "registerListener done");
  }
  
  /**
   * Runs only once the SDK has started, and ignores the interval, miss count and foreground state.
   * It calls request(false), so a good response is parsed and cached but monitors are not started;
   * the computed delta is only logged.
   */
  public void forceRefreshConfig() {
    if (!WarnSdk.getInstance().isStart()) {
      return;
    }
    AsyncThreadTask.execute(new Runnable() {
          public void run() {
            try {
              WarnConfigManager.this.mUpdateInterval = ConfigStore.getInstance().getLong("configInterval", 43200000L);
              long lastUpdateTime = ConfigStore.getInstance().getLong("configUpdateTime", 0L);
              long updateInterval = WarnConfigManager.this.mUpdateInterval;

              
              String message = String.format("loadconfig [delta:%s, min:%s]", new Object[] { Long.valueOf(System.currentTimeMillis() - lastUpdateTime), Long.valueOf(updateInterval) });
              LogX.d("WarnConfigManager", message);
              WarnConfigManager.this.request(false);
            } catch (Exception exception) {
              LogX.e("WarnConfigManager", "forceRefreshConfig error");
            } 
          }
        });

  }

  
  /**
   * Nothing happens if the tracker is missing or the app is in the background. loadConfig is
   * posted to the work thread because loadRemoteConfig may sleep for several seconds.
   */
  private void loadConfigWithCheck() {
    LogX.d("WarnConfigManager", "loadConfigWithCheck");
    if (this.mActivityLifecycleListener == null || !this.mActivityLifecycleListener.isForeground()) {
      LogX.d("WarnConfigManager", "loadConfigWithCheck \uff1aapp is background");
      return;
    } 
    if (this.mWorkHandler != null) {
      this.mWorkHandler.post(new Runnable()
          {
            public void run() {
              WarnConfigManager.this.loadConfig();
            }
          });
    }
  }
  
  /**
   * Picks between a remote fetch and the cached config, using the elapsed time since the last
   * response, the miss count and the pending flag.
   */
  private void loadConfig() {
    if (!mUpdateIdentifierMask) {
      ReportHelper2.updateIdentifiers();
      mUpdateIdentifierMask = true;
    } 
    if (this.mContext == null) {
      return;
    }
    LogX.d("WarnConfigManager", "do loadConfig");
    this.mUpdateInterval = ConfigStore.getInstance().getLong("configInterval", 43200000L);
    long lastUpdateTime = ConfigStore.getInstance().getLong("configUpdateTime", 0L);
    long updateInterval = this.mUpdateInterval;
    
    // abs makes a clock set backwards count as elapsed time. With no stored update time (0), delta
    // equals the current time and is far above 12 h, so the config is treated as overdue.
    long delta = Math.abs(System.currentTimeMillis() - lastUpdateTime);
    String message = String.format("loadconfig [delta:%s, min:%s]", new Object[] { Long.valueOf(delta), Long.valueOf(updateInterval) });
    LogX.d("WarnConfigManager", message);
    if (delta > updateInterval) {
      int missCount = ConfigStore.getInstance().getInt("configMissCount", 0);
      LogX.d("WarnConfigManager", "missCount = " + missCount);
      // Trace: with missCount 0, a draw below 0.3 fetches remotely; otherwise the count becomes 1
      // and the cache is used, and the same happens on the next overdue check. Once the count
      // reaches 2, the fetch is forced. Only parseRespond resets the count.
      if (missCount >= 2) {
        loadRemoteConfig(); return;
      } 
      if (this.mHasPendingRequest) {
        loadRemoteConfig();
        return;
      } 
      double randomValue = Math.random();
      LogX.d("WarnConfigManager", "random = " + randomValue);
      if (randomValue < 0.3D) {
        loadRemoteConfig();
      } else {
        ConfigStore.getInstance().putInt("configMissCount", missCount + 1);
        loadCacheConfig();
      } 
    } else {
      loadCacheConfig();
    } 
  }
  
  /**
   * Either sends the deferred request immediately, or first waits a random 0 to 9 seconds on the
   * work thread and fetches only if the app is still in the foreground.
   */
  private void loadRemoteConfig() {
    LogX.d("WarnConfigManager", "do loadRemoteConfig");
    if (this.mHasPendingRequest) {
      this.mHasPendingRequest = false;
      request(true);
      
      return;
    } 
    Random random = new Random();
    // nextInt(10) excludes 10, so the delay is 0 to 9 seconds.
    long delay = random.nextInt(10);
    LogX.d("WarnConfigManager", "randomIntervalSec = " + delay);
    // Converts seconds to milliseconds, e.g. 7 becomes 7000 ms.
    delay *= 1000L;
    try {
      Thread.sleep(delay);
    } catch (InterruptedException interruptedException) {
      // An interrupted sleep is only logged, and the foreground check and request still follow.
      LogX.e("WarnConfigManager", "random sleep exception");
    } 
    if (this.mActivityLifecycleListener != null && this.mActivityLifecycleListener.isForeground()) {
      request(true);
    } else {
      // The flag sends nothing by itself; it waits for the next loadConfig after a foreground
      // transition.
      this.mHasPendingRequest = true;
    } 
  }
  
  /**
   * The cache holds an empty string if nothing was ever saved or the last response failed to
   * parse; parseConfig then returns false and the hook is removed.
   */
  private void loadCacheConfig() {
    LogX.d("WarnConfigManager", "do loadCacheConfig");
    String cachedConfig = ConfigStore.getInstance().getString("configContent", "");
    if (parseConfig(cachedConfig)) {
      startMonitors();
    }
  }
  
  /**
   * Defaults to allowing network access when no SDK config or user callback is set.
   */
  private boolean isAllowAccessNet() {
    WarnSdkConfig warnSdkConfig = WarnSdkManager.getInstance().getConfig();
    if (warnSdkConfig != null) {
      IUserConfigCallback iUserConfigCallback = warnSdkConfig.getUserConfigCallback();
      if (iUserConfigCallback != null) {
        return iUserConfigCallback.isUserAllowAccessNet();
      }
    } 
    return true;
  }

  
  /**
   * Uses WarnSdkManager's context rather than mContext and returns without a fetch if it is null
   * or network use is refused. startOnSuccess is passed through to parseRespond to decide whether
   * monitors start.
   */
  private void request(final boolean startOnSuccess) {
    Context context = WarnSdkManager.getInstance().getContext();
    if (context == null) {
      LogX.e("WarnConfigManager", "context is null ");
      return;
    } 
    if (!isAllowAccessNet()) {
      LogX.e("WarnConfigManager", "no allow access net");
      return;
    } 
    HttpRequest httpRequest = new HttpRequest(context, null, null);
    
    HashMap<String, String> hashMap = new HashMap<String, String>();
    hashMap.put("strAppPackage", context.getPackageName());
    hashMap.put("nAppVersion", BaseInfoUtils.getAppVersionName(context));
    hashMap.put("nAppVersionCode", BaseInfoUtils.getAppVersionCode(context));
    hashMap.put("strVivoModel", BaseInfoUtils.getSystemModel());
    hashMap.put("nAndroidSdkInt", String.valueOf(Build.VERSION.SDK_INT));
    hashMap.put("nSdkVersion", String.valueOf(1391));
    hashMap.put("processName", BaseInfoUtils.getCurrentProcessName());
    hashMap.put("imei", DeviceUtils.getImei());
    // From API 29 (Q) three more ids are sent, with empty values replaced by "" so the map holds
    // no null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      String oaid = DeviceUtils.getOaid();
      String vaid = DeviceUtils.getVaid();
      String aaid = DeviceUtils.getAaid();
      if (TextUtils.isEmpty(oaid)) {
        oaid = "";
      }
      if (TextUtils.isEmpty(vaid)) {
        vaid = "";
      }
      if (TextUtils.isEmpty(aaid)) {
        aaid = "";
      }
      hashMap.put("oaid", oaid);
      hashMap.put("vaid", vaid);
      hashMap.put("aaid", aaid);
    } 
    
    LogX.d("WarnConfigManager", "send request");
    // The getConfig event is reported before the request is sent, so it counts attempts whatever
    // the outcome.
    reportRequest();
    // The host comes from the warnsdk.config.host system property, with a built-in default. The
    // callback ignores the status code, so any body goes to parseRespond, where non-JSON text
    // fails the parse.
    httpRequest.sendRequest(System.getProperty("warnsdk.config.host", "https://config-service.example") + "/v1/get.do", null, hashMap, 4, HttpRequest.METHOD_GET, null, new HttpCallback()
        {
          public void onResponse(HttpRequest request, Object tag, int code, String response) {
            LogX.d("result: " + response);
            WarnConfigManager.this.parseRespond(response, startOnSuccess);
          }
        });
  }
  
  /**
   * Tags the event with the SDK version number 1391, the same value sent in the request
   * parameters.
   */
  private void reportRequest() {
    HashMap<String, String> hashMap = new HashMap<String, String>();
    hashMap.put("sdkVersion", String.valueOf(1391));
    ReportHelper2.reportOrCache("getConfig", hashMap);
  }
  
  /**
   * Synchronized so concurrent responses apply their cache writes one at a time. On success the
   * raw response is cached; on failure the cache is cleared, so later cache loads also fail until
   * another fetch. Either way the miss count is reset and the update time set, so even a failed
   * fetch waits a full interval.
   */
  private synchronized void parseRespond(String response, boolean startOnSuccess) {
    if (parseConfig(response)) {
      if (startOnSuccess) {
        startMonitors();
      }
      ConfigStore.getInstance().putString("configContent", response);
    } else {
      ConfigStore.getInstance().putString("configContent", "");
    } 
    ConfigStore.getInstance().putInt("configMissCount", 0);
    ConfigStore.getInstance().putLong("configUpdateTime", System.currentTimeMillis());

  }
  
  /**
   * Only the first element of data is read. parsed becomes true once that element is read, even if
   * it has none of the known keys; an empty string, an empty array or any exception gives false.
   * Fields set before an exception keep their new values.
   */
  private boolean parseConfig(String content) {
    boolean parsed = false;
    if (TextUtils.isEmpty(content)) {
      LogX.d("WarnConfigManager", "config empty, not start.");
    } else {
      LogX.d("WarnConfigManager", "parseConfig : " + content);
      try {
        JSONObject root = new JSONObject(content);
        JSONArray dataArray = root.getJSONArray("data");
        if (dataArray != null && dataArray.length() > 0) {
          JSONObject config = (JSONObject)dataArray.get(0);
          if (config.has("configInterval")) {
            // Clamped to 1..48 hours, e.g. 72 becomes 48, i.e. 172800000 ms, and 0 becomes 1, i.e.
            // 3600000 ms. The 60L factors keep the product in long arithmetic.
            int hours = config.optInt("configInterval", 12);
            if (hours > 48) {
              hours = 48;
            } else if (hours < 1) {
              hours = 1;
            } 
            this.mUpdateInterval = hours * 60L * 60L * 1000L;
            ConfigStore.getInstance().putLong("configInterval", this.mUpdateInterval);
          } 
          if (config.has("batteryLowerLimit")) {
            int limit = config.optInt("batteryLowerLimit", 30);
            // Out-of-range values are ignored and the previous limit kept; unlike the interval, it
            // is not persisted.
            if (limit >= 0 && limit <= 100) {
              this.mBatteryLowerLimit = limit;
            }
          } 
          if (config.has("monitorList")) {
            JSONArray monitorArray = config.getJSONArray("monitorList");
            if (monitorArray != null) {
              // A new list per parse, so an empty monitorList array leaves an empty list and
              // startMonitors starts nothing from config.
              this.mMonitorList = new ArrayList<MonitorInfo>();
              for (int index = 0; index < monitorArray.length(); index++) {
                JSONObject monitorJson = monitorArray.getJSONObject(index);
                MonitorInfo monitorInfo = new MonitorInfo();
                monitorInfo.monitorId = JsonParserUtil.getString("monitorId", monitorJson);
                monitorInfo.monitorType = JsonParserUtil.getInt("monitorType", monitorJson);
                monitorInfo.startTime = JsonParserUtil.getLong("startTime", monitorJson);
                monitorInfo.endTime = JsonParserUtil.getLong("endTime", monitorJson);
                monitorInfo.interval = JsonParserUtil.getInt("interval", monitorJson);
                monitorInfo.threshold = JsonParserUtil.getInt("threshold", monitorJson);
                // Some JSON keys differ from the field names: recordCount fills maxCount,
                // isTraceMethod fills traceEnabled, and hosts fills whiteList.
                monitorInfo.maxCount = JsonParserUtil.getInt("recordCount", monitorJson);
                monitorInfo.traceEnabled = JsonParserUtil.getBoolean("isTraceMethod", monitorJson);
                monitorInfo.memoryUsageEnable = JsonParserUtil.getBoolean("isDumpHeap", monitorJson);
                monitorInfo.overMemoryUsageOfSystem = JsonParserUtil.getInt("dumpThreshold", monitorJson);
                monitorInfo.whiteList = JsonParserUtil.getArrayStr("hosts", monitorJson);
                this.mMonitorList.add(monitorInfo);
              } 
            } 
          } 
          
          if (config.has("monitorBlacklist")) {
            JSONArray blackArray = config.getJSONArray("monitorBlacklist");
            if (blackArray != null) {
              // Created lazily and then merged into.
              if (this.mBlackList == null) {
                this.mBlackList = new HashSet<String>();
              }
              for (int index = 0; index < blackArray.length(); index++) {
                String entry = blackArray.getString(index);
                this.mBlackList.add(entry);
              } 
            } 
          } 
          
          parsed = true;
        } 
      } catch (Exception exception) {
        LogX.d("WarnConfigManager", "parseConfig ex: " + exception);
      } 
    }
    if (!parsed) {
      // Any failed parse, from cache or network, removes the hook.
      WarnSdkManager.getInstance().removeHook();
    }
    return parsed;
  }

  
  /**
   * Returns early while TaskManager holds any task, so a new config does not replace running
   * monitors. Otherwise it clears old tasks and tracker listeners, registers the default task and
   * the configured tasks, and calls startWork if anything was registered.
   */
  private void startMonitors() {
    boolean started = false;
    LogX.d("WarnConfigManager", "startMonitors");
    
    int runningTaskCount = TaskManager.getInstance().getTaskList().size();
    if (runningTaskCount > 0) {
      LogX.d("WarnConfigManager", "monitor is running , size is " + runningTaskCount);
      return;
    } 
    if (this.mMonitorList == null || this.mMonitorList.isEmpty()) {
      LogX.d("WarnConfigManager", "config list empty, not start.");
    } else {
      // Old tasks and lifecycle listeners are cleared before new ones register, so they are not
      // duplicated.
      TaskManager.getInstance().stopAllTasks();
      ActivityLifecycleTracker activityLifecycleTracker = getInstance().getActivityLifecycleListener();
      if (activityLifecycleTracker != null) {
        activityLifecycleTracker.clearListeners();
      }
      
      addDefaultTask();
      addConfigTask(this.mMonitorList);
      if (TaskManager.getInstance().getTaskList().size() > 0) {
        WarnSdkManager.getInstance().startWork();
        started = true;
      } else {
        LogX.d("WarnConfigManager", "config list empty, not start.");
        started = false;
      } 
    } 
    if (!started) {
      WarnSdkManager.getInstance().removeHook();
    }
  }




  
  /**
   * The business task carries no MonitorInfo and is registered ahead of the configured tasks.
   */
  private void addDefaultTask() {
    BusinessTask businessTask = new BusinessTask();
    businessTask.setMonitorInfo(null);
    TaskManager.getInstance().registerTask(businessTask);
  }
  
  /**
   * Skips null entries. When WarnSdkConfig is null, each entry is logged as disabled. Only
   * monitorType 1 can create a task, and other types are skipped without a log.
   */
  private void addConfigTask(List<MonitorInfo> list) {
    int index = 0;
    while (index < list.size()) {
      MonitorInfo monitorInfo = list.get(index);
      if (monitorInfo != null) {
        WarnSdkConfig warnSdkConfig = WarnSdkManager.getInstance().getConfig();
        if (warnSdkConfig != null && !warnSdkConfig.isMonitorDisabled(monitorInfo.monitorId)) {
          BaseTask baseTask = null;
          if (monitorInfo.monitorType == 1)
          {
            byte taskIndex;
            
            // Maps each known monitorId to an index from 0 to 9; any other id gets -1, which
            // matches no case below, so no task is made.
            switch (monitorInfo.monitorId) {
              default:
                taskIndex = -1;
                break;
              case "00000000":
                taskIndex = 0;
                break;
              case "00000002":
                taskIndex = 1;
                break;
              case "00000003":
                taskIndex = 2;
                break;
              case "00000004":
                taskIndex = 3;
                break;
              case "00000005":
                taskIndex = 4;
                break;
              case "00000006":
                taskIndex = 5;
                break;
              case "00000007":
                taskIndex = 6;
                break;
              case "00000008":
                taskIndex = 7;
                break;
              case "00000009":
                taskIndex = 8;
                break;
              case "00000010":
                taskIndex = 9;
                break;
            } 
              // Each index constructs a new task instance of its own class.
              switch (taskIndex) {
                case 0:
                  baseTask = new com.vivo.warnsdk.task.net.NetMonitorTask();
                  break;
                case 1:
                  baseTask = new com.vivo.warnsdk.task.battery.AppStartTask();
                  break;
                case 2:
                  baseTask = new com.vivo.warnsdk.task.wakelock.ActivityStartTask();
                  break;
                case 3:
                  baseTask = new com.vivo.warnsdk.task.cpu.CpuTask();
                  break;
                case 4:
                  baseTask = new com.vivo.warnsdk.task.io.BlockTask();
                  break;
                case 5:
                  baseTask = new com.vivo.warnsdk.task.thread.FrameTask();
                  break;
                case 6:
                  baseTask = new MemoryTask();
                  break;
                case 7:
                  baseTask = new WebViewMonitorTask();
                  break;
                case 8:
                  baseTask = new com.vivo.warnsdk.task.fd.FdTask();
                  break;
                case 9:
                  baseTask = new com.vivo.warnsdk.task.exception.ClickTask();
                  break;
              }
          
          } 
          // setMonitorInfo runs before registration so the task already has its settings when
          // TaskManager holds it. Each registered task is then reported.
          if (baseTask != null) {
            baseTask.setMonitorInfo(monitorInfo);
            TaskManager.getInstance().registerTask(baseTask);
            
            reportTaskInfo(baseTask);
          } 
        } else {
          LogX.d("WarnConfigManager", "monitor " + monitorInfo.monitorId + " disabled in hard code.");
        } 
      } 
      index++;
    } 
  }



  
  /**
   * Linear search returning the first entry with a non-empty matching id, or null when none
   * matches.
   */
  public MonitorInfo getMonitorInfo(String monitorId) {
    for (MonitorInfo monitorInfo : this.mMonitorList) {
      if (monitorInfo != null && !TextUtils.isEmpty(monitorInfo.monitorId) && monitorInfo.monitorId.equals(monitorId)) {
        return monitorInfo;
      }
    } 
    return null;
  }
  
  public ActivityLifecycleTracker getActivityLifecycleListener() {
    return this.mActivityLifecycleListener;
  }

  
  /**
   * Returns the live set, so callers see later merges.
   */
  public HashSet<String> getBlackList() {
    return this.mBlackList;
  }

  
  /**
   * Reports the task name, SDK version and whether it can work as a startTask event.
   */
  private void reportTaskInfo(BaseTask task) {
    HashMap<String, String> hashMap = new HashMap<String, String>();
    hashMap.put("taskName", task.getTaskName());
    hashMap.put("sdkVersion", String.valueOf(1391));
    hashMap.put("canWork", String.valueOf(task.isCanWork()));
    ReportHelper2.reportOrCache("startTask", hashMap);
  }
  /**
   * Compares only the URL's host, by exact string match. Returns false for an empty URL, when no
   * white list is set, for URLs without a host such as a relative path, and when the URL cannot be
   * parsed.
   */
  public boolean isInTraceWhiteList(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (this.mTraceWhiteList == null) {
      return false;
    }
    try {
      URI uri = new URI(url);
      String host = uri.getHost();
      if (TextUtils.isEmpty(host)) {
        return false;
      }
      return this.mTraceWhiteList.contains(host);
    } catch (Exception exception) {
      return false;
    } 
  }
}

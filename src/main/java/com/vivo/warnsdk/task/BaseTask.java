/*
 * Shared lifecycle for monitor tasks. setMonitorInfo fills in a default save cap, and start marks
 * the task started only inside the configured time window. save reports each event through
 * ReportHelper2, then stops the task once the window closes or the cap is reached. stop clears the
 * counter and the started flag and hands releaseOnUiThread and TaskManager.onAllTasksStopped to
 * the UI thread. Pausing is kept as a set of reasons, and the task stays paused until every reason
 * is lifted.
 */
package com.vivo.warnsdk.task;

import com.vivo.warnsdk.config.MonitorInfo;
import com.vivo.warnsdk.debug.DebugManager;
import com.vivo.warnsdk.debug.HistoryInfo;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTask implements MonitorTask {
    public static final String TAG = "BaseTask";
    // 是否已经开始
    private volatile boolean mIsStarted = false;
    // 是否暂停
    private volatile boolean mIsPaused = false;
    /**
     * Thread-safe set of the active pause reasons, read by isPausedBy and changed by pause and
     * tryResume.
     */
    private CopyOnWriteArraySet<Integer> mPauseReasons = new CopyOnWriteArraySet<Integer>();

    // 保存数量计数器，如果达到配置值，则停止任务，不再信息保存
    private int mSaveCounter;

    /**
     * Null until setMonitorInfo runs; isCanWork returns false while it is null.
     */
    public MonitorInfo mMonitorInfo;

    public void setMonitorInfo(MonitorInfo monitorInfo) {
        if (monitorInfo != null && monitorInfo.repeatValue == 0) {
            monitorInfo.repeatValue = 0;
        }
        // A null argument is replaced by a new default MonitorInfo rather than kept as null.
        if (monitorInfo != null) {
            this.mMonitorInfo = monitorInfo;
            // 如果未下发字段，按id兼容赋默认值
            if (mMonitorInfo.maxCount == 0) {
                if ("00000002".equals(mMonitorInfo.monitorId)) {
                    mMonitorInfo.maxCount = 30;
                } else if ("00000003".equals(mMonitorInfo.monitorId)) {
                    mMonitorInfo.maxCount = 30;
                } else if ("00000004".equals(mMonitorInfo.monitorId)) {
                    mMonitorInfo.maxCount = 100;
                } else if ("00000005".equals(mMonitorInfo.monitorId)) {
                    mMonitorInfo.maxCount = 10;
                } else if ("00000006".equals(mMonitorInfo.monitorId)) {
                    mMonitorInfo.maxCount = 100;
                } else if ("00000007".equals(mMonitorInfo.monitorId)) {
                    mMonitorInfo.maxCount = 10;
                } else if ("00000008".equals(mMonitorInfo.monitorId)) {
                    mMonitorInfo.maxCount = 1000;
                } else if ("00000009".equals(mMonitorInfo.monitorId)) {
                    mMonitorInfo.maxCount = 1000;
                }
            }
        } else {
            this.mMonitorInfo = new MonitorInfo();
        }
    }

    @Override
    public MonitorInfo getMonitorInfo() {
        return mMonitorInfo;
    }

    @Override
    public void start() {
        // 如果不能工作，不启动
        if (!isCanWork()) {
            return;
        }
        mIsStarted = true;
        LogX.d(TAG, "start task :" + getTaskName());
    }

    @Override
    public boolean isCanWork() {
        if (mMonitorInfo == null) {
            return false;
        }
        boolean isTaskRunning = false;
        // 如果任务不到开始时间，不允许开启
        if (System.currentTimeMillis() > mMonitorInfo.startTime) {
            // 如果任务过了结束时间，不允许开启
            if (mMonitorInfo.endTime > 0 && System.currentTimeMillis() > mMonitorInfo.endTime) {
                LogX.d(TAG, "task expired: " + getTaskName());
            } else {
                isTaskRunning = true;
            }
        } else {
            LogX.d(TAG, "task does not reach the start time.");
        }
        return isTaskRunning;
    }

    @Override
    public void save(WarnEvent monitorInfo) {
        // 如果没有数据或监控停止了，不让保存数据
        if (monitorInfo == null || !isStarted()) {
            LogX.d("task can not work:" + getTaskName());
            return;
        }

        // 如果不在生效期间或已达到保存上限，则停止本次任务
        if (!isCanWork() || (mMonitorInfo.maxCount > 0 && mSaveCounter >= mMonitorInfo.maxCount)) {
            stop();
            return;
        }

        LogX.d("save task: " + getTaskName() + " info " + monitorInfo.toString());

        // 保存当前任务信息
        if (LogX.isRecordLog()) {
            try {
                HistoryInfo historyInfo = new HistoryInfo();
                historyInfo.type = getTaskName();
                JSONObject jsonObject = monitorInfo.toJson();
                historyInfo.info = jsonObject.toString();
                DebugManager.getInstance().saveHistoryInfo(historyInfo);
            } catch (JSONException e) {
                LogX.e("save task error", e);
            }
        }

        // 根据事项类型判断上报方式
        int reportType = monitorInfo.getReportType();
        // Types 0 and 1 are reported the same way; -1 drops the event, but it still counts toward
        // maxCount, as does an unknown type.
        switch (reportType) {
            case 0:
            case 1:
                ReportHelper2.reportEvent(monitorInfo.getEventId(), monitorInfo.toMap());
                break;

            case -1:
                // 直接丢弃，不上报
                break;

            default:
                LogX.e(TAG, "report failed: wrong report type.");
                break;
        }

        mSaveCounter++;
        // mMonitorInfo.maxCount=0则不停止
        if (mSaveCounter > 0 && mMonitorInfo.maxCount > 0 && mSaveCounter == mMonitorInfo.maxCount) {
            LogX.d("taskName = " + getTaskName() + " maxCount = " + mSaveCounter);
            HashMap<String, String> map = new HashMap<>();
            map.put("taskName", getTaskName());
            map.put("maxCount", String.valueOf(mSaveCounter));
            ReportHelper2.reportOrCache("maxCountJob", map);

            // 超过采集条目，停止采集
            stop();
        }

    }

    @Override
    public void stop() {
        LogX.d(TAG, "stop task: " + getTaskName());
        // Releasing resources and the all-stopped check are handed to the UI thread through
        // AsyncThreadTask.
        AsyncThreadTask.getInstance().executeToUI(new Runnable() {
            @Override
            public void run() {
                releaseOnUiThread();

                TaskManager.getInstance().onAllTasksStopped();
            }
        });
        // Resetting the counter lets a later start save up to maxCount events again.
        mSaveCounter = 0;
        mIsStarted = false;
    }

    @Override
    public boolean isStarted() {
        return mIsStarted;
    }

    @Override
    public boolean isPaused() {
        return mIsPaused;
    }

    @Override
    public boolean isPausedBy(int flag) {
        return mPauseReasons.contains(flag);
    }

    @Override
    public void pause(int reason) {
        // Adding a reason that is already held leaves the set as it is, but still logs and marks
        // the task paused.
        mPauseReasons.add(reason);
        // 存在暂停原因时, 任务暂停.
        if (!mPauseReasons.isEmpty()) {
            LogX.w(TAG, getTaskName() + " is paused. by reason: " + reason);
            mIsPaused = true;
        }
    }

    @Override
    public void tryResume(int reason) {
        // Removing a reason that was not held still resumes the task if the set is empty.
        boolean isReasonExist = mPauseReasons.remove(reason);
        // 当且仅当移除的为最后一个时, 任务恢复.
        if (mPauseReasons.isEmpty()) {
            LogX.w(TAG, getTaskName() + " is resumed. by reason: " + reason);
            mIsPaused = false;
        } else if (isReasonExist) {
            LogX.d(TAG, getTaskName() + "(still in pause) lift pause reason: " + reason);
        }
    }

    /**
     * 需要在UI线程释放资源
     */
    protected abstract void releaseOnUiThread();

    @Override
    public boolean isHitWhiteList(String url) {
        // Default accepts every url.
        return true;
    }

    @Override
    public boolean isRequireHook() {
        // By default no instrumentation hook is needed, so TaskManager.startTasks schedules an
        // unhook unless some working task returns true.
        return false;
    }

}

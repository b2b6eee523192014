/*
 * Singleton registry of monitor tasks keyed by task name, used by WarnSdkManager to look up and
 * start tasks. startTasks starts each task that can work, with "block" last. It then hooks
 * instrumentation if any of them needs it, schedules an unhook otherwise, and passes on the
 * current power state. pauseTasks and resumeTasks act only on started tasks of one monitor type.
 * onAllTasksStopped removes the power listeners once no task other than "business" is still
 * started.
 */
package com.vivo.warnsdk.task;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.warnsdk.manager.PowerConsumeManager;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.task.foreground.InstrumentationHooker;
import com.vivo.warnsdk.utils.DeviceUtils;
import com.vivo.warnsdk.utils.LogX;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TaskManager {
    private final String TAG = "TaskManager";
    private static volatile TaskManager instance;
    /**
     * Keyed by getTaskName; registering a second task with the same name replaces the first.
     */
    private ConcurrentHashMap<String, MonitorTask> taskMap = new ConcurrentHashMap<>();

    public TaskManager() {
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns a new list with the "block" task moved to the end; the other tasks follow the map's
     * iteration order, which is not fixed.
     */
    public List<MonitorTask> getTaskList() {
        List<MonitorTask> taskList = new ArrayList<>();
        if (taskMap == null) {
            return taskList;
        }

        ConcurrentHashMap.Entry<String, MonitorTask> entrySet = null;

        for (ConcurrentHashMap.Entry<String, MonitorTask> item : taskMap.entrySet()) {
            if (TextUtils.equals(item.getKey(), "block")) {
                // Block任务需要能够被当做最后一个被处理到
                entrySet = item;
                continue;
            }

            taskList.add(item.getValue());
        }

        if (null != entrySet) {
            taskList.add(entrySet.getValue());
        }

        return taskList;
    }

    public void stopAllTasks() {
        if (taskMap == null) {
            return;
        }

        for (ConcurrentHashMap.Entry<String, MonitorTask> item : taskMap.entrySet()) {
            item.getValue().stop();
        }

        // After the clear, getTask returns null and startTasks starts nothing until tasks are
        // registered again.
        taskMap.clear();
    }

    public MonitorTask getTask(String taskName) {
        // A null or empty name returns null without touching the map.
        if (TextUtils.isEmpty(taskName)) {
            return null;
        }

        return taskMap == null ? null : taskMap.get(taskName);
    }

    public boolean hasWorkableTask() {
        if (taskMap == null) {
            LogX.d(TAG, "mTaskMap is null ");
            return false;
        }

        for (MonitorTask task : taskMap.values()) {
            if (task.isCanWork()) {
                return true;
            }
        }

        return false;
    }

    public boolean canTaskWork(String taskName) {

        if (TextUtils.isEmpty(taskName)) {
            return false;
        }
        MonitorTask task = taskMap.get(taskName);
        if (task == null) {
            return false;
        }

        boolean isCanWork;
        // isCanWork runs while holding the task's own monitor.
        synchronized (task) {
            isCanWork = task.isCanWork();
        }
        return isCanWork;
    }

    public void startTasks() {

        if (taskMap == null) {
            LogX.d(TAG, "mTaskMap is null ");
            return;
        }

        // Starts true, so that when no working task requires a hook, including when none can work,
        // instrumentation is unhooked after a delay.
        boolean isAutoUnhook = true;
        List<MonitorTask> tasks = getTaskList();
        for (MonitorTask task : tasks) {
            if (!task.isCanWork()) {
                continue;
            }

            // 有正确存在的需要Hook的任务
            if (task.isRequireHook()) {
                isAutoUnhook = false;
            }

            // BaseTask.start checks isCanWork again before marking the task started.
            task.start();
        }

        // 自动Hook或者自动取消
        if (isAutoUnhook) {
            InstrumentationHooker.unhookInstrumentationDelayed();
        } else {
            InstrumentationHooker.hookInstrumentation();
        }

        // 处理初始充电状态
        PowerConsumeManager.getInstance().onPowerStateChanged(DeviceUtils.powerCheck());
    }

    public void registerTask(MonitorTask task) {
        if (task != null) {
            // A null name from getTaskName would make the ConcurrentHashMap put throw.
            taskMap.put(task.getTaskName(), task);
            LogX.d(TAG, "registerTask " + task.getTaskName());
        } else {
            LogX.d(TAG, "registerTask null");
        }
    }

    /**
     * Only started tasks whose MonitorInfo.monitorType equals taskId are affected. threadId is used as
     * the pause reason, and a reason already held is skipped.
     */
    public void pauseTasks(int threadId, int taskId) {
        for (MonitorTask task : getTaskList()) {
            if (task.getMonitorInfo() == null || task.getMonitorInfo().monitorType != taskId || !task.isStarted() || task.isPausedBy(threadId)) {
                continue;
            }
            task.pause(threadId);
        }
    }

    /**
     * Unlike pauseTasks, a task is skipped unless it is already paused; tryResume then removes
     * threadId and resumes only if no reason is left.
     */
    public void resumeTasks(int threadId, int taskId) {
        for (MonitorTask task : getTaskList()) {
            if (task.getMonitorInfo() == null || task.getMonitorInfo().monitorType != taskId || !task.isStarted() || !task.isPaused()) {
                continue;
            }
            task.tryResume(threadId);
        }
    }


    /**
     * Run through the UI-thread runnable that BaseTask.stop posts each time a task stops.
     */
    public void onAllTasksStopped() {
        boolean isAllStopped = true;
        for (MonitorTask task : getTaskList()) {
            // 业务任务停止不影响其他任务，此处不进行判定
            if (isNotBusinessTask(task) && task.isStarted()) {
                isAllStopped = false;
            }
        }
        if (isAllStopped) {
            LogX.d(TAG, "all tasks were stopped, try unregister power listeners.");
            // 停止监听电量
            Context context = WarnSdkManager.getInstance().getContext();
            PowerConsumeManager.getInstance().unregisterBatteryListener(context);

            // 注销广播，停止感知耗电
            PowerConsumeManager.getInstance().unregisterLowPowerListener(context);
            PowerConsumeManager.getInstance().unregisterSuperPowerListener(context);

            // 设置为非活跃状态
            PowerConsumeManager.getInstance().setMode(2);
        }
    }

    private boolean isNotBusinessTask(MonitorTask task) {
        return !"business".equals(task.getTaskName());
    }
}

package com.vivo.warnsdk.storage;

import com.vivo.warnsdk.task.MonitorTask;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.task.WarnEvent;
import com.vivo.warnsdk.utils.LogX;

/**
 * Stores a task's event through the registered task of that name, which counts and reports it.
 */
public class WarnStorage {

    public static void save(String taskName, WarnEvent event) {
        MonitorTask task = TaskManager.getInstance().getTask(taskName);
        if (task == null) {
            LogX.d("WarnStorage", "no task " + taskName + ", event dropped");
            return;
        }
        task.save(event);
    }
}

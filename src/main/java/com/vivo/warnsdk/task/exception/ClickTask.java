/*
 * Finds clicks that go unanswered. Reflection reaches each View's private click listener and wraps
 * it in ClickInterceptor.InterceptedListener, whose callback feeds onClickDetected. Activity
 * lifecycle callbacks decide when view trees are walked. On resume the decor view is hooked after
 * the current message, a global-layout listener rehooks the tree whenever it changes, and destroy
 * or release removes those listeners. onClickDetected either watches every click or only bursts of
 * fast clicks, handing the watch to ClickMonitor. ClickMonitor calls back onViewNoResponse, which
 * turns an unhandled click into a ClickEvent report named after the view's resource entry and the
 * current activity.
 */
package com.vivo.warnsdk.task.exception;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.warnsdk.R;
import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleCallback;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import vivo.util.VLog;

public class ClickTask extends BaseTask implements ClickMonitor.NoResponseListener{
    /**
     * Cached reflection handles to View.getListenerInfo and ListenerInfo.mOnClickListener.
     * initHook fills them once, and hookClickListener uses them on every view.
     */
    private Method getListenerInfoMethod;
    private Field onClickListenerField;
    private long lastClickTime;  // 上次点击时间（毫秒）
    private int clickCount;      // 连续快速点击计数
    private ActivityLifecycleTracker lifecycleListener;
    private ActivityLifecycleCallback lifecycleCallback = null;
    /**
     * One interceptor is shared by every wrapped listener. It is created in start after the
     * reflection lookup succeeds, so it exists before registerLifecycle begins hooking views.
     */
    private ClickInterceptor clickHook;
    /** 已注册OnGlobalLayoutListener的根View集合（用于移除监听） */
    private HashMap<View, ViewTreeObserver.OnGlobalLayoutListener> hookedViews = new HashMap<>();

    @Override
    public String getTaskName() {
        return "click";
    }

    @Override
    public void start() {
        if (!isCanWork() || isStarted()) {
            return;
        }
        super.start();
        applyConfig();
        // If a reflection lookup fails, the task stays started but hooks nothing, because no
        // lifecycle listener is registered.
        if (!initHook()) {
            VLog.e("ClickTask", "initHook fail, ClickTask stop");
            return;
        }
        clickHook = new ClickInterceptor() {
            @Override
            public boolean onClick(ClickInterceptor.InterceptedListener invocationHandler, View v) {
                ClickTask.this.onClickDetected(v.getId());
                return false;
            }
        };
        registerLifecycle();
    }

    private boolean initHook() {
        if (getListenerInfoMethod == null) {
            try {
                Class<?> viewClazz = Class.forName("android.view.View");
                getListenerInfoMethod = viewClazz.getDeclaredMethod("getListenerInfo");
                getListenerInfoMethod.setAccessible(true);
            } catch (Exception e) {
                return false;
            }
        }

        if (onClickListenerField == null) {
            try {
                Class<?> listenerInfoClazz = Class.forName("android.view.View$ListenerInfo");
                onClickListenerField = listenerInfoClazz.getDeclaredField("mOnClickListener");
                onClickListenerField.setAccessible(true);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * 注册Activity生命周期监听，管理View的hook注册与清理
     */
    private void registerLifecycle() {
        lifecycleListener = WarnConfigManager.getInstance().getActivityLifecycleListener();
        // Without a lifecycle tracker, no view is ever hooked.
        if (lifecycleListener == null) return;

        // The callback is stored in the field inside the call, so releaseOnUiThread can later
        // remove the same object.
        lifecycleListener.addForegroundListener(lifecycleCallback = new ActivityLifecycleCallback.ActivityListener() {
            @Override
            public void onAppForeground(Activity activity) {

            }

            @Override
            public void onAppBackground(Activity activity) {
                ClickMonitor.getInstance().setCurrentView(null);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity != null && activity.getWindow() != null) {
                    ClickMonitor.getInstance().setCurrentView(activity.getWindow().getDecorView());
                }
            }

            @Override
            public void onActivityResumed(final Activity activity) {
                // hook窗口的DecorView
                if (activity != null && activity.getWindow() != null) {
                    final View decorView = activity.getWindow().getDecorView();
                    if (decorView != null) {
                        // post到decorView的消息队列后再遍历View树
                        decorView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The runnable runs after onActivityResumed returns, so the walk
                                // sees the tree as it stands once the current main-thread message
                                // has finished.
                                hookWindowViews(decorView);
                            }
                        });
                    }
                }
            }

            @Override
            public void onActivityDestroyed(android.app.Activity activity) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView == null) return;

                // 移除该界面的GlobalLayoutListener，防止内存泄漏
                ViewTreeObserver.OnGlobalLayoutListener layoutListener = hookedViews.remove(decorView);
                if (layoutListener != null) {
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }
        });
        lifecycleListener.setActivityListener((ActivityLifecycleCallback.ActivityListener) lifecycleCallback);
        // 注册时补充已在前台的场景：直接hook当前Activity的window views
        if (lifecycleListener.isForeground()) {
            android.app.Activity top = lifecycleListener.findTopActivity();
            if (top != null && top.getWindow() != null) {
                hookWindowViews(top.getWindow().getDecorView());
            }
        }
    }

    /**
     * hook指定window的所有点击事件并记录hook耗时
     * 并注册OnGlobalLayoutListener，当View树发生变化时自动hook新View
     */
    private void hookWindowViews(View v) {
        if (v == null) return;
        long cur = SystemClock.uptimeMillis();
        ClickMonitor.getInstance().setCurrentView(v);
        hookViewTree(v, 0);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hookViewTree(v, 0);
            }
        };
        // The new listener is added before the old one for the same root is removed, so repeated
        // resumes of one activity leave a single listener. The tag and InterceptedListener checks
        // keep each rewalk from wrapping a listener twice.
        v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        ViewTreeObserver.OnGlobalLayoutListener previous = hookedViews.put(v, layoutListener);
        if (previous != null) {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(previous);
        }

        long duration = SystemClock.uptimeMillis() - cur;
        LogX.d("ClickTask", "view hook cost " + duration);
    }

    /**
     * Depth counts nesting below a top-level list container. Outside any list it stays 0. A list
     * container met at depth 0 is not hooked itself; its children start at 1 and are force-hooked.
     * Deeper ViewGroups are hooked and pass depth plus one to their children. Example: decor view,
     * then RecyclerView, then an item LinearLayout (depth 1, forced), then a Button inside it
     * (depth 2, hooked only if clickable with a listener).
     */
    private void hookViewTree(final View v, int depth) {
        if (v == null) return;

        // 深度1的View（顶层列表容器的直接子项）强制hook
        boolean forceHook = (depth == 1);

        if (v instanceof ViewGroup) {
            boolean isNested = depth > 0;
            boolean isListContainer = (v instanceof AbsListView)
                    || (v instanceof RecyclerView);

            if (!isListContainer || isNested) {
                hookClickListener(v, depth, forceHook);
                if (isNested) {
                    depth++;
                }
            } else {
                // 顶层列表容器自身不hook，其子View从深度1开始计数
                depth = 1;
            }

            ViewGroup vg = (ViewGroup) v;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                hookViewTree(vg.getChildAt(i), depth);
            }
        } else {
            // 非容器节点
            hookClickListener(v, depth, forceHook);
        }
    }

    /**
     * 对单个View的OnClickListener进行hook
     * <p>
     * 非强制时只hook可点击且设置了点击监听的View；深度为0时跳过已有hook标记的View。
     *
     * @param forceHook 为true时不做上述检查，直接尝试hook
     */
    private void hookClickListener(View v, int depth, boolean forceHook) {
        // Forcing only skips the clickable, hasOnClickListeners and tag checks; a forced view is
        // still wrapped only if it already has a click listener.
        boolean shouldHook = forceHook || (v.isClickable() && v.hasOnClickListeners());
        // The tag check runs only at depth 0, so views inside list items are examined again on
        // every walk; any that are already wrapped are caught by the InterceptedListener test.
        if (!forceHook && shouldHook && depth == 0) {
            Object tag = v.getTag(R.id.tag_hook_click);
            if (tag != null) {
                shouldHook = false;
            }
        }
        if (shouldHook) {
            try {
                Object listenerInfo = getListenerInfoMethod.invoke(v);
                View.OnClickListener orig = listenerInfo == null ? null : (View.OnClickListener) onClickListenerField.get(listenerInfo);
                // A null listener is left alone, and an already wrapped one is not wrapped again,
                // so repeated layout walks do not stack interceptors.
                if (orig != null && !(orig instanceof ClickInterceptor.InterceptedListener)) {
                    onClickListenerField.set(listenerInfo,
                            new ClickInterceptor.InterceptedListener(orig, clickHook));
                    // The tag records the depth at which the view was wrapped.
                    v.setTag(R.id.tag_hook_click, depth);
                }
            } catch (Exception e) {
                LogX.e("ClickTask", "hookClickListener fail ");
            }
        }
    }

    @Override
    protected void releaseOnUiThread() {
        if (lifecycleListener != null) {
            lifecycleListener.removeForegroundListener(lifecycleCallback);
            lifecycleListener.clearActivityListener();
        }
        ClickMonitor.getInstance().setCurrentView(null);
        // Removes every layout listener still attached and then empties the map; the wrapped click
        // listeners stay on their views.
        for (Map.Entry<View, ViewTreeObserver.OnGlobalLayoutListener> entry : hookedViews.entrySet()) {
            View v = entry.getKey();
            ViewTreeObserver.OnGlobalLayoutListener listener = entry.getValue();
            if (v != null) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        }
        hookedViews.clear();
    }

    /**
     * Example: a clickCountThreshold of 0 becomes 3, and a clickInterval of -5 becomes 1. Because
     * onClickDetected treats 1 as "watch every click", a non-positive interval turns burst
     * counting off.
     */
    private void applyConfig() {
        if (mMonitorInfo != null) {
            if (mMonitorInfo.sampleRate <= 0) {
                mMonitorInfo.sampleRate = 10000;
            }
            if (mMonitorInfo.clickCountThreshold <= 0) {
                mMonitorInfo.clickCountThreshold = 3;
            }
            if (mMonitorInfo.noResponseTimeoutMs <= 0) {
                mMonitorInfo.noResponseTimeoutMs = 10000;
            }
            if(mMonitorInfo.clickInterval <= 0) {
                mMonitorInfo.clickInterval = 1;
            }
        }
    }

    private void onClickDetected(int viewId) {
        // A clickInterval of 1 starts a watch on every click. Any other value counts fast clicks
        // and starts a watch only when the count reaches clickCountThreshold.
        if (mMonitorInfo.clickInterval == 1) {
            ClickMonitor.getInstance().startWatch(this, viewId);
        } else {
            long now = SystemClock.uptimeMillis();
            long timeDiff = now - lastClickTime;
            final long INTERVAL = 5000;
            // 判断是否为快速点击（两次点击间隔小于阈值）
            if (timeDiff > INTERVAL) {
                // 非快速点击（间隔超过阈值）：重置计数为1
                clickCount = 1;
            } else if (timeDiff < mMonitorInfo.clickInterval) {
                // 快速点击（间隔小于阈值）：计数+1
                clickCount += 1;
            }

            // 判断是否达到上报条件（点击次数是否达到阈值）
            boolean shouldReport = clickCount >= mMonitorInfo.clickCountThreshold;
            if (shouldReport) {
                ClickMonitor.getInstance().startWatch(this, viewId);
                // 上报后重置计数，避免重复上报
                clickCount = 0;
            }

            // 更新最后点击时间
            lastClickTime = now;
        }
    }
    @Override
    public void onViewNoResponse(boolean isActionHandled, int viewId) {
        // Only timeouts are reported; a handled click ends here.
        if (!isActionHandled) {
            ClickEvent taskInfo = new ClickEvent();
            String name;
            try {
                name = WarnSdkManager.getInstance().getContext().getResources().getResourceEntryName(viewId);
            } catch (Exception e) {
                // Used when the id has no resource entry. For example, id 0 from a message without
                // an id gives "unKnow-0".
                name = "unKnow" + "-" + viewId;
            }
            taskInfo.viewName = name;
            if (lifecycleListener != null) {
                String resumeActivity = lifecycleListener.getCurrentActivityName();
                taskInfo.className = CommonUtil.extractClassName(resumeActivity);
            }
            ReportHelper2.reportTask(getTaskName(), taskInfo);
            LogX.d("tracker: no response, report!");// 上传数据
        }
    }
}

/*
 * Singleton that tracks shown dialog fragments in a concurrent map keyed by their key, and holds a
 * priority queue of dialogs waiting to be shown. BaseDialogFragment.show puts an entry, and its
 * onDismiss calls remove, which also notifies the registered callbacks. showWithPriority drains
 * the queue in heap order, lowest priority value first. mShowMode decides whether it shows one
 * dialog, all of them, or each in turn after the previous one is removed.
 */
package com.vivo.usercenter.ui.common.dialog.base;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.vivo.ic.VLog;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * com.vivo.usercenter.ui.common.dialog.base.DialogManager
 * Dialog 管理类
 */

public class DialogManager {

    private final String TAG = "DialogManager";

    /**
     * 先进先出模式
     * 通过Dialog的生命周期回调回传dialog dismiss
     */
    public static final int ONE_BY_ONE = 1;

    /**
     * 先进后出模式
     * 通过Dialog的生命周期回调回传dialog dismiss
     */
    public static final int STACKED_DISPLAY = 0;

    /**
     * 只显示优先级高的Dialog模式
     */
    public static final int ONLY_SHOW_FIRST = 2;

    private Application mApplication;

    /**
     * Guards clear against running again while it is already emptying the map.
     */
    private boolean mIsMapCleaning = false;

    private int mShowMode = ONLY_SHOW_FIRST;

    /**
     * Holds callbacks registered by ONE_BY_ONE display; each one removes itself after showing its
     * dialog.
     */
    private ArrayList<DialogChangeCallBack> mCallBacks;

    private final ConcurrentHashMap<String, BaseDialogFragment> mDialogMap = new ConcurrentHashMap<>();

    private DialogPriorityQueue mDialogQueue;

    private DialogManager() {
        mCallBacks = new ArrayList<>();
        mDialogQueue = new DialogPriorityQueue();
    }

    public static DialogManager getInstance() {
        return SingleTonHolder.mDialogManager;
    }

    private static class SingleTonHolder {
        private static final DialogManager mDialogManager = new DialogManager();
    }

    /**
     * 查看Dialog展示样式
     */
    public int getShowMode() {
        return mShowMode;
    }

    /**
     * 设置Dialog展示样式
     */
    public void setShowMode(int showMode) {
        this.mShowMode = showMode;
    }

    /**
     * 是否有Dialog正在显示
     */
    public boolean isDialogShowing() {
        // True while any fragment is registered, which happens in BaseDialogFragment.show even if
        // its dialog was already visible.
        return mDialogMap.size() > 0;
    }

    /**
     * 查看该key的Dialog是否正在显示
     */
    public boolean isDialogShowing(String key) {
        if (mDialogMap != null) {
            return mDialogMap.containsKey(key);
        }
        return false;
    }

    /**
     * 在Application中初始化 保存全局Application
     */
    public void init(@NonNull Application context) {
        Objects.requireNonNull(context, "application is null");
        // Only the first Application is kept; later calls are ignored, and null throws
        // NullPointerException.
        if (mApplication == null) {
            mApplication = context;
        }
    }

    /**
     * 将Dialog加入Map中 方便统一管理
     *
     * @param key    Fragment key
     * @param dialog Fragment
     */
    protected void put(String key, BaseDialogFragment dialog) {
        this.mDialogMap.put(key, dialog);
    }

    /**
     * 移除Dialog
     *
     * @param key Fragment key
     */
    protected void remove(String key) {
        // An unknown key empties the whole map instead of removing one entry.
        if (!mDialogMap.containsKey(key)) {
            clear();
        } else {
            this.mDialogMap.remove(key);
        }
        // Iterates over a copy because a ONE_BY_ONE callback removes itself from mCallBacks during
        // the call, which would break iteration over the list itself.
        for (DialogChangeCallBack callBack : new ArrayList<>(mCallBacks)) {
            callBack.onDialogRemoved(key);
        }
    }

    /**
     * 通过tag查找Dialog 如果找到 且dialog没有显示 则显示
     */
    public boolean show(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        BaseDialogFragment dialogFragment = mDialogMap.get(tag);
        // Only a registered fragment that is not yet added is shown; exceptions from showing are
        // logged and reported as false.
        if (dialogFragment != null && !dialogFragment.isAdded()) {
            try {
                dialogFragment.show(fragmentManager, tag);
                return true;
            } catch (Exception e) {
                VLog.d(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * 将Dialog fragment加入优先队列 等待按优先级显示
     */
    public void add(BaseDialogFragment dialogFragment) {
        mDialogQueue.add(dialogFragment);
    }

    /**
     * 展示多个 Dialog
     */
    public void showWithPriority(final FragmentManager fragmentManager) {
        DialogPriorityQueue dialogQueue = mDialogQueue;
        // Size is read once, so the loop polls at most the dialogs queued now; a null poll resets
        // the mode to ONLY_SHOW_FIRST.
        final int size = dialogQueue.size();
        String lastDialogTag = null;
        for (int i = 0; i < size; i++) {
            BaseDialogFragment dialogFragment = dialogQueue.poll();
            if (dialogFragment == null) {
                onQueueEmptied();
                break;
            }

            // Captures the previous dialog's key before this iteration overwrites lastDialogTag,
            // so a callback waits for that dialog.
            final String finalLastDialogTag = lastDialogTag;
            switch (mShowMode) {
                case ONLY_SHOW_FIRST:
                    lastDialogTag = String.valueOf(dialogFragment.hashCode());
                    dialogFragment.show(fragmentManager, lastDialogTag);
                    // Shows only the head and ends the loop; the remaining dialogs stay queued for
                    // a later call.
                    i = size;
                    break;
                case STACKED_DISPLAY:
                    lastDialogTag = String.valueOf(dialogFragment.hashCode());
                    // All polled dialogs are shown in this call, each tagged by its hash code.
                    dialogFragment.show(fragmentManager, lastDialogTag);
                    break;
                case ONE_BY_ONE:
                    if (TextUtils.isEmpty(lastDialogTag)) {
                        lastDialogTag = dialogFragment.getKey();
                        dialogFragment.show(fragmentManager, lastDialogTag);
                        break;
                    }
                    String dialogTag = dialogFragment.getKey();
                    // Chains the display: with A(1), B(3) and C(5) queued, A shows at once, B
                    // shows when A's key is removed, and C shows when B's key is removed.
                    mCallBacks.add(new DialogChangeCallBack() {
                        @Override
                        public void onDialogRemoved(String key) {
                            if (key.equals(finalLastDialogTag)) {
                                mCallBacks.remove(this);
                                dialogFragment.show(fragmentManager, dialogTag);
                            }
                        }
                    });
                    lastDialogTag = dialogTag;
                    break;
            }
        }
    }

    /**
     * 清除Map中记录的所有Dialog
     */
    private void clear() {
        if (mIsMapCleaning) return;
        Log.i(TAG, "clear()---");
        mIsMapCleaning = true;
        // ConcurrentHashMap iteration tolerates the removal of entries during the loop.
        for (Map.Entry<String, BaseDialogFragment> entry : mDialogMap.entrySet()) {
            mDialogMap.remove(entry.getKey());
        }
        onMapEmptied();
    }

    private void onQueueEmptied() {
        mShowMode = ONLY_SHOW_FIRST;
    }

    private void onMapEmptied() {
        Log.i(TAG, "onMapEmptied()----");
        mIsMapCleaning = false;
    }

    private interface DialogChangeCallBack {
        void onDialogRemoved(String showingDialogTag);
    }

}

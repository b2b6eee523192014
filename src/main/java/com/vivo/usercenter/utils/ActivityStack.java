/*
 * Keeps a process-wide, ordered list of live activities so that other code can find one by class,
 * read the most recently added one, or finish them all at once. One lazily created instance holds
 * the list. Callers add an activity with push and remove it with pop. The last element is the top,
 * so push and pop have to be paired over each activity's lifetime for the top to stay correct.
 */
package com.vivo.usercenter.utils;

import android.app.Activity;

import com.vivo.ic.VLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private static final String TAG = "ActivityStack";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ActivityStack mActivityStack;
    private List<Activity> mList = new LinkedList();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (mActivityStack != null) {
            return mActivityStack;
        }
        synchronized (ActivityStack.class) {
            if (mActivityStack == null) {
                mActivityStack = new ActivityStack();
            }
        }
        return mActivityStack;
    }

    public void pop(Activity activity) {
        VLog.i(TAG, "pop " + activity);
        // List.remove(Object) drops only the first equal entry, so an activity pushed twice stays
        // listed once after one pop.
        this.mList.remove(activity);
    }

    public void push(Activity activity) {
        VLog.i(TAG, "push " + activity);
        this.mList.add(activity);
    }

    public void exit() {
        try {
            int size = this.mList.size();
            // The size is read once before the loop; if a finish() call throws, the catch skips
            // clear() and the list keeps its entries.
            for (int i = 0; i < size; i++) {
                this.mList.get(i).finish();
            }
            this.mList.clear();
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
    }

    /**
     * Scans from oldest to newest and returns the first non-null entry that is an instance of cls,
     * subclasses included; returns null on an empty list or no match.
     */
    public Activity getActivity(Class<?> cls) {
        Activity activity;
        List<Activity> list = this.mList;
        if (list == null || list.size() <= 0) {
            return null;
        }
        Iterator<Activity> it = this.mList.iterator();
        do {
            if (!it.hasNext()) {
                return null;
            }
            activity = it.next();
            if (activity == null) {
                continue;
            }
        } while (!cls.isInstance(activity));
        return activity;
    }

    public String getTaskTopActivityName() {
        try {
            List<Activity> list = this.mList;
            if (list != null && list.size() != 0) {
                // The top is the last pushed entry; an empty list falls through to "".
                return list.get(list.size() - 1).getComponentName().getClassName();
            }
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
        return "";
    }

    public Activity getTaskTopActivity() {
        try {
            List<Activity> list = this.mList;
            if (list != null && list.size() != 0) {
                return list.get(list.size() - 1);
            }
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
        return null;
    }
}

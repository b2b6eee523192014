/*
 * Lazily created singleton whose constructor replaces WindowManagerGlobal's mViews list with a
 * ViewListWrapper holding the same views, so each later add to that list calls notifyListeners and
 * every registered WindowAddListener's onWindowAdded. If the reflective swap throws, hooked stays
 * false and addListener refuses new listeners.
 */
package com.vivo.warnsdk.task.lifecycle.window;

import android.view.View;

import com.vivo.warnsdk.utils.LogX;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import vivo.util.VLog;

public class WindowAddManager {
    private static WindowAddManager instance;

    /**
     * Read by index in notifyListeners; it is filled only after a successful hook.
     */
    private List<WindowAddListener> listeners = new ArrayList<>();
    private boolean hooked;

    private WindowAddManager() {//hook 操控
        try {
            hookWindowManager();
            hooked = true;
        } catch (Exception ex) {
            VLog.e("WindowAddManager", "watchActivityLifeCycle error");
        }
    }

    public static WindowAddManager getInstance() {
        if (instance == null) {
            synchronized (WindowAddManager.class) {
                if (instance == null) {
                    instance = new WindowAddManager();
                }
            }
        }
        return instance;
    }

    public void addListener(WindowAddListener listener) {
        if (!hooked) {//hook 失败啦
            LogX.e("WindowAddManager", "window hook fail ,addListener no work");
            return;
        }
        listeners.add(listener);
    }

    private void hookWindowManager() throws Exception {
        Class kv = Class.forName("android.view.WindowManagerGlobal");
        Method methodMgl = kv.getMethod("getInstance");
        Object observer = methodMgl.invoke(null, new Object[0]);

        Field field = kv.getDeclaredField("mViews");
        field.setAccessible(true);
        // The wrapper copies the existing views, so windows added earlier stay in the list that
        // takes over.
        ArrayList<View> oldList = (ArrayList<View>) field.get(observer);
        field.set(observer, new ViewListWrapper(oldList));
    }

    public void removeListener(WindowAddListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        // Listeners run in registration order, on whichever thread adds the view.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onWindowAdded();
        }
    }

    public interface WindowAddListener {
        void onWindowAdded();
    }
}

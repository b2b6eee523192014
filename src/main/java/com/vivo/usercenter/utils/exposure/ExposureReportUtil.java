/*
 * Process-wide registry that gives each RecyclerView its own ExposureReportHelper, kept in a
 * WeakHashMap keyed by the view. When the view's context is a LifecycleOwner, the entry is removed
 * on ON_DESTROY and the observer then unregisters itself. handleAllCurrentVisibleItems runs one
 * exposure pass on every registered helper.
 */
package com.vivo.usercenter.utils.exposure;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ic.VLog;

import java.util.Collection;
import java.util.WeakHashMap;

/**
 * @description: 曝光帮助工具类（recyclerView使用）
 */
public class ExposureReportUtil {

    private static final String TAG = "ExposureReportUtil";

    private final WeakHashMap<RecyclerView, ExposureReportHelper>
            mHolder = new WeakHashMap<>();

    private ExposureReportUtil() {
    }

    public static ExposureReportUtil getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    public void registerExposureListener(String logTag, RecyclerView rv,
                                         ExposureReportHelper.ExposureListener listener) {
        // A RecyclerView that is already registered is ignored, so a second call with a different
        // tag or listener has no effect.
        if (mHolder.containsKey(rv)) {
            return;
        }
        ExposureReportHelper helper = new ExposureReportHelper();
        if (!TextUtils.isEmpty(logTag)) {
            helper.setLogTag(logTag);
        }
        helper.registerExposureListener(rv, listener);
        mHolder.put(rv, helper);
        Context context = rv.getContext();
        // Other contexts get no automatic cleanup; only unRegisterExposureListener removes their
        // entry.
        if (context instanceof LifecycleOwner) {
            VLog.d(TAG, "register lifecycle observer");
            Lifecycle lifecycle = ((LifecycleOwner) context).getLifecycle();
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                        mHolder.remove(rv);
                        lifecycle.removeObserver(this);
                    }
                }
            });
        }
    }

    public void registerExposureListener(RecyclerView rv,
                                         ExposureReportHelper.ExposureListener listener) {
        registerExposureListener(null, rv, listener);
    }

    public void unRegisterExposureListener(RecyclerView rv) {
        // Removing the entry only drops the helper; the scroll listener it added to the
        // RecyclerView remains attached.
        mHolder.remove(rv);
    }

    public void handleAllCurrentVisibleItems() {
        if (mHolder.size() <= 0) {
            return;
        }
        Collection<ExposureReportHelper> values = mHolder.values();
        // Each helper checks its own list's visibility, so hidden lists only have their maps
        // reset.
        for (ExposureReportHelper helper : values) {
            helper.handleCurrentVisibleItems();
        }
    }

    /**
     * The instance is created on the first getInstance call, when this holder class is
     * initialized; the JVM performs that initialization once.
     */
    private static class SingleTonHolder {
        private static final ExposureReportUtil INSTANCE = new ExposureReportUtil();
    }

}

/*
 * Process-wide registry from integer ids to views, so a highlight area can hold just an id and
 * resolve the view when it is drawn. The holder class creates the single instance on the first
 * getInstance call. Each registered view is tied to a Lifecycle and is dropped when that lifecycle
 * reaches ON_DESTROY.
 */
package com.vivo.usercenter.ui.widget.guide;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 工具类方便配置高亮区域的控件
 */
public class GuideConfigCenter {

    private GuideConfigCenter(){

    }

    /**
     * Registering an id again replaces the earlier view; the map is recreated here if clearViews
     * had set it to null.
     */
    public void addView(int id, final View view, final Lifecycle lifecycle){
        if (mViews == null) {
            mViews = new SparseArray<>();
        }
        mViews.put(id, view);
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event.equals(Lifecycle.Event.ON_DESTROY) && mViews != null) {
                  // Removes the entry only if it still holds this view, so a newer view registered
                  // under the same id is kept; the observer unregisters itself on destroy in
                  // either case.
                  if (mViews.get(id) == view) {
                      removeView(id);
                  }
                  lifecycle.removeObserver(this);
                }
            }
        });
    }

    private void removeView(int id) {
        if (mViews != null) {
            mViews.remove(id);
        }
    }

    /**
     * After this, getView returns null for every id until addView is called again.
     */
    public void clearViews() {
        if (mViews != null) {
            mViews.clear();
        }
        mViews = null;
    }

    @Nullable
    public View getView(int id){
        return mViews != null? mViews.get(id) : null;
    }

    public static GuideConfigCenter getInstance() {

        return SingleTonHolder.INSTANCE;
    }

    private SparseArray<View> mViews = new SparseArray<>();

    private static class SingleTonHolder {
        private static final GuideConfigCenter INSTANCE = new GuideConfigCenter();
    }

}

/*
 * Builds and shows a step-by-step guide overlay. The constructor wraps a new GuideLayout in a
 * GuideDialogFragment and hands that fragment the same GuideConfig that addGuidePage and
 * setMaskColor later change, so configure pages and mask color before calling show(). GuideConfig
 * keeps pages in insertion order. The head page is the one displayed, and polling it moves the
 * guide to the next step.
 */
package com.vivo.usercenter.ui.widget.guide;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导
 */
public class Guide {

    private static final String TAG = "Guide";

    public Guide(Context context) {
        mContext = context;
        mGuideDialogFragment = new GuideDialogFragment(new GuideLayout(mContext));
        mGuideConfig = new GuideConfig();
        mGuideDialogFragment.setGuideConfig(mGuideConfig);
    }

    public void show() {
        if (mGuideDialogFragment != null){
            // The context must be a FragmentActivity because of the cast; TAG is used as the
            // fragment tag.
            mGuideDialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), TAG);
        }
    }


    public Guide addGuidePage(GuidePage guidePage){
        mGuideConfig.addGuidePage(guidePage);
        return this;
    }

    private final Context mContext;

    private final GuideDialogFragment mGuideDialogFragment;
    private final GuideConfig mGuideConfig;

    public void setMaskColor(int color){
        mGuideConfig.setMaskColor(color);
    }

    public void invalidateGuide() {
        // Redraws only while the dialog is showing, so the highlight holes are recomputed from the
        // target views' current positions; before show or after dismissal it does nothing.
        if (mGuideDialogFragment.getDialog() != null && mGuideDialogFragment.getDialog().isShowing()) {
            mGuideDialogFragment.mGuideLayout.invalidate();
        }
    }

    protected static class  GuideConfig {

        private final List<GuidePage> mGuidePages = new ArrayList<>();

        private int mMaskColor = 0x99000000;

        protected void setMaskColor(int maskColor) {
            mMaskColor = maskColor;
        }

        protected int getMaskColor() {
            return mMaskColor;
        }

        protected void addGuidePage(GuidePage guidePage) {
            mGuidePages.add(guidePage);
        }

        /**
         * Removes and returns the head page, or null when the list is empty; with pages [A, B] it
         * returns A and leaves [B].
         */
        protected GuidePage poll(){
            if (mGuidePages != null && mGuidePages.size() > 0){
                GuidePage result = mGuidePages.get(0);
                mGuidePages.remove(0);
                return result;
            }
            return null;
        }

        /**
         * Peeks at the head without removing it; GuideLayout treats this as the current page for
         * both drawing and click binding.
         */
        protected GuidePage getGuidePage(){
            if (mGuidePages != null && mGuidePages.size() > 0){
                return mGuidePages.get(0);
            }
            return null;
        }

    }

}

/*
 * One guide step: the layout to inflate, an optional view inside it that advances the guide, and
 * the highlight areas to cut out. Setters return this for chaining.
 */
package com.vivo.usercenter.ui.widget.guide;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页内容
 */
public class GuidePage {

    /**
     * 高亮区域形状
     * @prama CIRCLE 圆
     * @prama RECTANGLE 方形
     * @prama OVAL 椭圆
     * @prama ROUND_RECTANGLE 圆角矩形
     */
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final List<HighLightArea> mHighLightAreas = new ArrayList<>();

    /**
     * 0 means no view is inflated for this page.
     */
    private int mLayoutId;

    /**
     * 0 means a tap anywhere on the guide layout advances.
     */
    private int mActionId;

    public GuidePage addHighLightArea(HighLightArea highLightArea) {
        // HighLightArea does not override equals, so only the identical instance is skipped.
        if (!mHighLightAreas.contains(highLightArea)) {
            mHighLightAreas.add(highLightArea);
        }
        return this;
    }

    public List<HighLightArea> getHighLightAreas() {
        return mHighLightAreas;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public GuidePage setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public int getActionId() {
        return mActionId;
    }

    public GuidePage setActionId(int actionId) {
        mActionId = actionId;
        return this;
    }
}

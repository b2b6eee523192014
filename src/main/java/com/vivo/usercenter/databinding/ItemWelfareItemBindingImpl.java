/*
 * Binds one welfare bean and one click listener onto a seven-view list item: a cover image, a
 * level badge, a title, point and limit summaries, and an action button. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and recomputes only the groups they cover. Bit 0x1 is the listener,
 * 0x2 the welfare bean and 0x4 the full refresh from invalidateAll. The 0x6 mask drives all visual
 * state and the 0x5 mask rewires the button click.
 */
package com.vivo.usercenter.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.WelfareCommonResponse;
import com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter;
import com.vivo.usercenter.ui.widget.imageview.RounderImageView;
import com.vivo.usercenter.ui.widget.textview.MarqueeTextView;
import com.vivo.usercenter.utils.DateUtil;

public class ItemWelfareItemBindingImpl extends ItemWelfareItemBinding  {

    /**
     * Both tables are null, so mapBindings collects only the tagged views of the layout, with no
     * included layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bound views this class keeps for itself, taken from slots 0, 2 and 6 of the mapped array;
     * the rest go to the base class.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView levelImage;
    @NonNull
    private final Button actionButton;

    public ItemWelfareItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 7 slots indexed by the layout's
        // binding tags, and the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemWelfareItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, which is why
        // onFieldChange always returns false; slots 1, 5, 4 and 3 go to the base constructor in
        // its parameter order.
        super(bindingComponent, root, 0
            , (RounderImageView) bindings[1]
            , (MarqueeTextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find each view, so the view's tag is free again.
        this.rootLayout.setTag(null);
        this.levelImage = (ImageView) bindings[2];
        this.levelImage.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.welfareImg.setTag(null);
        this.welfareLimitSummary.setTag(null);
        this.welfarePointSummary.setTag(null);
        this.welfareTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first binding pass can touch all
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x4 alone is enough because each mask tested in
                // executeBindings (0x6, 0x5) contains it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (49 == variableId) {
            setWelfare((WelfareCommonResponse.WelfareDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written outside the lock; executeBindings reads mClickListener only after
        // swapping the flags, so it sees the newest listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setWelfare(@Nullable WelfareCommonResponse.WelfareDataBean Welfare) {
        // Same pattern with bit 0x2; a null bean is allowed and binds every view from default
        // values.
        this.mWelfare = Welfare;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy-and-clear under the lock, so a setter running during this pass marks bits for the
        // next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null welfare these defaults stand: times 0, type 0, price 0, and null strings and
        // drawable.
        String welfareImageUrl = null;
        boolean welfareLevelImgIsNull = false;
        Drawable welfareLevelImg = null;
        int welfareType = 0;
        boolean welfareIsTypeOne = false;
        long welfareOffExchangeTime = 0;
        int welfarePointPrice = 0;
        boolean welfareHasOnExchangeTime = false;
        int limitSummaryVisibility = 0;
        String welfareTitle = null;
        boolean welfareIsGone = false;
        int levelImageVisibility = 0;
        String welfareLimitSummaryDateMerge = null;
        View.OnClickListener clickListener = mClickListener;
        Drawable buttonBackground = null;
        int buttonTextColor = 0;
        WelfareCommonResponse.WelfareDataBean welfare = mWelfare;
        int pointSummaryVisibility = 0;
        int welfareLimitTopMargin = 0;
        long welfareOnExchangeTime = 0;
        String welfareButtonText = null;
        int titleMaxEms = 0;
        String welfarePointMerge = null;
        int titleMaxLines = 0;

        // Example: a null welfare gives start time 0, so the limit summary is INVISIBLE with the
        // common margin; type 0 gives a two-line, 12-em title with the point summary GONE; a null
        // badge is GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                if (welfare != null) {
                    welfareImageUrl = welfare.getImageUrl();
                    welfareOnExchangeTime = welfare.getOnExchangeTime();
                    welfareLevelImg = welfare.getReceiveLevelImg();
                    welfareOffExchangeTime = welfare.getOffExchangeTime();
                    welfareTitle = welfare.getName();
                    welfareType = welfare.getWelfareType();
                    welfarePointPrice = welfare.getPointPrice();
                }

                // Only a positive start time marks a limited-time welfare, and zero or negative
                // falls back to the common layout.
                welfareHasOnExchangeTime = welfareOnExchangeTime > 0;
                welfareIsGone = DateUtil.whetherTimeIsGone(welfareOnExchangeTime);
                welfareLevelImgIsNull = (welfareLevelImg == null);
                welfareLimitSummaryDateMerge = DateUtil.getWelfareTimeString(welfareOnExchangeTime, welfareOffExchangeTime);
                welfareIsTypeOne = (welfareType == 1);
                // Formats the point price into the task_point_value resource string, even for a
                // null bean, where the price is 0.
                welfarePointMerge = String.format(this.welfarePointSummary.getResources().getString(R.string.task_point_value), welfarePointPrice);
            // The bits ORed in these blocks go only into the local copy and record which branch
            // each condition took; only the one noted below is read again, to gate a getter call.
            if((dirtyFlags & 0x6L) != 0) {
                if(welfareHasOnExchangeTime) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // 0x4000 marks that the received status text is needed
                if(welfareIsGone) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(welfareLevelImgIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(welfareIsTypeOne) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }

                // A positive start time picks the limit margin and shows the limit summary;
                // otherwise the summary is INVISIBLE, so it still keeps its space in the layout.
                welfareLimitTopMargin = (int) this.actionButton.getResources().getDimension(welfareHasOnExchangeTime ? R.dimen.item_welfare_limit_margin_top : R.dimen.item_welfare_common_margin_top);
                limitSummaryVisibility = welfareHasOnExchangeTime ? View.VISIBLE : View.INVISIBLE;
                // When whetherTimeIsGone is true the button gets the common text colour and the
                // blue shape; otherwise it gets the about-to-start colour and shape.
                buttonTextColor = welfareIsGone ? getColorFromResource(actionButton, R.color.welfare_common_button_text) : getColorFromResource(actionButton, R.color.welfare_about_to_start_btn_text);
                buttonBackground = welfareIsGone ? AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.shape_blue_btn) : AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.shape_welfare_about_to_start);
                levelImageVisibility = welfareLevelImgIsNull ? View.GONE : View.VISIBLE;
                // Type 1 gives a one-line, 7-em title with the point summary shown; any other type
                // gives two lines, 12 ems and no point summary.
                titleMaxEms = welfareIsTypeOne ? 7 : 12;
                titleMaxLines = welfareIsTypeOne ? 1 : 2;
                pointSummaryVisibility = welfareIsTypeOne ? View.VISIBLE : View.GONE;
        }
        // This bit is set only when whetherTimeIsGone returned true, so getReceivedStatusText is
        // called only in that case.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (welfare != null) {
                    welfareButtonText = welfare.getReceivedStatusText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Otherwise the text comes from the about_to_start resource; a null bean in the
                // gone case leaves the button text null.
                welfareButtonText = welfareIsGone ? welfareButtonText : actionButton.getResources().getString(R.string.about_to_start);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All view writes happen together, after every value has been computed, under the same
            // 0x6 mask.
            ImageViewBindingAdapter.setImageDrawable(this.levelImage, welfareLevelImg);
            this.levelImage.setVisibility(levelImageVisibility);
            CommonBindingAdapter.setTopMargin(this.actionButton, welfareLimitTopMargin);
            ViewBindingAdapter.setBackground(this.actionButton, buttonBackground);
            TextViewBindingAdapter.setText(this.actionButton, welfareButtonText);
            this.actionButton.setTextColor(buttonTextColor);
            // Passes a null placeholder drawable to the image loader.
            CommonBindingAdapter.bindUrl(this.welfareImg, welfareImageUrl, (Drawable) null);
            TextViewBindingAdapter.setText(this.welfareLimitSummary, welfareLimitSummaryDateMerge);
            this.welfareLimitSummary.setVisibility(limitSummaryVisibility);
            TextViewBindingAdapter.setText(this.welfarePointSummary, welfarePointMerge);
            this.welfarePointSummary.setVisibility(pointSummaryVisibility);
            TextViewBindingAdapter.setText(this.welfareTitle, welfareTitle);
            this.welfareTitle.setMaxLines(titleMaxLines);
            this.welfareTitle.setMaxEms(titleMaxEms);
        }
        // Runs when the listener changes or on a full refresh, but not on a bean change alone;
        // bindJumpUrl gets only the listener, with every other argument null or 0.
        if ((dirtyFlags & 0x5L) != 0) {

            CommonBindingAdapter.bindJumpUrl(this.actionButton, null, null, null, 0, null, null, null, null, null, null, clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

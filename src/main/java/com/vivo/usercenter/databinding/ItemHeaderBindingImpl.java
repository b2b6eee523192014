/*
 * Binds a header row to four variables (a jump URL, an image URL, a "more" summary string and a
 * TaskTablePageViewModel) and to two LiveData fields on that view model. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of the bits, clears them, and updates only the views whose inputs changed. The summary
 * text view is two-way: typing into it writes the text back into the view model's mSummary. Bit
 * 0x40 is the full-rebind bit, and every mask in executeBindings includes it, so the first pass
 * binds every view.
 */
package com.vivo.usercenter.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel;

public class ItemHeaderBindingImpl extends ItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView moreSummaryText;
    @NonNull
    private final android.widget.TextView summaryText;
    // Inverse Binding Event Handlers
    private InverseBindingListener summaryTextAttrChanged = new InverseBindingListener() {
        // Runs when summaryText's text changes and copies the current text into
        // pageContentViewModel.mSummary. It does nothing when the view model or its mSummary is
        // null. Setting the value notifies the observer registered as local field 0, which sets
        // bit 0x1 and schedules a pass that binds the text back to the view.
        @Override
        public void onChange() {
            // Inverse of mPageContentViewModel.mSummary.getValue()
            //         is mPageContentViewModel.mSummary.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(summaryText);
            // pageContentViewModel != null
            boolean pageContentViewModelJavaLangObjectNull = false;
            // pageContentViewModel
            TaskTablePageViewModel pageContentViewModel = mPageContentViewModel;
            // pageContentViewModel.mSummary != null
            boolean pageContentViewModelMSummaryJavaLangObjectNull = false;
            // pageContentViewModel.mSummary
            androidx.lifecycle.MutableLiveData<java.lang.String> pageContentViewModelMSummary = null;



            // The two null checks are nested because mSummary is only read once the view model is
            // known to be non-null.
            pageContentViewModelJavaLangObjectNull = (pageContentViewModel) != (null);
            if (pageContentViewModelJavaLangObjectNull) {


                pageContentViewModelMSummary = pageContentViewModel.mSummary;

                pageContentViewModelMSummaryJavaLangObjectNull = (pageContentViewModelMSummary) != (null);
                if (pageContentViewModelMSummaryJavaLangObjectNull) {




                    pageContentViewModelMSummary.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Starts as -1L (all bits set) until the constructor's invalidateAll sets it to 0x40. The bits
     * are: 0x1 mSummary value changed, 0x2 mSummaryVisibility value changed, 0x4 jumpUrl, 0x8
     * imageUrl, 0x10 moreSummary, 0x20 view model replaced. Bits 0x80 to 0x400 are only set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views by index, matching the casts below: the root container
        // at 0, headerImg at 1, summaryText at 2 and moreSummaryText at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, mSummary and mSummaryVisibility, which
        // are ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            );
        // The binding tags used to find the views are cleared once the views are held in fields.
        this.headerImg.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[2];
        this.summaryText.setTag(null);
        this.moreSummaryText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.moreSummaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x40 alone selects every branch in
                // executeBindings because every mask there contains it.
                mDirtyFlags = 0x40L;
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
        // Routes by variable id: 18 jump URL, 16 image URL, 22 more summary, 26 view model. An
        // unknown id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException from the cast.
        if (18 == variableId) {
            setJumpUrl((String) variable);
        }
        else if (16 == variableId) {
            setImageUrl((String) variable);
        }
        else if (22 == variableId) {
            setMoreSummary((String) variable);
        }
        else if (26 == variableId) {
            setPageContentViewModel((TaskTablePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Like the other setters, it does not compare with the old value, so setting the same URL
     * again still marks bit 0x4 and rebinds.
     */
    public void setJumpUrl(@Nullable String JumpUrl) {
        this.mJumpUrl = JumpUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setMoreSummary(@Nullable String MoreSummary) {
        this.mMoreSummary = MoreSummary;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPageContentViewModel(@Nullable TaskTablePageViewModel PageContentViewModel) {
        this.mPageContentViewModel = PageContentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the mSummary LiveData and 1 is mSummaryVisibility, matching the ids passed
        // to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePageContentViewModelMSummary((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePageContentViewModelMSummaryVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageContentViewModelMSummary(androidx.lifecycle.MutableLiveData<java.lang.String> PageContentViewModelMSummary, int fieldId) {
        // Only fieldId 0 marks the summary bit. Any other id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageContentViewModelMSummaryVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> PageContentViewModelMSummaryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and is bound in a later pass rather than
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String jumpUrl = mJumpUrl;
        java.lang.String imageUrl = mImageUrl;
        java.lang.String moreSummary = mMoreSummary;
        com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel pageContentViewModel = mPageContentViewModel;

        boolean jumpUrlNotEmpty = false;
        boolean moreSummaryEmpty = false;
        java.lang.String pageContentViewModelMSummaryGetValue = null;
        int jumpUrlViewGONEViewVISIBLE = 0;
        int pageContentViewModelMSummaryVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> pageContentViewModelMSummary = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> pageContentViewModelMSummaryVisibility = null;

        // 0x44 is the jumpUrl bit plus the full-rebind bit.
        if ((dirtyFlags & 0x44L) != 0) {





                jumpUrlNotEmpty = !TextUtils.isEmpty(jumpUrl);


            if ((dirtyFlags & 0x44L) != 0) {
                if (jumpUrlNotEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        // A null or empty jumpUrl hides moreSummaryText (GONE), and a non-empty one shows it
        // (VISIBLE).
        if (!jumpUrlNotEmpty) {
            jumpUrlViewGONEViewVISIBLE = android.view.View.GONE;
        } else {
            jumpUrlViewGONEViewVISIBLE = android.view.View.VISIBLE;
        }
        }
        // 0x50 is the moreSummary bit plus the full-rebind bit.
        if ((dirtyFlags & 0x50L) != 0) {





                moreSummaryEmpty = TextUtils.isEmpty(moreSummary);


            if ((dirtyFlags & 0x50L) != 0) {
                if (moreSummaryEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // 0x63 covers a replaced view model, either LiveData value change, or a full rebind.
        if ((dirtyFlags & 0x63L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                        if (pageContentViewModel != null) {
                            // read pageContentViewModel.mSummary
                            pageContentViewModelMSummary = pageContentViewModel.mSummary;
                        }
                        // Moves the observer for local field 0 to the current mSummary, or drops
                        // it when there is none, so a replaced view model no longer drives this
                        // view.
                        updateLiveDataRegistration(0, pageContentViewModelMSummary);


                        if (pageContentViewModelMSummary != null) {
                            // read pageContentViewModel.mSummary.getValue()
                            pageContentViewModelMSummaryGetValue = pageContentViewModelMSummary.getValue();
                        }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        if (pageContentViewModel != null) {
                            // read pageContentViewModel.mSummaryVisibility
                            pageContentViewModelMSummaryVisibility = pageContentViewModel.mSummaryVisibility;
                        }
                        // safeUnbox turns a missing LiveData or a null value into 0, which is
                        // View.VISIBLE, so the summary shows by default.
                        updateLiveDataRegistration(1, pageContentViewModelMSummaryVisibility);


                        // read pageContentViewModel.mSummaryVisibility.getValue()
                        pageContentViewModelMSummaryVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(pageContentViewModelMSummaryVisibility != null ? pageContentViewModelMSummaryVisibility.getValue() : null);
            }
        }
        // When moreSummary is null or empty, the string resource R.string.more is shown in its
        // place.
        if ((dirtyFlags & 0x50L) != 0) {

                // read moreSummary.empty ? @string/more : moreSummary
                moreSummary = (moreSummaryEmpty) ? (this.moreSummaryText.getResources().getString(R.string.more)) : (moreSummary);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // A null placeholder drawable is passed along with the URL.
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindUrl(this.headerImg, imageUrl, (Drawable) null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, pageContentViewModelMSummaryGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.summaryText.setVisibility(pageContentViewModelMSummaryVisibilityGetValue);
        }
        // The text watcher is attached only on a full rebind, so it is installed once rather than
        // on every summary change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.summaryText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , summaryTextAttrChanged);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreSummaryText, moreSummary);
        }
        // Visibility and the click target of moreSummaryText both follow jumpUrl. Only the view
        // and the URL are passed, and the remaining arguments are null or 0.
        if ((dirtyFlags & 0x44L) != 0) {

            this.moreSummaryText.setVisibility(jumpUrlViewGONEViewVISIBLE);


            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindJumpUrl(this.moreSummaryText, jumpUrl, null, null, 0, null, null, null, null, null, null, null);
        }
    }
}

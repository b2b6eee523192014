/*
 * Concrete binding for the common web layout. It finds its views once, watches the view model's
 * webViewTitle LiveData and copies the title into the title bar's left text. Setting the model or
 * a title change sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits, re-registers the LiveData and applies the value.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;

/**
 * Dirty bits are 0x1 for webViewTitle changed, 0x2 for a new view model and 0x4 for full
 * invalidation. The title bar sits above the web content and shows the title; unlike the fragment
 * layout, its alpha is not bound, since no scroll helper fades it in on this page.
 */
public class ActivityCommonWebBindingImpl extends ActivityCommonWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers in the bindings array: slot 0 is the root and slot 1 the title bar, found
        // by their binding tags, while these two views are found by id.
        sViewsWithIds.put(R.id.webview_layout, 2);
        sViewsWithIds.put(R.id.web_progress, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCommonWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCommonWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the webViewTitle LiveData, registered as local field 0.
        super(bindingComponent, root, 1
            , (com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar) bindings[1]
            , (com.vivo.usercenter.ui.widget.webview.WebProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that identified these views during mapBindings are cleared once the views are
        // found.
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit, so the first pass binds the title even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 48 is webViewModel in the BR table; any other id returns false, telling the caller this
        // layout has no such variable.
        if (48 == variableId) {
            setWebViewModel((com.vivo.usercenter.ui.viewmodel.BaseWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWebViewModel(@Nullable com.vivo.usercenter.ui.viewmodel.BaseWebViewModel WebViewModel) {
        this.mWebViewModel = WebViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewModelWebViewTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewModelWebViewTitle(androidx.lifecycle.MutableLiveData<java.lang.String> WebViewModelWebViewTitle, int fieldId) {
        // LiveData changes arrive with field id 0, the "_all" id; any other id returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are read and cleared under the lock, so a change arriving while bindings run
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String webViewModelWebViewTitleGetValue = null;
        com.vivo.usercenter.ui.viewmodel.BaseWebViewModel webViewModel = mWebViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> webViewModelWebViewTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (webViewModel != null) {
                    // read webViewModel.webViewTitle
                    webViewModelWebViewTitle = webViewModel.getWebViewTitle();
                }
                // Points local field 0 at the current LiveData, or at nothing when the model is
                // null, so replacing the model stops observing the old title.
                updateLiveDataRegistration(0, webViewModelWebViewTitle);


                // With a null model or an unset title the value stays null and setLeftText
                // receives null. Example: setWebViewModel sets 0x2, 0x2 & 0x7 is nonzero, so the
                // title is read and shown.
                if (webViewModelWebViewTitle != null) {
                    // read webViewModel.webViewTitle.getValue()
                    webViewModelWebViewTitleGetValue = webViewModelWebViewTitle.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.titleBar.setLeftText(webViewModelWebViewTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webViewModel.webViewTitle
        flag 1 (0x2L): webViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Keeps the web fragment's title bar in sync with a BaseWebViewModel. setWebViewModel, or a change
 * in the observed isPin or webViewTitle LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads those bits to decide which views to update. Bit 0x1 marks an isPin
 * change, 0x2 a title change, 0x4 a new view model and 0x8 a full invalidate.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;

public class FragmentCommonWebBindingImpl extends FragmentCommonWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array: the web view layout goes to slot 2 and the
     * progress bar to slot 3. Slot 0 is the root and slot 1 the title bar; mapBindings sizes the
     * array to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webview_layout, 2);
        sViewsWithIds.put(R.id.web_progress, 3);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCommonWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCommonWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: slot 0 tracks isPin and slot 1 tracks webViewTitle,
        // matching the ids in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar) bindings[1]
            , (com.vivo.usercenter.ui.widget.webview.WebProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits become one full pass; 0x8 falls
                // inside both the 0xd and 0xe masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 48 returns false, telling the caller this layout did not take the
        // variable.
        if (48 == variableId) {
            setWebViewModel((com.vivo.usercenter.ui.viewmodel.BaseWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebViewModel(@Nullable com.vivo.usercenter.ui.viewmodel.BaseWebViewModel WebViewModel) {
        this.mWebViewModel = WebViewModel;
        synchronized(this) {
            // requestRebind defers the work, so several setter calls in a row collapse into one
            // binding pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewModelIsPin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWebViewModelWebViewTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewModelIsPin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WebViewModelIsPin, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModelWebViewTitle(androidx.lifecycle.MutableLiveData<java.lang.String> WebViewModelWebViewTitle, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives while views are
            // updating sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String webViewModelWebViewTitleGetValue = null;
        com.vivo.usercenter.ui.viewmodel.BaseWebViewModel webViewModel = mWebViewModel;
        java.lang.Boolean webViewModelIsPinGetValue = null;
        int titleBarAlpha = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> webViewModelIsPin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> webViewModelWebViewTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers an isPin change, a new model or a full invalidate. Example: after
            // setWebViewModel with isPin holding true, dirtyFlags is 0x4, 0x4 & 0xd is nonzero and
            // alpha becomes 1; a title-only change (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (webViewModel != null) {
                        // read WebViewModel.isPin
                        webViewModelIsPin = webViewModel.getIsPin();
                    }
                    // Moves the observer onto the current model's isPin; with a null model, slot 0
                    // is registered with null.
                    updateLiveDataRegistration(0, webViewModelIsPin);


                    if (webViewModelIsPin != null) {
                        // read WebViewModel.isPin.getValue()
                        webViewModelIsPinGetValue = webViewModelIsPin.getValue();
                    }
                    // fully opaque while pinned, transparent otherwise
                    titleBarAlpha = ViewDataBinding.safeUnbox(webViewModelIsPinGetValue) ? 1 : 0;
                if((dirtyFlags & 0xdL) != 0) {
                    if(ViewDataBinding.safeUnbox(webViewModelIsPinGetValue)) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // 0xe covers a title change, a new model or a full invalidate. A null model or null
            // value passes null to setLeftText.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (webViewModel != null) {
                        // read WebViewModel.webViewTitle
                        webViewModelWebViewTitle = webViewModel.getWebViewTitle();
                    }
                    updateLiveDataRegistration(1, webViewModelWebViewTitle);


                    if (webViewModelWebViewTitle != null) {
                        // read WebViewModel.webViewTitle.getValue()
                        webViewModelWebViewTitleGetValue = webViewModelWebViewTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // View.setAlpha exists only from API 11, so older builds skip the alpha update.
            if (getBuildSdkInt() >= 11) {

                this.titleBar.setAlpha(titleBarAlpha);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                this.titleBar.setLeftText(webViewModelWebViewTitleGetValue);
        }
    }
}

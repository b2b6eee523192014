/*
 * Connects the net_error_default layout to a WebViewWrapper.Presenter, so a tap anywhere on the
 * ConstraintLayout root goes to the presenter's onClick. The constructor maps the views, creates
 * one click listener and calls invalidateAll. That marks the 0x2 bit dirty and schedules
 * executeBindings, which attaches the listener to the root. A presenter change sets its own bit
 * but updates no view, because _internalCallbackOnClick reads mPresenter at tap time. Every method
 * that touches mDirtyFlags holds synchronized(this) while doing so.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.generated.callback.OnClickListener;
import com.vivo.usercenter.ui.widget.webview.WebViewWrapper;

public class NetErrorDefaultBindingImpl extends NetErrorDefaultBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id error_icon in slot 1 of the bindings array. Slot 0, the root, is
        // found through its layout tag instead.
        sViewsWithIds.put(R.id.error_icon, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public NetErrorDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses two slots, 0 for the root and 1 for the error icon, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NetErrorDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that the layout used so mapBindings could locate this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick. This layout has a single source, so
        // the id is never checked there.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Any pending 0x1 is dropped and only 0x2 remains, so
                // the next executeBindings attaches the click listener.
                mDirtyFlags = 0x2L;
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
        // Accepts only id 31, the id setPresenter passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller nothing was set.
        if (31 == variableId) {
            setPresenter((WebViewWrapper.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.vivo.usercenter.ui.widget.webview.WebViewWrapper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 keeps hasPendingBindings true until the next executeBindings, even though
            // that pass changes no view for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are tracked, so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot and clears under the lock, so a setPresenter arriving mid-pass sets
            // a fresh bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        com.vivo.usercenter.ui.widget.webview.WebViewWrapper.Presenter Presenter = mPresenter;

        // Only the 0x2 bit attaches the listener. For example, flags 0x1 from setPresenter alone
        // skip this block and leave the existing listener in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        com.vivo.usercenter.ui.widget.webview.WebViewWrapper.Presenter presenter = mPresenter;


        presenterJavaLangObjectNull = (presenter) != (null);
        // With a null presenter the tap is simply ignored rather than throwing a
        // NullPointerException.
        if (presenterJavaLangObjectNull) {


            presenter.onClick(callbackArg_0);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces this with 0x2 before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}

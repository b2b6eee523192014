/*
 * Connects the net_error_wifi_not_conected layout to a WebViewWrapper.Presenter, sending taps on
 * the retry and set-network buttons to presenter.onClick. The constructor maps five views and
 * creates two click listeners with source ids 1 and 2. It then calls invalidateAll, and the
 * resulting executeBindings pass attaches the listeners. setPresenter only records and flags the
 * presenter, because _internalCallbackOnClick reads mPresenter at tap time. mDirtyFlags is read
 * and written only under synchronized(this).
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

public class NetErrorWifiNotConectedBindingImpl extends NetErrorWifiNotConectedBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_icon, 3);
        // The icon and summary go to slots 3 and 4. The root (slot 0) and both buttons (slots 1
        // and 2) have no entry here and are located through the tags the constructor later clears.
        sViewsWithIds.put(R.id.net_error_summary, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public NetErrorWifiNotConectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, in the order the constructor's casts expect: 0 root, 1 retry, 2 set network,
        // 3 icon, 4 summary.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NetErrorWifiNotConectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes icon, retry, set network, summary, so the array indices 3, 1,
        // 2, 4 differ from the argument order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tags that let mapBindings find these views without an id entry.
        this.netErrorBtnRetry.setTag(null);
        this.netErrorBtnSetNetwork.setTag(null);
        setRootTag(root);
        mCallback3 = new OnClickListener(this, 1);
        // mCallback3 (source 1) goes on retry and mCallback4 (source 2) on set network in
        // executeBindings, and those ids select the switch case on a tap.
        mCallback4 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, dropping any pending 0x1. That does no harm, since the
                // presenter bit drives no view update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true after construction, invalidateAll or setPresenter, until
                // executeBindings clears the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 31, the id setPresenter notifies, is handled. Other ids return false, so the
        // caller knows the variable was not set.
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
            // Marks the presenter dirty so hasPendingBindings reports work, even though
            // executeBindings acts only on 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a concurrent setPresenter leave a bit for the next
            // pass rather than have it erased.
            mDirtyFlags = 0;
        }
        com.vivo.usercenter.ui.widget.webview.WebViewWrapper.Presenter Presenter = mPresenter;

        // Listeners are attached only on a full invalidation. A presenter change alone (flags 0x1)
        // leaves the buttons' listeners untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.netErrorBtnRetry.setOnClickListener(mCallback3);
            this.netErrorBtnSetNetwork.setOnClickListener(mCallback4);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        com.vivo.usercenter.ui.widget.webview.WebViewWrapper.Presenter presenter = mPresenter;
        // Both cases pass the tapped view to the same onClick, so the presenter has to tell retry
        // from set network by that view. An unknown source id does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // With a null presenter the tap is dropped rather than dereferenced.
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll resets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a layout made of a constraint root, an icon, two button text views and a summary text to a
 * Presenter, so that clicks on either button reach the presenter's onClick. Clicks go through two
 * OnClickListener objects that carry source ids 1 and 2 and call back into
 * _internalCallbackOnClick, which reads the current presenter when the click happens. A bit mask
 * of pending work, guarded by synchronized(this), is set by invalidateAll and setPresenter and
 * cleared by executeBindings. Only the 0x2 bit causes the listeners to be attached.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.usercenter.R;

public class NetErrorWifiUnavailableBindingImpl extends NetErrorWifiUnavailableBinding implements com.vivo.usercenter.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the icon and summary views, which are found by id rather than by binding tag, to
        // slots 3 and 4 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_icon, 3);
        sViewsWithIds.put(R.id.net_error_summary, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback26;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NetErrorWifiUnavailableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: slot 0 is the root, slots 1 and 2 are the two
        // buttons, and slots 3 and 4 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NetErrorWifiUnavailableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netErrorBtnRetry.setTag(null);
        this.netErrorBtnSetNetwork.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. It replaces the all-ones starting value, so the first
                // executeBindings attaches both click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by invalidateAll or setPresenter has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the only variable id accepted here; any other id returns false and leaves the
        // binding unchanged.
        if (31 == variableId) {
            setPresenter((com.vivo.usercenter.ui.widget.webview.WebViewWrapper.Presenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(@Nullable com.vivo.usercenter.ui.widget.webview.WebViewWrapper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 records a presenter change, but executeBindings does nothing for this bit alone,
            // because the click handlers read mPresenter at click time.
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
            // Copies and clears the flags under the lock, so changes made while binding runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vivo.usercenter.ui.widget.webview.WebViewWrapper.Presenter presenter = mPresenter;
        // Listeners are attached only on a full rebind; setting a new presenter does not reattach
        // them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.netErrorBtnRetry.setOnClickListener(mCallback26);
            this.netErrorBtnSetNetwork.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.vivo.usercenter.ui.widget.webview.WebViewWrapper.Presenter presenter = mPresenter;



        // Both source ids forward to the same presenter.onClick with the clicked view, so the
        // presenter tells the buttons apart by the view. When the presenter is null, the click
        // does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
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
}

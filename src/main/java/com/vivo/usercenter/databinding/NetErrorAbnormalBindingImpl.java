/*
 * Concrete binding that sends clicks on the retry and set-network buttons to the current
 * presenter. Each button gets a generated OnClickListener carrying source id 1 or 2, and both
 * listeners are set only on the full-refresh bit 0x2. A click reads mPresenter at that moment, so
 * a new presenter takes effect without rebinding the listeners. setPresenter sets bit 0x1, which
 * executeBindings does not test.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.generated.callback.OnClickListener;
import com.vivo.usercenter.ui.widget.webview.WebViewWrapper;

public class NetErrorAbnormalBindingImpl extends NetErrorAbnormalBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon and summary have ids but no binding expressions, so this table places them in
        // slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_icon, 3);
        sViewsWithIds.put(R.id.net_error_summary, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public NetErrorAbnormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NetErrorAbnormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1, 2 and 4 map to the icon, retry, set-network and summary, in the base
        // constructor's order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the two tagged buttons carry binding tags to clear, because the other
        // two views were found by id.
        this.netErrorBtnRetry.setTag(null);
        this.netErrorBtnSetNetwork.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first binding pass has listeners to attach; ids 1 and
        // 2 come back as sourceId in _internalCallbackOnClick.
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so a full refresh is what attaches
                // the listeners.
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
        // 31 is the id setPresenter passes to notifyPropertyChanged; any other id returns false.
        if (31 == variableId) {
            setPresenter((WebViewWrapper.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable WebViewWrapper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        WebViewWrapper.Presenter presenter = mPresenter;
        // A presenter change alone (0x1) skips this, because the callbacks read mPresenter when
        // clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.netErrorBtnRetry.setOnClickListener(mCallback5);
            this.netErrorBtnSetNetwork.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // source 1 is the retry button, source 2 the network settings button
        switch(sourceId) {
            // Both cases pass only the clicked view, so that view is all the presenter gets to
            // tell the two buttons apart.
            case 1: {
                WebViewWrapper.Presenter presenter = mPresenter;
                // With no presenter set, the click is ignored.
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                WebViewWrapper.Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

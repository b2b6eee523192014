/*
 * Pushes the storage permission summary into its text view and wires the dialog's agree and cancel
 * views to whatever Presenter is current. The setters set dirty bits (0x1 for the summary, 0x2 for
 * the presenter), and a full refresh uses 0x4. executeBindings snapshots and clears these bits
 * under the lock and updates only what changed. Clicks go through two listener objects built with
 * source ids 1 and 2. _internalCallbackOnClick then picks the Presenter method by that id.
 */
package com.vivo.usercenter.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vivo.usercenter.R;
import com.vivo.usercenter.generated.callback.OnClickListener;
import com.vivo.usercenter.ui.common.dialog.PrivacyStatementDialogFragment;

public class DialogPrivacyStatementBindingImpl extends DialogPrivacyStatementBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no expressions, so they fill slots 4 to 7, after the
        // tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.privacy_statement_content, 5);
        sViewsWithIds.put(R.id.privacy_statement_content_title, 6);
        sViewsWithIds.put(R.id.permission_storage, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The view in slot 3 has no public field on the base class. It carries the cancel click.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Built with source id 1 for the agree view. Both listeners are final and never replaced.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    private long mDirtyFlags = -1L;

    public DialogPrivacyStatementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: four tagged views plus four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogPrivacyStatementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // permissionStorageDescription comes from slot 1 and btnAgree from slot 2. Both are tagged
        // because expressions target them.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[1],
                (ConstraintLayout) bindings[5],
                (TextView) bindings[6]);
        this.btnAgree.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.permissionStorageDescription.setTag(null);

        setRootTag(root);
        // Created before invalidateAll, so both listeners exist by the time the first full bind
        // attaches them.
        mCallback7 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both masks in executeBindings (0x5 and 0x4), so the first bind sets the
            // text and the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. The ids match the ones the setters pass to
        // notifyPropertyChanged.
        if (29 == variableId) {
            setPermissionStorageSummary((SpannableStringBuilder) variable);
        } else if (31 == variableId) {
            setPresenter((PrivacyStatementDialogFragment.Presenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPermissionStorageSummary(@Nullable SpannableStringBuilder permissionStorageSummary) {
        this.mPermissionStorageSummary = permissionStorageSummary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable PrivacyStatementDialogFragment.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 0x2 matches neither mask in executeBindings, so a new presenter updates no view.
            // The click handler reads mPresenter at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder permissionStorageSummary = this.mPermissionStorageSummary;
        PrivacyStatementDialogFragment.Presenter presenter = this.mPresenter;
        // Mask 0x5 means a new summary or a full refresh. A null summary is passed through and
        // clears the text.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.permissionStorageDescription, permissionStorageSummary);
        }
        // Only a full refresh binds the listeners. They never change, so later setter calls skip
        // this.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnAgree.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Example: tapping btnAgree fires listener 1, lands in case 1 and calls onAgreeClick. The
        // view in slot 3 fires listener 2, which calls onCancelClick.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                PrivacyStatementDialogFragment.Presenter presenter = mPresenter;
                // Because mPresenter is read once, a setPresenter(null) on another thread cannot
                // clear it between the check and the call. With no presenter, the click is
                // dropped.
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onAgreeClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PrivacyStatementDialogFragment.Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onCancelClick();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }
}

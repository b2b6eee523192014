/*
 * Declares the views of a privacy statement dialog, two bindable values that drive it, and static
 * entry points that inflate the dialog_privacy_statement layout or attach to an inflated one. The
 * storage permission summary is styled text shown in permissionStorageDescription. The Presenter
 * receives the agree and cancel clicks. DialogPrivacyStatementBindingImpl implements the abstract
 * setters, which record a value and schedule a rebind; the getters return what was last set.
 */
package com.vivo.usercenter.databinding;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.common.dialog.PrivacyStatementDialogFragment;

public abstract class DialogPrivacyStatementBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAgree;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final TextView permissionStorage;
    @NonNull
    public final TextView permissionStorageDescription;
    @NonNull
    public final ConstraintLayout privacyStatementContent;
    @NonNull
    public final TextView privacyStatementContentTitle;
    /**
     * Kept as a SpannableStringBuilder and passed as a CharSequence to
     * permissionStorageDescription, so any spans it carries reach the view.
     */
    @Bindable
    protected SpannableStringBuilder mPermissionStorageSummary;
    /**
     * The Impl reads this only when a click happens, so replacing it triggers no view work. While
     * it is null, agree and cancel clicks do nothing.
     */
    @Bindable
    protected PrivacyStatementDialogFragment.Presenter mPresenter;

    /**
     * Header, storage label and content views are resolved here but get no values from this
     * binding. Callers reach them through these fields.
     */
    protected DialogPrivacyStatementBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView btnAgree, ConstraintLayout header, TextView permissionStorage,
                                            TextView permissionStorageDescription, ConstraintLayout privacyStatementContent,
                                            TextView privacyStatementContentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgree = btnAgree;
        this.header = header;
        this.permissionStorage = permissionStorage;
        this.permissionStorageDescription = permissionStorageDescription;
        this.privacyStatementContent = privacyStatementContent;
        this.privacyStatementContentTitle = privacyStatementContentTitle;
    }

    public abstract void setPermissionStorageSummary(@Nullable SpannableStringBuilder permissionStorageSummary);

    @Nullable
    public SpannableStringBuilder getPermissionStorageSummary() {
        return mPermissionStorageSummary;
    }

    public abstract void setPresenter(@Nullable PrivacyStatementDialogFragment.Presenter presenter);

    @Nullable
    public PrivacyStatementDialogFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static DialogPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogPrivacyStatementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_statement, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogPrivacyStatementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_statement, null, false, component);
    }

    @NonNull
    public static DialogPrivacyStatementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyStatementBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPrivacyStatementBinding) bind(component, view, R.layout.dialog_privacy_statement);
    }
}

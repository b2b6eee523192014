/*
 * Holds the typed view handles and the two bindable values for one settings row: title, hint,
 * value, arrow and red dot. It also offers static entry points that inflate the
 * adapter_setting_item_text layout or attach to a row that is already inflated.
 * AdapterSettingItemTextBindingImpl implements the abstract setters, which store a value, mark it
 * dirty and schedule a rebind. The getters here return whatever was last stored. Callers get an
 * instance from inflate or bind, then give it a SettingItemInfoText and a LiveData flag for the
 * dot.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.setting.SettingItemInfoText;

public abstract class AdapterSettingItemTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView funcRedDot;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ConstraintLayout textContainer;
    @NonNull
    public final TextView tvItemHint;
    @NonNull
    public final TextView tvItemTitle;
    @NonNull
    public final TextView tvItemValue;
    /**
     * Stored by setDotVisibility. A null LiveData, or a null value inside it, unboxes to false, so
     * the dot is hidden.
     */
    @Bindable
    protected MutableLiveData<Boolean> mDotVisibility;
    /**
     * Row content. A null item leaves title, hint and value null and hides the hint.
     */
    @Bindable
    protected SettingItemInfoText mItemInfo;

    /**
     * The views arrive already resolved from the layout and are kept in final fields, so a binding
     * refers to the same view objects for its whole life.
     */
    protected AdapterSettingItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView funcRedDot, ImageView ivArrow, ConstraintLayout constraintLayout,
                                            TextView tvItemHint, TextView tvItemTitle, TextView tvItemValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.funcRedDot = funcRedDot;
        this.ivArrow = ivArrow;
        this.textContainer = constraintLayout;
        this.tvItemHint = tvItemHint;
        this.tvItemTitle = tvItemTitle;
        this.tvItemValue = tvItemValue;
    }

    public abstract void setDotVisibility(@Nullable MutableLiveData<Boolean> dotVisibility);

    @Nullable
    public MutableLiveData<Boolean> getDotVisibility() {
        return mDotVisibility;
    }

    public abstract void setItemInfo(@Nullable SettingItemInfoText itemInfo);

    @Nullable
    public SettingItemInfoText getItemInfo() {
        return mItemInfo;
    }

    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * params, and the caller adds the returned root view itself.
     */
    @NonNull
    public static AdapterSettingItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but with a binding component chosen by the caller.
     */
    @NonNull
    @Deprecated
    public static AdapterSettingItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AdapterSettingItemTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_setting_item_text, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container layout params are applied to the row's root.
     */
    @NonNull
    public static AdapterSettingItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSettingItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AdapterSettingItemTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_setting_item_text, null, false, component);
    }

    /**
     * Attaches a binding to a view already inflated from adapter_setting_item_text instead of
     * inflating a new one.
     */
    @NonNull
    public static AdapterSettingItemTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSettingItemTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterSettingItemTextBinding) bind(component, view, R.layout.adapter_setting_item_text);
    }
}

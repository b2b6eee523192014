/*
 * Keeps a settings row's views in step with a SettingItemInfoText and with a LiveData<Boolean>
 * that drives a red dot. Each setter, and each observed LiveData change, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and rewrites only the views whose inputs changed. Bit 0x1 is the dot LiveData, 0x2 the
 * item's setting-value LiveData, 0x4 the item itself and 0x8 a full refresh. LiveData changes come
 * back through onFieldChange, using the observer slots 0 and 1 set up with
 * updateLiveDataRegistration.
 */
package com.vivo.usercenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.setting.SettingItemInfoText;

public class AdapterSettingItemTextBindingImpl extends AdapterSettingItemTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_arrow has an id but no bound expression, so it goes into slot 5, after the five
        // tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.iv_arrow, 5);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public AdapterSettingItemTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a six-slot array with the views this
        // binding uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterSettingItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the two LiveData
        // registrations that onFieldChange switches on.
        super(bindingComponent, root, 2,
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3]);


        // Clears the marker tags the layout used to locate these views, so they are not taken for
        // binding slots again.
        funcRedDot.setTag(null);
        textContainer.setTag(null);
        tvItemHint.setTag(null);
        tvItemTitle.setTag(null);
        tvItemValue.setTag(null);

        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches all three masks used in executeBindings (0x9, 0xc and 0xe), so a
            // full refresh rewrites every bound view.
            mDirtyFlags = 0x8L;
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
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout. The ids match the ones each setter passes to notifyPropertyChanged.
        if (11 == variableId) {
            setDotVisibility((MutableLiveData<Boolean>) variable);
        } else if (17 == variableId) {
            setItemInfo((SettingItemInfoText) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDotVisibility(@Nullable MutableLiveData<Boolean> dotVisibility) {
        // Moves observer slot 0 onto the new LiveData, so its later value changes arrive as
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, dotVisibility);
        this.mDotVisibility = dotVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setItemInfo(@Nullable SettingItemInfoText itemInfo) {
        // Sets only bit 0x4. The item's setting-value LiveData is read and registered later, in
        // executeBindings.
        this.mItemInfo = itemInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the dot flag and 1 is
        // the item's setting value. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDotVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeItemInfoSettingValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDotVisibility(MutableLiveData<Boolean> object, int fieldId) {
        // Only fieldId 0 is treated as a change. Any other id is ignored and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemInfoSettingValue(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the same lock, so a setter that runs during the
            // bind sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> dotVisibility = this.mDotVisibility;
        String itemInfoItemHint = null;
        String itemInfoItemTitle = null;
        SettingItemInfoText itemInfo = this.mItemInfo;
        String itemInfoSettingValueGetValue = null;

        int tvItemHintGONEVISIBLE = 0;
        MutableLiveData<String> itemInfoSettingValue = null;
        int dotVisibilityViewVISIBLEViewGONE = 0;

        // Mask 0x9 means the dot changed or a full refresh. Example: a value of true gives 0
        // (VISIBLE), while a null or false value gives 8 (GONE).
        if ((dirtyFlags & 0x9L) != 0) {

            // read ViewDataBinding.safeUnbox(dotVisibility.getValue())
            boolean dotVisibilityGetValueSafeUnboxDotVisibilityGetValueDynamicUtilSafeUnboxDotVisibilityGetValue = ViewDataBinding.safeUnbox(dotVisibility != null ? dotVisibility.getValue() : null);
            if ((dirtyFlags & 0x9L) != 0) {
                if (dotVisibilityGetValueSafeUnboxDotVisibilityGetValueDynamicUtilSafeUnboxDotVisibilityGetValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            dotVisibilityViewVISIBLEViewGONE = (((dotVisibilityGetValueSafeUnboxDotVisibilityGetValueDynamicUtilSafeUnboxDotVisibilityGetValue) ? 0
                    : 8));
        }
        // Mask 0xe covers a new setting value, a new item or a full refresh. Example: the
        // setting-value LiveData posts a string, bit 0x2 is set, and only this block and the
        // tvItemValue write run; hint, title and dot are left as they were.
        if ((dirtyFlags & 0xeL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                // With a null item, hint and title stay null, so the hint counts as empty.
                if (itemInfo != null) {
                    // read itemInfo.itemHint
                    itemInfoItemHint = itemInfo.getItemHint();
                    // read itemInfo.itemTitle
                    itemInfoItemTitle = itemInfo.getItemTitle();
                }


                // read TextUtils.isEmpty(itemInfo.itemHint)
                boolean isEmptyItemInfoItemHintItemInfoItemHint = TextUtils.isEmpty(itemInfoItemHint);
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isEmptyItemInfoItemHintItemInfoItemHint) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // An empty or null hint gives 8 (GONE); otherwise 0 (VISIBLE).
                tvItemHintGONEVISIBLE = ((isEmptyItemInfoItemHintItemInfoItemHint) ? 8 : 0);
            }
            if (itemInfo != null) {
                // read itemInfo.getSettingValue()
                itemInfoSettingValue = itemInfo.getSettingValue();
            }

            // Re-registered on every pass through this block, so slot 1 follows the LiveData of
            // the current item. When the item is swapped, the old item's LiveData stops driving
            // tvItemValue.
            updateLiveDataRegistration(1, itemInfoSettingValue);


            if (itemInfoSettingValue != null) {
                // read itemInfo.getSettingValue().getValue()
                itemInfoSettingValueGetValue = itemInfoSettingValue.getValue();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.funcRedDot.setVisibility(dotVisibilityViewVISIBLEViewGONE);
        }
        // Hint, hint visibility and title depend only on the item, so a setting-value change alone
        // (0x2) skips them.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.tvItemHint, itemInfoItemHint);
            this.tvItemHint.setVisibility(tvItemHintGONEVISIBLE);
            TextViewBindingAdapter.setText(this.tvItemTitle, itemInfoItemTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.tvItemValue, itemInfoSettingValueGetValue);
        }
    }
}

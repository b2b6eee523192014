/*
 * Dialog fragment base that carries a string key and an integer priority. It registers itself with
 * the DialogManager singleton under that key when shown and unregisters on dismiss. Its ordering
 * lets the priority queue hand out the lowest priority value first.
 */
package com.vivo.usercenter.ui.common.dialog.base;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * com.vivo.usercenter.ui.common.dialog.base.BaseDialogFragment
 * DialogFragment 基类
 */

public class BaseDialogFragment extends DialogFragment implements Comparable<BaseDialogFragment> {

    public String mKey;

    private int mPriority = 5;

    /**
     * Without a key, the identity hash code string is used, so each instance gets its own map
     * entry, and the priority stays at 5.
     */
    public BaseDialogFragment() {
        this.mKey = String.valueOf(hashCode());
    }

    public BaseDialogFragment(String key, int priority) {
        this.mKey = key;
        this.mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int mPriority) {
        this.mPriority = mPriority;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Removing by mKey also fires DialogManager callbacks, which start the next
        // dialog in ONE_BY_ONE mode.
        super.onDismiss(dialog);
        DialogManager.getInstance().remove(mKey);
    }

    @Override
    public int compareTo(BaseDialogFragment o) {
        // A null argument sorts after this one, and lower values come first; for example, priority
        // 1 is polled before the default 5.
        if (o == null || this.getPriority() < o.getPriority()) {
            return -1;
        } else if (this.getPriority() == o.getPriority()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        Dialog dialog = getDialog();
        // Skips showing a dialog that is already visible, but still refreshes the map entry below.
        if ((dialog == null) || (dialog != null && !dialog.isShowing())) {
            super.show(manager, tag);
        }
        DialogManager.getInstance().put(mKey, this);
    }
}

/*
 * Base for the app's fragments: once the view exists, it observes the token-invalidation LiveData
 * and registers a BBK accounts-update listener, passing events to the abstract onTokenChanged and
 * onAccountUpdated. The listener is removed in onDestroyView, while the observer ends with the
 * view lifecycle. Loading and network error dialogs are created once through DialogHelper and
 * reused afterwards, re-shown whenever they are not visible.
 */
package com.vivo.usercenter.ui.base;

import android.accounts.Account;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.bbk.account.base.BBKAccountManager;
import com.bbk.account.base.OnBBKAccountsUpdateListener;
import com.vivo.usercenter.architecture.ui.page.BaseFragment;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.ui.common.dialog.DialogHelper;
import com.vivo.usercenter.ui.common.dialog.LoadingDialog;
import com.vivo.usercenter.ui.common.dialog.NetworkErrorDialog;

public abstract class CommonBaseFragment<K extends ViewDataBinding> extends BaseFragment<K>  {
    protected LoadingDialog mLoadingDialog;
    protected NetworkErrorDialog mNetworkErrorDialog;
    private OnBBKAccountsUpdateListener mAccountsUpdateListener;
    public void showNetworkErrorDialog() {
        // Unlike the activity, the first dialog is kept and re-shown under a fixed tag instead of
        // creating a new one each time.
        if (mNetworkErrorDialog == null) {
            mNetworkErrorDialog = DialogHelper.showNetworkErrorDialog(getFragmentManager());
        } else {
            if (!mNetworkErrorDialog.isVisible()) {
                mNetworkErrorDialog.show(getFragmentManager(), "NetworkErrorDialog");
            }
        }
    }
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String text) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogHelper.showLoadingDialog(getFragmentManager(), text);
        } else {
            if (!mLoadingDialog.isVisible()) {
                mLoadingDialog.show(getFragmentManager(), "LoadingDialog");
            }
        }
    }

    public void dismissLoadingDialog() {
        // Only a visible dialog is dismissed, so calling this when nothing is shown does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isVisible()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreateViewEnd() {
        super.onCreateViewEnd();
        registerUserInfoObserver();
    }

    private void registerUserInfoObserver() {
        UserInfoGlobalViewModel userInfoGlobalViewModel = getAppScopeViewModel(UserInfoGlobalViewModel.class);
        // Bound to the view lifecycle, so each recreated view registers a fresh observer and the
        // old one goes with the old view.
        userInfoGlobalViewModel.getIsTokenInvalidate().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                onTokenChanged(value);
            }
        });
        mAccountsUpdateListener = new OnBBKAccountsUpdateListener() {
            @Override
            public void onAccountsUpdated(Account[] accounts) {
                // The accounts array is ignored; only the current login state from
                // BBKAccountManager is passed on.
                onAccountUpdated(BBKAccountManager.getInstance().isLogin());
            }
        };
        BBKAccountManager.getInstance().registBBKAccountsUpdateListener(mAccountsUpdateListener, true);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super and nulled, so a second onDestroyView without a new
        // registration does nothing.
        if (mAccountsUpdateListener != null) {
            BBKAccountManager.getInstance().unRegistBBKAccountsUpdateListener(mAccountsUpdateListener);
            mAccountsUpdateListener = null;
        }
        super.onDestroyView();
    }

    protected abstract void onTokenChanged(boolean value);

    protected abstract void onAccountUpdated(boolean loginState);
}

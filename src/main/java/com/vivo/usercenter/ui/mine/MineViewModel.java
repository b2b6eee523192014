/*
 * Backs the "mine" page. It builds the page's rows once: the user info card, which is the
 * app-scope UserInfoGlobalViewModel itself, followed by four function rows, and exposes them as
 * LiveData. The two request methods ask the Repository for data and write the results into that
 * shared app-scope object, so the card and any other observer of it see the update. Login state is
 * also read from the same shared object.
 */
package com.vivo.usercenter.ui.mine;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.vivo.ic.BaseLib;
import com.vivo.usercenter.App;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapperFactory;
import com.vivo.usercenter.architecture.ui.viewmodel.BaseViewModel;
import com.vivo.usercenter.constant.ResponseCode;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.model.DecorateHasNewResponse;
import com.vivo.usercenter.model.UserInfoCardResponse;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.repository.RepositoryObserver;

import java.util.ArrayList;
import java.util.List;

public class MineViewModel extends BaseViewModel {
    /**
     * Stays null until the first getMinePageItemInfos call creates and fills it.
     */
    private MutableLiveData<List<RecyclerItemWrapper<?>>> mMinePageItemInfos;

    /**
     * Looked up from the app scope, so every screen that uses this class shares this instance and
     * its data.
     */
    private UserInfoGlobalViewModel mUserInfoGlobalViewModel = App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class);

    public MutableLiveData<List<RecyclerItemWrapper<?>>> getMinePageItemInfos() {
        // Built only on the first call; every later call returns the same LiveData without
        // rebuilding the rows. setValue must run on the main thread.
        if (mMinePageItemInfos == null) {
            mMinePageItemInfos = new MutableLiveData<>();
            List<Object> items = new ArrayList<>();
            //个人信息卡片
            items.add(mUserInfoGlobalViewModel);
            //功能列表
            Resources resources = BaseLib.getContext().getResources();
            items.add(new MineFunItem(resources.getString(R.string.security_center), MineFunItem.FunItem.ACCOUNT_SAFE_CENTER));
            items.add(new MineFunItem(resources.getString(R.string.device_manager), MineFunItem.FunItem.DEVICE_MANAGER));
            items.add(new MineFunItem(resources.getString(R.string.real_name_information), MineFunItem.FunItem.REAL_NAME));
            items.add(new MineFunItem(resources.getString(R.string.help_feedback), MineFunItem.FunItem.HELP_FEEDBACK));
            // MineTypeFactory picks the row type for each object. The card comes first, then the
            // four functions in the order added above.
            mMinePageItemInfos.setValue(RecyclerItemWrapperFactory.translateOf(items, new MineTypeFactory()));
        }
        return mMinePageItemInfos;
    }

    /**
     * A reply with a success code and data publishes that data. A reply with any other code, or
     * with null data, publishes null and clears the card. error leaves the current value
     * unchanged.
     */
    public void requestUserInfo() {
        RepositoryObserver<UserInfoCardResponse> repositoryObserver = new RepositoryObserver<UserInfoCardResponse>() {
            @Override
            public void next(UserInfoCardResponse response) {
                if (response.getCode() == ResponseCode.SUCCESS && response.getData() != null) {
                    mUserInfoGlobalViewModel.getUserInfoData().setValue(response.getData());
                } else {
                    mUserInfoGlobalViewModel.getUserInfoData().setValue(null);
                }
            }

            @Override
            public void error(Throwable e) {
            }
        };
        Repository.getInstance().getUserInfoCard(repositoryObserver,true);
    }

    /**
     * A success reply with data always publishes the flag. The stored time only moves forward.
     * Example: stored 1000 and reply 1500 stores 1500; a reply of 900 keeps 1000 but still
     * publishes the flag.
     */
    public void requestIsDecorateHasNew() {
        Repository repository = Repository.getInstance();
        repository.requestDecorateHasNew(new RepositoryObserver<DecorateHasNewResponse>() {
            @Override
            public void next(DecorateHasNewResponse response) {
                if (response.getCode() == ResponseCode.SUCCESS && response.getData() != null) {
                    DecorateHasNewResponse.DecorateHasNew hasNew = response.getData();
                    //获取本地记录的最近一次时间
                    long localLatestTime = repository.getLongFromAccountMmkv("decorate_has_new_latest_time", 0L);
                    long responseTime = hasNew.getLatestTime();
                    //在有效性时间戳比上一次记录的时间还新的情况下更新本地记录
                    if (responseTime > localLatestTime) {
                        repository.setDataWithAccount("decorate_has_new_latest_time", responseTime);
                    }
                    // Looks up the app-scope instance again instead of using the field, so a view
                    // model set through setUserInfoGlobalViewModel does not receive this flag.
                    App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class).setDecorateHasNew(hasNew);
                }
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    /**
     * Returns the boxed value as is. It is null until the login state has a value, and unboxing
     * null would throw.
     */
    public Boolean isAccountLogin(){
        return mUserInfoGlobalViewModel.getAccountLoginState().getValue();
    }

    public UserInfoGlobalViewModel getUserInfoGlobalViewModel() {
        return mUserInfoGlobalViewModel;
    }

    public void setUserInfoGlobalViewModel(UserInfoGlobalViewModel userInfoGlobalViewModel) {
        mUserInfoGlobalViewModel = userInfoGlobalViewModel;
    }
}

/*
 * AndroidViewModel subclass that holds a LiveData of UserAccount in a package-private field,
 * reachable by other classes in this package.
 */
package com.vivo.usercenter.architecture.model.global;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class AccountAppViewModel extends AndroidViewModel {

    LiveData<UserAccount> mUserAccountModelLiveData;

    public AccountAppViewModel(@NonNull Application application) {
        super(application);
    }
}

/*
 * AndroidViewModel subclass with no state of its own beyond the Application it is constructed
 * with.
 */
package com.vivo.usercenter.architecture.model.global;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class DeviceInfoAppViewModel extends AndroidViewModel {

    public DeviceInfoAppViewModel(@NonNull Application application) {
        super(application);
    }
}

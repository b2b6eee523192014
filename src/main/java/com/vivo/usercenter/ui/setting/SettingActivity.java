/*
 * The settings screen. It binds SettingViewModel, a Presenter that handles row clicks, and an
 * adapter built with that Presenter into the layout. getDataBindingConfig reads both fields set in
 * initViewModel, so it relies on initViewModel running first. onCreateEnd observes the app-scope
 * upgrade and message switches plus the view model's loading state. Both switch observers skip
 * reporting the first value LiveData delivers, so only later changes are reported. onStart
 * refreshes the system notification switch state each time the screen becomes visible.
 */
package com.vivo.usercenter.ui.setting;

import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import com.vivo.usercenter.App;
import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.architecture.ui.page.DataBindingConfig;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.databinding.ActivitySettingBinding;
import com.vivo.usercenter.global.SettingGlobalViewModel;
import com.vivo.usercenter.help.NotificationHelper;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.help.UpgradeHelper;
import com.vivo.usercenter.ui.base.CommonBaseActivity;
import com.vivo.usercenter.ui.common.dialog.DialogHelper;
import com.vivo.usercenter.utils.NotificationUtils;

import java.util.HashMap;

public class SettingActivity extends CommonBaseActivity<ActivitySettingBinding> {
    private static final String TAG = "SettingActivity";
    private SettingViewModel mSettingViewModel;
    private Presenter mPresenter;
    /**
     * Used only by the message switch observer. The upgrade observer keeps its own flag.
     */
    private boolean mFirstIn = true;

    @Override
    protected void initViewModel() {
        mSettingViewModel = getActivityScopeViewModel(SettingViewModel.class);
        mPresenter = new Presenter();
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // The adapter and the layout both get the same Presenter, so row clicks arrive in
        // Presenter.onItemClick.
        return new DataBindingConfig(R.layout.activity_setting, BR.settingViewModel, mSettingViewModel)
                .addBindingParam(BR.presenter, mPresenter)
                .addBindingParam(BR.adapter, new SettingRecyclerAdapter(mPresenter));
    }

    @Override
    public void onCreateEnd() {
        super.onCreateEnd();
        SettingGlobalViewModel globalViewModel = App.getInstance().getAppScopeViewModel(SettingGlobalViewModel.class);
        // LiveData delivers the current value when observing starts; that first delivery is
        // written but not reported. The value is unboxed and must not be null.
        globalViewModel.getSwitchUpgradeEnable().observe(this, new Observer<Boolean>() {
            // Scoped to this observer, so a new observer starts over at true.
            private boolean mFirstUpgradeIn = true;

            @Override
            public void onChanged(Boolean aBoolean) {
                if (mFirstUpgradeIn) {
                    mFirstUpgradeIn = false;
                } else {
                    //埋点
                    ReportHelper reportHelper = new ReportHelper();
                    // Reports "1" for on and "2" for off.
                    reportHelper.reportTraceData(ReportConstants.AUTO_UPDATES_SWITCH_CLICK,null,aBoolean ? "1" : "2",null,null,null,null);
                }

                // Also runs on the first delivery, so the stored upgrade switch matches the
                // current value when the screen opens.
                UpgradeHelper.setKeyAutoUpgradeSwitch(aBoolean);
            }
        });
        globalViewModel.getSwitchMessageEnable().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //第一次初始化操作时不走此逻辑
                if (mFirstIn) {
                    mFirstIn = false;
                    return;
                }

                //埋点
                ReportHelper reportHelper = new ReportHelper();
                // Same encoding: "1" for on, "2" for off. A null value would throw on unboxing.
                reportHelper.reportTraceData(ReportConstants.APP_MESSAGE_SWITCH_CLICK,null,aBoolean ? "1" : "2",null,null,null,null);

                // Unlike the upgrade switch, the first delivery never reaches this line, so only
                // later changes are written.
                NotificationHelper.setNotificationSwitch(aBoolean);
                //app内消息通知开启时，检查系统通知权限是否开启，未开启弹窗提示用户
                if (aBoolean && !NotificationUtils.isNotificationEnabled(getApplicationContext())) {
                    // Shown only when the switch turns on while system notifications are off. The
                    // confirm button reports the click and opens the system permission screen.
                    DialogHelper.showDiloag(getSupportFragmentManager(), "消息通知", "您的系统通知开关权限暂未打开，还无法接收消息通知", "去设置", "下次再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //埋点
                            ReportHelper reportHelper = new ReportHelper();
                            reportHelper.reportTraceData(ReportConstants.TO_SYS_MESSAGE_SETTING_CLICK,"null");

                            NotificationUtils.openPermissionSetting(SettingActivity.this);
                        }
                    }, null);
                    //埋点
                    reportHelper.reportTraceData(ReportConstants.SYS_MESSAGE_SWITCH_DIALOG_SHOW,"null");
                }
            }
        });

        // The loading dialog follows the view model state: true shows it and false dismisses it.
        mSettingViewModel.getShowLoadingDialogState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // Also runs on return from the system settings screen opened by the dialog or by the OS
        // message row, so changes made there are picked up.
        super.onStart();
        //每次返回界面检查通知权限是否开启与APP权限一致，不一致以另一个为准
        mSettingViewModel.updateSystemSwitchState();
    }

    /**
     * Handles clicks only on text rows. Switch rows and other types are ignored. Of the text rows,
     * only the OS message and update items do something.
     */
    public class Presenter implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(int itemId, RecyclerItemWrapper<?> model, int position) {
            // A null model, or a model of another row type, does nothing.
            if (model != null && model.getType() == SettingTypeFactory.TYPE_SETTING_TEXT_ITEM) {
                final Object object = model.getDataSource();
                if (object instanceof SettingItemInfoText) {
                    SettingItemInfoText settingItemInfo = (SettingItemInfoText) object;
                    switch (settingItemInfo.getFunItem()) {
                        case SETTING_ITEM_OS_MESSAGE:
                            NotificationUtils.openPermissionSetting(SettingActivity.this);
                            break;
                        case SETTING_ITEM_UPDATE:
                            //埋点
                            ReportHelper reportHelper = new ReportHelper();
                            reportHelper.reportTraceData(ReportConstants.CHECK_FOR_UPDATES_CLICK,new HashMap<String, String>());

                            mSettingViewModel.checkUpgradeByUser();
                            break;
                    }
                }
            }
        }
    }
}

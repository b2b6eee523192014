/*
 * Shows the "mine" page: a list made of an info card and function rows bound through
 * MineRecyclerAdapter, with the inner Presenter handling clicks. Profile and list-row clicks first
 * send a logged-out user to account login, then open a deep link or ARouter page and report a
 * trace event carrying a code for the clicked element. User info is requested on each start and
 * token change, and the decoration "has new" flag is requested on each resume. The page-load event
 * is reported once per fragment instance, only after MainActivity has marked the fragment shown
 * through setFragmentShown.
 */
package com.vivo.usercenter.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.architecture.ui.page.DataBindingConfig;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.databinding.FragmentMineBinding;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.help.BBKAccountManagerHelper;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.model.DecorateHasNewResponse;
import com.vivo.usercenter.model.UserInfoCardResponse;
import com.vivo.usercenter.ui.base.CommonBaseFragment;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;
import com.vivo.usercenter.ui.widget.titlebar.TitleBarTransHelper;

import java.util.HashMap;

public class MineFragment extends CommonBaseFragment<FragmentMineBinding> {
    private MineViewModel mMineViewModel;
    private UserInfoGlobalViewModel mUserInfoGlobalViewModel;

    private Presenter mPresenter;
    private ReportHelper mReportHelper = new ReportHelper();
    /**
     * Set to true by MainActivity when the Mine tab is clicked; gates the one-time load report in
     * onResume.
     */
    private boolean mFragmentShown = false;
    /**
     * Keeps the load event to at most one per instance; MainActivity creates a new MineFragment on
     * each pager rebuild, and that new instance can report again.
     */
    private boolean mLoadPointReported = false;
    private final Observer<DecorateHasNewResponse.DecorateHasNew> mDecorateHasNewObserver = new Observer<DecorateHasNewResponse.DecorateHasNew>() {
        @Override
        public void onChanged(DecorateHasNewResponse.DecorateHasNew decorateHasNew) {

        }
    };

    public void setFragmentShown(boolean fragmentShown) {
        mFragmentShown = fragmentShown;
    }

    @Override
    protected void initViewModel() {
        mMineViewModel = getActivityScopeViewModel(MineViewModel.class);
        mUserInfoGlobalViewModel = getAppScopeViewModel(UserInfoGlobalViewModel.class);
        mPresenter = new Presenter();
    }


    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // One Presenter instance is bound to the page layout and also given to the adapter, both
        // as its presenter and as its item-click listener.
        return new DataBindingConfig(R.layout.fragment_mine, BR.mineViewModel, mMineViewModel)
                .addBindingParam(BR.presenter, mPresenter)
                .addBindingParam(BR.adpater, new MineRecyclerAdapter(mPresenter, mPresenter));
    }


    @Override
    protected void onCreateViewEnd() {
        super.onCreateViewEnd();
        // Ties the title bar's appearance to the list's scroll position.
        new TitleBarTransHelper(getBinding().recyclerViewHome, getBinding().titleBar, true)
                .bindScrollChange();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes that happen before the Mine tab has been clicked send no load event.
        if (mFragmentShown && !mLoadPointReported) {
            mLoadPointReported = true;
            new ReportHelper().reportTraceData(ReportConstants.PAGE_MINE_LOAD, new HashMap<>());
        }
        // The decoration flag is queried again on every resume, not only once.
        mMineViewModel.requestIsDecorateHasNew();
        getBinding().titleBar.setStatusBarMode(CommonTitleBar.STATUS_BAR_MODE_DARK);
    }

    @Override
    public void onStart() {
        super.onStart();
        mMineViewModel.requestUserInfo();
        // Observing with the view lifecycle owner ends the observation together with the
        // fragment's view.
        mUserInfoGlobalViewModel.getDecorateHasNew().observe(getViewLifecycleOwner(), mDecorateHasNewObserver);
    }

    @Override
    protected void onTokenChanged(boolean isTokenValid) {
        // A token change in either direction reloads the user info.
        mMineViewModel.requestUserInfo();
    }

    @Override
    protected void onAccountUpdated(boolean isLogin) {

    }

    /**
     * Click handler for the page layout and the list rows. The same instance is bound under
     * BR.presenter here and in MineRecyclerAdapter.
     */
    public class Presenter implements BaseRecyclerAdapter.OnItemClickListener {

        Presenter() {
        }

        /**
         * Returns true after starting account login for a logged-out user; callers return at once,
         * so no navigation or report follows.
         */
        public boolean toLogin() {
            if (!mMineViewModel.isAccountLogin()) {
                //未登录时跳转账号登录
                BBKAccountManagerHelper.getInstance().toVivoAccount(requireActivity());
                return true;
            }
            return false;
        }

        /**
         * Routes a click by view id. Profile elements set userCode (nickname 3, avatar and frames
         * 1, edit 5, background 4), the gift entry sets titleBarCode 1, dress-up sets titleBarCode
         * 3 plus decorateCode, and points and money set ortherCode 2 and 4. After the switch, each
         * non-empty code sends its own trace event, so an unknown id sends none.
         */
        public void onViewClick(View view, UserInfoGlobalViewModel userInfoGlobalViewModel) {
            if (toLogin()) return;
            String ortherCode = null;
            String titleBarCode = null;
            String decorateCode = null;
            String userCode = null;
            switch (view.getId()) {
                case R.id.tv_user_info_nickname:
                    userCode = TextUtils.isEmpty(userCode) ? "3" : null;
                    DeepLinkHelper.dpLinkToAccountMain(requireActivity());
                    break;
                case R.id.iv_user_info_avatar:
                case R.id.iv_user_info_avatar_frame:
                case R.id.iv_user_info_official_frame:
                    userCode = TextUtils.isEmpty(userCode) ? "1" : null;
                    DeepLinkHelper.dpLinkToAccountMain(requireActivity());
                    break;
                case R.id.iv_user_info_edit:
                case R.id.tv_edit_user_info:
                    userCode = TextUtils.isEmpty(userCode) ? "5" : null;
                    UserInfoCardResponse.DataBean userInfo = userInfoGlobalViewModel.getUserInfoData().getValue();
                    // Passes the current signature, or an empty string when the info or the
                    // signature is missing.
                    DeepLinkHelper.dpLinkToSignatureEditPage(requireActivity(), userInfo == null || TextUtils.isEmpty(userInfo.getSignature()) ? "" : userInfo.getSignature());
                    break;
                case R.id.iv_user_info_background:
                    userCode = TextUtils.isEmpty(userCode) ? "4" : null;
                    DeepLinkHelper.dpLinkToDressUpPage(requireActivity(), 1);
                    break;
                case R.id.container_user_fun_gift:
                case R.id.tv_user_fun_gift:
                case R.id.iv_user_fun_gift:
                    titleBarCode = "1";
                    // Opens a fixed page in the shared web activity route through ARouter.
                    ARouter.getInstance().build("/common/webActivity").withString("url", "https://my.usercenter.example/?jump=new/#/cardlist?level=1").navigation();
                    break;
                case R.id.iv_user_fun_dress:
                case R.id.tv_user_fun_dress:
                    titleBarCode = "3";
                    //有装扮未读且类型为3时跳转第2个tab，否则跳转第1个tab
                    DecorateHasNewResponse.DecorateHasNew decorate = userInfoGlobalViewModel.getDecorateHasNew().getValue();
                    // Example: an unread decoration of type 3 opens tab 2 with decorateCode "1";
                    // unread of any other type opens tab 1 with "1"; no data or nothing unread
                    // opens tab 1 with "0".
                    decorateCode = decorate != null && decorate.isHasNew() ? "1" : "0";
                    DeepLinkHelper.dpLinkToAccountInfoTab(requireActivity(),
                            decorate == null || !decorate.isHasNew() ? 1 : decorate.getType() == 3 ? 2 : 1);
                    if (decorate != null) {
                        //跳转后清除消息红点
                        decorate.setHasNew(false);
                        // The cleared flag is written back through the global view model that the
                        // page observes.
                        userInfoGlobalViewModel.setDecorateHasNew(decorate);
                    }
                    break;
                case R.id.iv_user_fun_score:
                case R.id.tv_user_fun_score:
                    ortherCode = "2";
                    ARouter.getInstance().build("/common/webActivity").withString("url", "https://points.usercenter.example/#/index").navigation();
                    break;
                case R.id.iv_user_fun_money:
                case R.id.tv_user_fun_money:
                    ortherCode = "4";
                    // A false result means the wallet deep link could not be opened, so a short
                    // toast asks the user to install the latest wallet version.
                    if(!DeepLinkHelper.dpLinkToWalletRedPacket(requireActivity())) {
                        Toast.makeText(requireContext(), "请安装最新版本vivo钱包哦~", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
            //埋点上报
            if (!TextUtils.isEmpty(userCode)) {
                new ReportHelper().reportTraceData(ReportConstants.PAGE_MINE_USER_ITEM_CLICK, userCode);
            }
            if (!TextUtils.isEmpty(titleBarCode)) {
                // Title-bar entries send decorateCode as the second value; it is null for every
                // entry except dress-up.
                new ReportHelper().reportTraceData(ReportConstants.PAGE_MINE_ITEM_CLICK, titleBarCode, decorateCode, null, null, null, null);
            }
            if (!TextUtils.isEmpty(ortherCode)) {
                new ReportHelper().reportTraceData(ReportConstants.PAGE_MINE_ITEM_CLICK, ortherCode, null, null, null, null, null);
            }

        }

        /**
         * Only the right button (settings) is handled. Any other action does nothing.
         */
        public void onTitleBarClick(View view, int action, String extra) {
            if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                // Settings reports code 6 under the same user-item event as the profile clicks,
                // and it does not check login.
                new ReportHelper().reportTraceData(ReportConstants.PAGE_MINE_USER_ITEM_CLICK, "6");
                ARouter.getInstance().build("/usercenter/setting").navigation();
            }
        }

        @Override
        public void onItemClick(int itemId, RecyclerItemWrapper<?> data, int position) {
            // Only function rows holding a MineFunItem are handled, and the login check comes
            // after the type check, so clicks on other row types never start login.
            if (data != null && data.getType() == MineTypeFactory.TYPE_MINE_ITEM && data.getDataSource() instanceof MineFunItem) {
                if (toLogin()) return;
                MineFunItem mineFunItem = (MineFunItem) data.getDataSource();
                // Each function reports its bottom-item code (1 to 4) before navigating; any other
                // value does nothing.
                switch (mineFunItem.getFunItem()) {
                    case ACCOUNT_SAFE_CENTER:
                        new ReportHelper().reportTraceData(ReportConstants.PAGE_MINE_BOTTOM_ITEM_CLICK, "1");
                        DeepLinkHelper.dpLinkToAccountSecurity(requireActivity());
                        break;
                    case DEVICE_MANAGER:
                        new ReportHelper().reportTraceData(ReportConstants.PAGE_MINE_BOTTOM_ITEM_CLICK, "2");
                        DeepLinkHelper.dpLinkToDeviceManager(requireActivity());
                        break;
                    case REAL_NAME:
                        new ReportHelper().reportTraceData(ReportConstants.PAGE_MINE_BOTTOM_ITEM_CLICK, "3");
                        DeepLinkHelper.dpLinkToRealName(requireActivity());
                        break;
                    case HELP_FEEDBACK:
                        new ReportHelper().reportTraceData(ReportConstants.PAGE_MINE_BOTTOM_ITEM_CLICK, "4");
                        ARouter.getInstance().build("/usercenter/faq").navigation();
                        break;
                    default:
                }
            }
        }

    }
}

/*
 * Opens other screens from link strings: web addresses go to an in-app web route through ARouter,
 * and other schemes become ACTION_VIEW intents, usually pinned to one package. Entry points for
 * the account pages first check the installed account package's versionCode or a meta-data flag.
 * They then try a chain of link addresses and finally an explicit action intent, showing a
 * low-version toast when nothing applies. Non-web link launches end in the four-argument
 * dpLinkToApp(Context, ...), which picks intent flags from the link prefix and turns any launch
 * exception into false. Version and install checks use the application context from BaseLib, not
 * the caller's.
 */
package com.vivo.usercenter.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.utils.Utils;
import com.vivo.usercenter.constant.ReportConstants;

import java.util.HashMap;

public class DeepLinkHelper {

    private static final String TAG = "DeepLinkHelper";
    private static final String SYSTEM_SPACE_PATH= "system/custom/app/vivospace-v2/vivospace-v2.apk";

    /**
     * Prefixes that dpLinkToApp matches with startsWith to choose launch flags: wallet links go
     * through walletFlag, and space links may trigger an install instead of a launch.
     */
    private final static String DEEP_LINK_SPACE = "space://vivo.com/";
    private final static String DEEP_LINK_WALLET = "vivowallet://com.vivo.wallet/";

    /**
     * Intent actions used as the last resort when no link address resolves in the account package.
     */
    public interface Action {

        String ACCOUNT_PPERSONAL_INFO = "com.bbk.account.ACCOUNT_PERSONAL_INFO";
        String ACCOUNT_INFO = "com.bbk.account.ACCOUNT_INFO";
    }

    /**
     * Link templates filled by String.format; a %s tabtype takes one of the int constants beside
     * it, e.g. PARAM_ACCOUNT_PERSONAL_CENTER_TYPE_BG turns the personal-center template into
     * ...accountPersonalCenter?tabtype=2.
     */
    public interface Urls {
        String URL_ACCOUNT_INFO = "bbkaccount://account.bbk.com/accountInfo";
        String URL_ACCOUNT_PERSONAL_INFO = "bbkaccount://account.bbk.com/accountPersonalInfo";
        String URL_ACCOUNT_SIGNATURE_EDIT = "bbkaccount://account.bbk.com/accountSignature?signature=%s";


        String URL_ACCOUNT_SECURITY_CENTER = "bbkaccount://account.bbk.com/accountSecurityCenter";
        String URL_ACCOUNT_PERSONAL_CENTER = "bbkaccount://account.bbk.com/accountPersonalCenter?tabtype=%s";
        int PARAM_ACCOUNT_PERSONAL_CENTER_TYPE_INFO = 0;//账户信息/个人中心页
        int PARAM_ACCOUNT_PERSONAL_CENTER_TYPE_AVATAR = 1;//点击“头像”(账户信息/个人中心页)
        int PARAM_ACCOUNT_PERSONAL_CENTER_TYPE_BG = 2;//点击“更多”角标，进入更换背景
        String URL_ACCOUNT_MAIN = "bbkaccount://account.bbk.com/accountMain";
        String URL_DEVICE_MANAGER = "bbkaccount://account.bbk.com/deviceManage";
        String URL_ACCOUNT_REAL_NAME = "bbkaccount://account.bbk.com/accountRealName";
        String URL_ACCOUNT_VBALANCE = "bbkaccount://account.bbk.com/accountVBalance";

        /**
         * 个人装扮页跳转
         */
        String URL_PERSONAL_DRESS_UP = "bbkaccount://account.bbk.com/personalDressUp?tabtype=%s";
        int PARAM_PERSONAL_DRESS_UP_AVATAR_TYPE = 0;//个人装扮页(头像)
        int PARAM_PERSONAL_DRESS_UP_BACKGROUND_TYPE = 1;//个人装扮页(背景)

        /**
         * 跳转到vivo钱包红包页
         */
        String URL_VIVO_WALLET_RED_PACKET = "vivowallet://com.vivo.wallet/personcenter/red_packet?source=%1$s&page=%2$s&activity_type=%3$s&f_spm=%4$s&bf=1";
    }

    /**
     * Reports a home-page click with widget_bsnm "1" only when the view is one of the three avatar
     * views, but opens the dress-up page on its avatar tab (type 0) for any view passed in.
     */
    public static void dpLinkToAvatar(View view) {
        VLog.d(TAG, "dpLinkToAvatar");
        int id = view.getId();
        ReportHelper reportHelper = new ReportHelper();
        if (id == R.id.avatar || id == R.id.avatar_frame || id == R.id.avatar_v_tag) {
            HashMap<String, String> map = new HashMap<>();
            map.put("widget_bsnm", "1");
            reportHelper.reportTraceData(ReportConstants.HOME_PAGE_USER_INFO_CLICK, map);
        }
        dpLinkToDressUpPage(view.getContext(), Urls.PARAM_PERSONAL_DRESS_UP_AVATAR_TYPE);
    }

    /**
     * Same pattern for the nickname item (widget_bsnm "3"); any view passed in opens
     * personal-center tab 0.
     */
    public static void dpLinkToPersonalInfo(View view) {
        VLog.d(TAG, "dpLinkToPersonalInfo");
        int id = view.getId();
        ReportHelper reportHelper = new ReportHelper();
        if (id == R.id.item_user_nickname) {
            HashMap<String, String> map = new HashMap<>();
            map.put("widget_bsnm", "3");
            reportHelper.reportTraceData(ReportConstants.HOME_PAGE_USER_INFO_CLICK, map);
        }
        dpLinkToAccountInfoTab(view.getContext(), Urls.PARAM_ACCOUNT_PERSONAL_CENTER_TYPE_INFO);
    }

    /**
     * With no package and a minimum version of 0, checkAppVersion passes for the empty package, so
     * the link is opened without pinning a package.
     */
    public static void jumpToUrl(String url) {
        jumpToUrl(url, null, 0);
    }

    public static void jumpToUrl(String url, String packageName, int mixVersionCode) {
        jumpToUrl(null, url, null, packageName, mixVersionCode);
    }

    /**
     * Any url starting with "http", which includes "https", opens the in-app web route with url
     * and title as extras; everything else is treated as an app link. url must be non-null because
     * startsWith is called on it.
     */
    public static void jumpToUrl(Activity activity, String url, String title, String packageName, int mixVersionCode) {
        if (url.startsWith("http")) {
            ARouter.getInstance()
                    .build("/common/webActivity")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation();
        } else {
            dpLinkToApp(activity, url, packageName, mixVersionCode);
        }
    }

    /**
     * Opens an app link only after a version gate: packageName must have a versionCode of at least
     * mixVersionCode, or, for the wallet package, the fallback pay package must meet it. Links
     * without "://" are dropped with only a log line.
     */
    public static void dpLinkToApp(Activity activity, String url, String packageName, int mixVersionCode) {
        if (!url.contains("://")) {
            VLog.d(TAG, "dpLinkToApp ---- error jumpUrl");
            return;
        }
        boolean dpLink = false;
        // dpLink decides whether the intent is pinned to packageName; when only the fallback
        // package passes, the intent stays unpinned and is resolved by its scheme among all
        // installed apps.
        if (checkAppVersion(packageName, mixVersionCode)) {
            VLog.d(TAG, "dpLinkToApp");
            dpLink = true;
        } else if ("com.vivo.wallet".equals(packageName) && checkAppVersion("com.vivo.pay", mixVersionCode)) {
            VLog.d(TAG, "dpLinkToApp");
            dpLink = false;
        } else {
            VLog.d(TAG, "dpLinkToApp ---- error jumpUrl");
            return;
        }
        VLog.d(TAG, "dpLinkToApp");
        // The pin flag is only used on the Activity path; with no activity the application context
        // is used, and the three-argument overload pins packageName whenever it is non-empty.
        if (activity != null) {
            dpLinkToApp(activity, url, packageName, dpLink);
        } else {
            dpLinkToApp(BaseLib.getContext(), url, packageName);
        }
    }

    /**
     * The signature is Uri-encoded before insertion, so "a b" becomes a%20b. The direct editor
     * link is tried only when the account package advertises dress-up link support; otherwise, or
     * if that launch fails, it falls back to the personal-center info tab.
     */
    public static boolean dpLinkToSignatureEditPage(Context context, String signature) {
        if (isPersonalDressUpDeeplinkSupport(context)) {
            if (dpLinkToApp(context, String.format(Urls.URL_ACCOUNT_SIGNATURE_EDIT, Uri.encode(signature)), "com.bbk.account")) {
                return true;
            }
        }
        if (dpLinkToAccountInfoTab(context, Urls.PARAM_ACCOUNT_PERSONAL_CENTER_TYPE_INFO)) {
            return true;
        } else {
            Toast.makeText(context, R.string.tips_of_the_account_version_is_low, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * For example, type 1 gives ...personalDressUp?tabtype=1. Whatever type was asked for, the
     * fallback opens the personal-center background tab (2).
     */
    public static boolean dpLinkToDressUpPage(Context context, int type) {
        String url = String.format(Urls.URL_PERSONAL_DRESS_UP, type);
        if (isPersonalDressUpDeeplinkSupport(context)) {
            if (dpLinkToApp(context, url, "com.bbk.account")) {
                return true;
            }
        }
        if (dpLinkToAccountInfoTab(context, Urls.PARAM_ACCOUNT_PERSONAL_CENTER_TYPE_BG)) {
            return true;
        } else {
            Toast.makeText(context, R.string.tips_of_the_account_version_is_low, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Needs account versionCode 6310 or higher. Tries three targets in order: the tab link, the
     * personal-info link, then the ACCOUNT_PPERSONAL_INFO action, returning true at the first that
     * starts; false means the version was too low or all three threw.
     */
    public static boolean dpLinkToAccountInfoTab(Context context, int tabType) {
        if (!checkAppVersion("com.bbk.account", 6310)) {
            Toast.makeText(context, R.string.tips_of_the_account_version_is_low, Toast.LENGTH_LONG).show();
            return false;
        }
        String url = String.format(Urls.URL_ACCOUNT_PERSONAL_CENTER, tabType);
        // dpLinkToApp returns false only when something throws, such as ActivityNotFoundException
        // when no activity in the package handles the address, and that is what moves the chain to
        // the next step.
        if (dpLinkToApp(context, url, "com.bbk.account")) {
            return true;
        } else {
            if (!dpLinkToApp(context, Urls.URL_ACCOUNT_PERSONAL_INFO, "com.bbk.account")) {
                try {
                    // setPackage limits resolution to the account package; a missing handler
                    // throws, is logged, and the method returns false.
                    Intent accountActivity = new Intent(Action.ACCOUNT_PPERSONAL_INFO);
                    accountActivity.setPackage("com.bbk.account");
                    context.startActivity(accountActivity);
                    return true;
                } catch (Exception e) {
                    VLog.e(TAG, "", e);
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same three-step chain as the info tab but with no version gate: security-center link, then
     * account-info link, then the ACCOUNT_INFO action.
     */
    public static boolean dpLinkToAccountSecurity(Context context) {
        if (dpLinkToApp(context, Urls.URL_ACCOUNT_SECURITY_CENTER, "com.bbk.account")) {
            return true;
        } else {
            if (!dpLinkToApp(context, Urls.URL_ACCOUNT_INFO, "com.bbk.account")) {
                try {
                    Intent accountActivity = new Intent(Action.ACCOUNT_INFO);
                    accountActivity.setPackage("com.bbk.account");
                    context.startActivity(accountActivity);
                    return true;
                } catch (Exception e) {
                    VLog.e(TAG, "", e);
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The main page and device manager need versionCode 6030 and real-name needs 5650; below that
     * a toast is shown and nothing is launched.
     */
    public static boolean dpLinkToAccountMain(Context context) {
        if (checkAppVersion("com.bbk.account", 6030)) {
            return dpLinkToApp(context, Urls.URL_ACCOUNT_MAIN, "com.bbk.account");
        } else {
            Toast.makeText(context, R.string.tips_of_the_account_version_is_low, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public static boolean dpLinkToDeviceManager(Context context) {
        if (checkAppVersion("com.bbk.account", 6030)) {
            return dpLinkToApp(context, Urls.URL_DEVICE_MANAGER, "com.bbk.account");
        } else {
            Toast.makeText(context, R.string.tips_of_the_account_version_is_low, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public static boolean dpLinkToRealName(Context context) {
        if (checkAppVersion("com.bbk.account", 5650)) {
            return dpLinkToApp(context, Urls.URL_ACCOUNT_REAL_NAME, "com.bbk.account");
        } else {
            Toast.makeText(context, R.string.tips_of_the_account_version_is_low, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Fills the template with the calling package name as source, the context's simple class name
     * as page, and fixed "1" and "2" for activity_type and f_spm; for an Activity context the page
     * is that activity's class name.
     */
    public static boolean dpLinkToWalletRedPacket(Context context) {
        String url = String.format(Urls.URL_VIVO_WALLET_RED_PACKET, context.getPackageName(),
                context.getClass().getSimpleName(), "1", "2");
        return dpLinkToApp(context, url, "com.vivo.wallet");
    }

    public static boolean dpLinkToApp(Context context, String url) {
        return dpLinkToApp(context, url, null);
    }

    public static boolean dpLinkToApp(Context context, String url, String packageName) {
        return dpLinkToApp(context, url, packageName, true);
    }

    /**
     * Flags depend on the link prefix, and setData runs after they are chosen. Any Exception
     * during parsing or launch is logged and reported as false.
     */
    public static boolean dpLinkToApp(Context context, String url, String packageName, boolean pkg) {
        VLog.d(TAG, "dpLinkToApp,url=" + url + ",packageName=" + packageName);
        try {
            Uri uri = Uri.parse(url).buildUpon().build();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (pkg && !TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            if (!TextUtils.isEmpty(url) && url.startsWith(DEEP_LINK_WALLET)) {
                walletFlag(intent);
            } else if (!TextUtils.isEmpty(url) && url.startsWith(DEEP_LINK_SPACE)) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if(!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // When the space package is missing, it is installed from SYSTEM_SPACE_PATH and
                // true is returned without opening the link.
                if (!isAppInstalled("com.vivo.space")) {
                    Utils.installApp(context,SYSTEM_SPACE_PATH,"com.vivo.space");
                    return true;
                }
            } else if (!context.getPackageName().equals(packageName)) {
                // equals is false for a null packageName, so an unpinned link also gets NEW_TASK |
                // CLEAR_TASK; only links into this app's own package keep the default flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            intent.setData(uri);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
        return false;
    }

    /**
     * setFlags replaces any flags already set. On Android 12 (S) and later NEW_TASK is added only
     * if the wallet package is installed; on older releases it is always added.
     */
    private static void walletFlag(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (isAppInstalled("com.vivo.wallet")) {
                VLog.d(TAG, "walletFlag ,add flag FLAG_ACTIVITY_NEW_TASK");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            VLog.d(TAG, "walletFlag ,add flag FLAG_ACTIVITY_NEW_TASK");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * getPackageInfo throws when the package is unknown; the catch leaves packageInfo null, so the
     * result is false.
     */
    private static boolean isAppInstalled(String pkg) {
        Context context = BaseLib.getContext();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(pkg, 0);
        } catch (Exception e) {
            VLog.e(TAG, "isAppInstalled error" + e);
        }
        return packageInfo != null ? true : false;
    }

    /**
     * An empty pkg passes with no lookup. Otherwise the installed versionCode is compared with the
     * requirement: with 6310 required, installed 6300 gives false and 6310 gives true. A package
     * that is not installed throws inside the try and yields false.
     */
    public static boolean checkAppVersion(String pkg, int requriedMixSdkVersion) {
        if (TextUtils.isEmpty(pkg)) {
            return true;
        }

        try {
            Context context = BaseLib.getContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(pkg, 0);
            int mixSdkVersion = pInfo.versionCode;
            VLog.i(TAG, "version" + mixSdkVersion);
            if (mixSdkVersion >= requriedMixSdkVersion) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            VLog.d(TAG, "" + e.getMessage());
            return false;
        }
    }

    /**
     * Reads the integer meta-data personal_dress_up_deeplink_support from the account package; 1
     * or more enables the direct dress-up and signature links. A missing key reads as 0, and a
     * missing package or meta-data bundle throws and is caught, both giving false.
     */
    private static boolean isPersonalDressUpDeeplinkSupport(Context context) {
        VLog.d(TAG, "isPersonalDressUpDeeplinkSupport");

        boolean dressUpSupport = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.bbk.account", PackageManager.GET_META_DATA);
            int accountLevel = applicationInfo.metaData.getInt("personal_dress_up_deeplink_support");
            VLog.d(TAG, "account_level is: " + accountLevel);
            if (accountLevel >= 1) {
                dressUpSupport = true;
            }
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }

        VLog.d(TAG, "dressUpSupport=" + dressUpSupport);
        return dressUpSupport;
    }
}

// Stand-in for the upgrade SDK's entry com.vivo.upgradelibrary.UpgrageModleHelper (vendor SDK, its server not
// available). The query asks the upgrade server (base URL: system property usercenter.upgrade.url, default
// the app's backend base URL: usercenter.base.url, else https://service.example/) with
// GET upgrade/query?pkg=&vercode=[&vaid=][&flags=] for the newest version, a JSON object {vercode, vername,
// level, filename, size, description}, and compares its vercode with the app's versionCode: stat 210 (update
// available) or 200 (already newest); a failed request or an unreadable answer gives stat -1, as a network
// error. The download asks the user in a dialog (level 9: no dialog), fetches
// GET upgrade/download?pkg=&vercode= into the app's cache and starts the install intent.
package com.vivo.upgradelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import android.view.View;

import androidx.core.content.FileProvider;

import com.vivo.upgradelibrary.common.bean.Identifier;
import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeButtonOnClickListener;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class UpgrageModleHelper {

    private static final String TAG = "UpgrageModleHelper";
    public static final String URL_PROPERTY = "usercenter.upgrade.url";
    private static final String DEFAULT_URL = "https://service.example/";

    private static final int STAT_NEED_UPDATE = 210;
    private static final int STAT_NO_UPDATE = 200;
    private static final int STAT_NETWORK_ERROR = -1;
    private static final int LEVEL_FORCE = 3;
    private static final int LEVEL_AUTO = 9;
    private static final int BUTTON_UPGRADE = 0;
    private static final int BUTTON_CANCEL = 5;

    private static final UpgrageModleHelper sInstance = new UpgrageModleHelper();

    private final OkHttpClient mClient = new OkHttpClient();
    private Handler mMainHandler;
    private final List<Call> mQueries = new ArrayList<>();
    private Application mApplication;
    private Identifier mIdentifier;
    private OnExitApplicationCallback mExitCallback;
    private Activity mResumedActivity;

    private UpgrageModleHelper() {
    }

    public static UpgrageModleHelper getInstance() {
        return sInstance;
    }

    public void initialize(Application application, Identifier identifier) {
        mApplication = application;
        mIdentifier = identifier;
        mMainHandler = new Handler(Looper.getMainLooper());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                mResumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (mResumedActivity == activity) {
                    mResumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static HttpUrl.Builder url(String path) {
        String base = System.getProperty(URL_PROPERTY, System.getProperty("usercenter.base.url", DEFAULT_URL));
        return HttpUrl.get(base).newBuilder().addPathSegments(path);
    }

    private long appVersionCode() {
        try {
            PackageInfo info = mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public void doQueryProgress(final UpgradeConfigure configure, final OnUpgradeQueryListener listener,
                                OnExitApplicationCallback exitCallback) {
        if (mApplication == null) {
            Log.w(TAG, "query before initialize");
            return;
        }
        mExitCallback = exitCallback;
        final long versionCode = appVersionCode();
        HttpUrl.Builder url = url("upgrade/query")
                .addQueryParameter("pkg", mApplication.getPackageName())
                .addQueryParameter("vercode", String.valueOf(versionCode));
        String vaid = mIdentifier == null ? null : mIdentifier.getVaid();
        if (!TextUtils.isEmpty(vaid)) {
            url.addQueryParameter("vaid", vaid);
        }
        if (configure != null) {
            url.addQueryParameter("flags", String.valueOf(configure.getFlags()));
        }
        final Call call = mClient.newCall(new Request.Builder().url(url.build()).build());
        synchronized (mQueries) {
            mQueries.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                Log.w(TAG, "query failed: " + e);
                answer(call, listener, null, versionCode, configure != null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                JSONObject json = null;
                try {
                    if (response.isSuccessful()) {
                        json = new JSONObject(response.body().string());
                    } else {
                        Log.w(TAG, "query answered HTTP " + response.code());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "query answer unreadable: " + e);
                } finally {
                    response.close();
                }
                answer(call, listener, json, versionCode, configure != null);
            }
        });
    }

    /**
     * A check the person asked for (one with a configure) is told "up to date" when there is no newer version.
     */
    private void answer(final Call call, final OnUpgradeQueryListener listener, JSONObject json,
                        long versionCode, final boolean byUser) {
        final AppUpdateInfo info = new AppUpdateInfo();
        info.stat = STAT_NETWORK_ERROR;
        if (json != null) {
            info.vercode = json.optInt("vercode");
            info.vername = json.optString("vername");
            info.level = json.optInt("level");
            info.filename = json.optString("filename");
            info.size = json.optLong("size");
            info.description = json.optString("description");
            info.stat = info.vercode > versionCode ? STAT_NEED_UPDATE : STAT_NO_UPDATE;
        }
        Log.i(TAG, "query result " + info);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mQueries) {
                    if (!mQueries.remove(call) || call.isCanceled()) {
                        return;
                    }
                }
                if (byUser && info.stat == STAT_NO_UPDATE) {
                    Toast.makeText(mApplication, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    listener.onUpgradeQueryResult(info);
                }
            }
        });
    }

    public void doStopQuery() {
        synchronized (mQueries) {
            for (Call call : mQueries) {
                call.cancel();
            }
            mQueries.clear();
        }
    }

    public void doDownloadProgress(AppUpdateInfo info) {
        doDownloadProgress(info, null);
    }

    public void doDownloadProgress(final AppUpdateInfo info, final OnUpgradeButtonOnClickListener listener) {
        if (info == null || info.stat != STAT_NEED_UPDATE) {
            return;
        }
        if (info.level == LEVEL_AUTO) {
            download(info);
            return;
        }
        Activity activity = mResumedActivity;
        if (activity == null) {
            Log.i(TAG, "no activity in front to ask, download not started");
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(info.vername)
                .setMessage(info.description)
                .setPositiveButton("立即更新", null)
                .setNegativeButton("取消", null)
                .setCancelable(info.level != LEVEL_FORCE)
                .show();
        final Map<Integer, View.OnClickListener> actions = new HashMap<>();
        actions.put(BUTTON_UPGRADE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                download(info);
            }
        });
        actions.put(BUTTON_CANCEL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (info.level == LEVEL_FORCE && mExitCallback != null) {
                    mExitCallback.onExitApplication();
                }
            }
        });
        bind(dialog.getButton(AlertDialog.BUTTON_POSITIVE), BUTTON_UPGRADE, info, listener, actions);
        bind(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), BUTTON_CANCEL, info, listener, actions);
    }

    private static void bind(View button, final int buttonId, final AppUpdateInfo info,
                             final OnUpgradeButtonOnClickListener listener,
                             final Map<Integer, View.OnClickListener> actions) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener action = actions.get(buttonId);
                if (listener == null || listener.onUpgradeButtonOnClick(info.level, buttonId, v, action, actions)) {
                    action.onClick(v);
                }
            }
        });
    }

    private void download(AppUpdateInfo info) {
        final String name = TextUtils.isEmpty(info.filename)
                ? mApplication.getPackageName() + "_" + info.vercode + ".apk" : new File(info.filename).getName();
        HttpUrl url = url("upgrade/download")
                .addQueryParameter("pkg", mApplication.getPackageName())
                .addQueryParameter("vercode", String.valueOf(info.vercode))
                .build();
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "download failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.w(TAG, "download answered HTTP " + response.code());
                        return;
                    }
                    File dir = new File(mApplication.getCacheDir(), "upgrade");
                    dir.mkdirs();
                    final File file = new File(dir, name);
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    Log.i(TAG, "downloaded " + file + " (" + file.length() + " bytes)");
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(file);
                        }
                    });
                } catch (IOException e) {
                    Log.w(TAG, "download failed: " + e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(mApplication, mApplication.getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mApplication.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "install not started: " + e);
        }
    }
}

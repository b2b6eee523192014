/*
 * Keeps a locally cached web resource pack (a zip stored under a fixed name in the pack cache
 * directory) in step with a server, and clears it on demand. packPrapre and clearStaticRes both
 * claim one shared busy flag and then run their work on a pool thread, so a call made while either
 * one is running is dropped. webPakPrapre hashes the local pack and asks checkUpdate for an update
 * status. It then keeps the pack, wipes it, applies a binary patch or downloads a full
 * replacement, checking each file against SHA-256 values from the server. An installed pack is
 * extracted into the disk cache, with a marker file per hash, and the fast lookup index is then
 * rebuilt. Failures go through handleErrorIfRequestFromPush, and some of them add a code to a
 * static error string whose length triggers a temporary fuse.
 */
package com.vivo.turbo.core;

import android.text.TextUtils;

import com.vivo.patch.PatchUtils;
import com.vivo.patch.ReLinker;
import com.vivo.turbo.bean.ResPackUpdateInfoBean;
import com.vivo.turbo.net.CommonParams;
import com.vivo.turbo.net.RequestUrl;
import com.vivo.turbo.net.RequestUtils;
import com.vivo.turbo.parser.UpdateParser;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.sp.WebTurboConfigSp;
import com.vivo.turbo.utils.IoUtils;
import com.vivo.turbo.utils.NetStatusUtil;
import com.vivo.turbo.utils.Reporter;
import com.vivo.turbo.utils.SHA256Utils;
import com.vivo.turbo.utils.TLog;
import com.vivo.turbo.utils.ThreadPoolUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 资源包更新工具
 */
class WebTurboResPackPrapreTool {

    private static final String TAG = "WebTurboResPackPrapreTool";

    /**
     * Busy flag shared by clearStaticRes and packPrapre, so at most one of their background tasks
     * runs at a time; it is set by compareAndSet on entry and cleared as the last step of each
     * task.
     */
    private static final AtomicBoolean mIsPackThreadWorking = new AtomicBoolean(false);
    /**
     * True once fusingTemporary has been called for the current error string, so the fuse fires
     * once rather than on every later request; only a FROM_INIT request clears it.
     */
    private static final AtomicBoolean mIsTemporaryFusing = new AtomicBoolean(false);
    /**
     * Used as a counter: each counted failure appends one code character, so length() is the
     * number of failures since the last FROM_INIT reset, and the whole string is passed to
     * fusingTemporary as the failure history.
     */
    private static final StringBuilder mErrorCountInOneLife = new StringBuilder();


    /**
     * 清除资源包缓存
     */
    static void clearStaticRes() {
        // If another pack task holds the flag, this call returns at once and nothing is queued, so
        // the clear request is lost rather than delayed.
        if (!mIsPackThreadWorking.compareAndSet(false, true)) {
            return;
        }
        ThreadPoolUtil.runOnThread(new Runnable() {
            @Override
            public void run() {
                //清理已构建好的快速文件id表
                FastIndexManager.getInstance().clearResFastIndex();
                //清理缓存的解压文件
                clearResDiscCache();
                clearFullResZipCache();
                // Releasing the flag only after both caches and the pack files are cleared keeps
                // packPrapre from reading the pack directory while it is half emptied.
                mIsPackThreadWorking.set(false);
            }
        });
    }


    /**
     * 检测并下载校验在本地生效 更新资源包
     */
    static void packPrapre(final WebTurboRemoteConfigManager.RequestFrom requestFrom) {
        // Same guard as clearStaticRes: a second update request that arrives while a task is
        // running is silently dropped.
        if (!mIsPackThreadWorking.compareAndSet(false, true)) {
            return;
        }
        ThreadPoolUtil.runOnThread(new Runnable() {
            @Override
            public void run() {
                //如果是初始化过来的，关闭临时熔断
                if (requestFrom == WebTurboRemoteConfigManager.RequestFrom.FROM_INIT) {
                    // An init request starts a new error window: both the fuse flag and the
                    // failure history are reset before the limit is checked below.
                    mIsTemporaryFusing.set(false);
                    mErrorCountInOneLife.setLength(0);
                }
                // Example: with a configured limit of 3, failures that appended "2", "3" and "9"
                // give length 3, and 3 < 3 is false, so no further update is attempted and the
                // fuse branch runs instead.
                if (mErrorCountInOneLife.length() < WebTurboConfigSp.getInstance().getErrorLimitCountForFusing()) {
                    webPakPrapre(requestFrom);
                } else {
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u9519\u8bef\u6b21\u6570\u8d85\u9650\uff0c\u4e0d\u518d\u8bf7\u6c42");
                    }
                    // The fuse flag makes fusingTemporary run once per error window even though
                    // every later request lands in this branch.
                    if (!mIsTemporaryFusing.get()) {
                        //开启临时熔断
                        mIsTemporaryFusing.set(true);
                        WebTurboFusing.fusingTemporary(mErrorCountInOneLife.toString());
                    }
                }
                // Runs whether or not an update was attempted; webPakPrapre catches its own
                // exceptions, so control always reaches this reset.
                mIsPackThreadWorking.set(false);
            }
        });
    }


    /**
     * 更新资源包的具体流程
     */
    private static void webPakPrapre(final WebTurboRemoteConfigManager.RequestFrom from) {
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 start");
        } else {
            TLog.d(TAG, "webPakPrapre start");
        }
        try {
            //本地全量包文件
            File oldFullResZipFile = getFullResZipFilePath();
            // Stays empty when no local pack exists, and that empty value is what checkUpdate
            // sends to the server as the current hash.
            String localSha256 = "";
            if (!oldFullResZipFile.exists()) {
                //如果全量包不存在，首先清理缓存的解压文件
                clearResDiscCache();
                //清理快速查找索引
                FastIndexManager.getInstance().clearResFastIndex();
            } else {
                // 得到本地压缩包的sha256
                localSha256 = SHA256Utils.fileToSHA256(oldFullResZipFile.getAbsolutePath());
                // A pack that exists but cannot be hashed counts as a local pack error (second
                // argument true), so a non-push request also deletes the pack files and caches,
                // and the next run starts from the no-pack branch.
                if (TextUtils.isEmpty(localSha256)) {
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u672c\u5730\u8d44\u6e90\u5305Sha256 \u751f\u6210\u5931\u8d25");
                    }
                    //处理本地包sha256编码错误的异常
                    handleErrorIfRequestFromPush(from, true);
                    Reporter.report("3", localSha256);
                    return;
                }
                //检测解压缩webturbores.zip到文件夹
                unZipWebResZipFileInFolderIfNeed(oldFullResZipFile, localSha256);

                //检测构建快速查找id表
               FastIndexManager.getInstance().buildResFastIndexIfNeed(false);
            }

            //检测是否需要更新
            ResPackUpdateInfoBean bean = checkUpdate(localSha256);
            // checkUpdate returns null when there is no network, when the response is empty, or
            // when the external getter or the parser yield null; all of these are handled as a
            // server-side failure, so local files are kept for non-push requests.
            if (bean == null) {
                if (WebTurboConfiguration.getInstance().isDebug) {
                    TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u83b7\u53d6\u670d\u52a1\u7aef\u66f4\u65b0\u6570\u636e\u5931\u8d25");
                }
                //处理请求服务端返回码错误的异常
                handleErrorIfRequestFromPush(from, false);
                return;
            }
            // NO_UPDATE keeps everything, EMPTY_UPDATE wipes the pack, NEED_UPDATE applies a patch
            // and FULL_UPDATE replaces the pack. Any other value falls through with no action and
            // no error recorded.
            if (bean.mUpdateStatus == ResPackUpdateInfoBean.NO_UPDATE) {
                //为无升级
                if (WebTurboConfiguration.getInstance().isDebug) {
                    TLog.d(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --NO_UPDATE");
                } else {
                    TLog.d(TAG, "webPakPrapre NO_UPDATE");
                }
            } else if (bean.mUpdateStatus == ResPackUpdateInfoBean.EMPTY_UPDATE) {
                //通知清空资源包以及快速查找索引
                if (WebTurboConfiguration.getInstance().isDebug) {
                    TLog.d(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --EMPTY_UPDATE");
                } else {
                    TLog.d(TAG, "webPakPrapre EMPTY_UPDATE");
                }
                //清空本地全量包文件
                deleteOldFullResZipFile();
                //清空缓存的全量包解压文件
                clearResDiscCache();
                //清空快速查找索引
                FastIndexManager.getInstance().clearResFastIndex();
            } else if (bean.mUpdateStatus == ResPackUpdateInfoBean.NEED_UPDATE) {
                //为增量更新
                if (WebTurboConfiguration.getInstance().isDebug) {
                    TLog.d(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --NEED_UPDATE");
                } else {
                    TLog.d(TAG, "webPakPrapre NEED_UPDATE");
                }
                //数据校验
                if (!bean.isValid()) {
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u670d\u52a1\u7aef\u6570\u636e \u6821\u9a8c\u5931\u8d25");
                    }
                    //处理请求服务端返回码错误的异常
                    handleErrorIfRequestFromPush(from, false);
                    return;
                }
                // A patch only applies to the exact pack it was built from, so the hash of the
                // local pack must match the old-pack hash the server reports before anything is
                // downloaded.
                if (!localSha256.equals(bean.mOldPackSha256)) {
                    //本地资源包sha256校验失败
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u672c\u5730\u65e7\u7684\u8d44\u6e90\u5305Sha256 \u6821\u9a8c\u5931\u8d25");
                    }
                    Reporter.report("4", "mServerReturnSha256 = " + bean.mOldPackSha256 + " localSha256 = " + localSha256);
                    //处理本地旧包sha256校验失败的异常
                    handleErrorIfRequestFromPush(from, false);
                    return;
                }
                //下载增量包
                File patchFile = downloadPatch(bean);
                // downloadPatch returns a File even when nothing was written, so the existence
                // check is what actually detects a failed download.
                if (patchFile == null || !patchFile.exists()) {
                    //下载失败
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u589e\u91cf\u6587\u4ef6 \u4e0b\u8f7d\u5931\u8d25");
                    }
                    Reporter.report("6");
                    //处理下载增量包失败的异常
                    handleErrorIfRequestFromPush(from, false);
                    return;
                }
                //校验下载下来的增量文件sha256
                String patchFileSha256 = SHA256Utils.fileToSHA256(patchFile.getAbsolutePath());
                // The patch is checked before bspatch is run, so a corrupted or truncated download
                // never reaches the native patcher.
                if (TextUtils.isEmpty(patchFileSha256) || !bean.mPatchSha256.equals(patchFileSha256)) {
                    //增量包的sha256校验失败
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u589e\u91cf\u6587\u4ef6 Sha256 \u6821\u9a8c\u5931\u8d25");
                    }
                    // From here on, each failure appends its own code ("2" patch hash, "3" patch
                    // step, "4" new pack hash, "5" rename) to the history; the earlier validation
                    // and download failures in this branch append nothing.
                    mErrorCountInOneLife.append("2");
                    Reporter.report("7", "mServerReturnSha256 = " + bean.mPatchSha256 + " localSha256 = " + patchFileSha256);
                    //处理校验增量包失败的异常
                    handleErrorIfRequestFromPush(from, false);
                    return;
                }
                //合成新的全量文件
                File newFullZipFile = patch(oldFullResZipFile, patchFile);
                // patch returns null when bspatch or the library load throws; the existence check
                // also covers the case where it returns without having written the output file.
                if (newFullZipFile == null || !newFullZipFile.exists()) {
                    //合成失败
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u65b0\u5168\u91cf\u8d44\u6e90\u5305 \u5408\u6210\u5931\u8d25");
                    }
                    mErrorCountInOneLife.append("3");
                    Reporter.report("8");
                    //处理合成新全量包失败的异常
                    handleErrorIfRequestFromPush(from, false);
                    return;
                }
                Reporter.report("20");
                //校验合成下来的全量包文件sha256
                String newPackSha256 = SHA256Utils.fileToSHA256(newFullZipFile.getAbsolutePath());
                // The patched result must hash to the server's new-pack hash before the patch and
                // the old pack are deleted, so an unverified file never replaces the working pack.
                if (TextUtils.isEmpty(newPackSha256) || !bean.mNewPackSha256.equals(newPackSha256)) {
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u65b0\u5168\u91cf\u8d44\u6e90\u5305 Sha256 \u6821\u9a8c\u5931\u8d25");
                    }
                    mErrorCountInOneLife.append("4");
                    Reporter.report("9", "mServerReturnSha256 = " + bean.mNewPackSha256 + " localSha256 = " + newPackSha256);
                    //处理全量包校验sha256失败的异常
                    handleErrorIfRequestFromPush(from, false);
                    return;
                }
                //删除增量文件
                patchFile.delete();
                // 删除旧的全量包文件
                deleteOldFullResZipFile();
                //重命名并持久化新的全量包
                if (newFullZipFile.renameTo(oldFullResZipFile)) {
                    //清理掉之前缓存的解压文件
                    clearResDiscCache();
                    //全量包解压出来
                    unZipWebResZipFileInFolderIfNeed(oldFullResZipFile, newPackSha256);
                    //清理掉之前的快速检索表
                    FastIndexManager.getInstance().clearResFastIndex();
                    //重新构建快速检索表
                    FastIndexManager.getInstance().buildResFastIndexIfNeed(false);
                } else {
                    //新的全量包重命名失败
                    mErrorCountInOneLife.append("5");
                    // The old pack was deleted before the rename was tried, so after this failure
                    // no pack exists under the official name and the next run takes the
                    // no-local-pack branch.
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u65b0\u5168\u91cf\u8d44\u6e90\u5305 \u91cd\u547d\u540d \u5931\u8d25");
                    }
                    //处理新的全量包重命名失败的异常
                    handleErrorIfRequestFromPush(from, false);
                }
            } else if (bean.mUpdateStatus == ResPackUpdateInfoBean.FULL_UPDATE) {
                //为全量更新
                if (WebTurboConfiguration.getInstance().isDebug) {
                    // Unlike the other branches, this one writes nothing to the log when debug is
                    // off.
                    TLog.d(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --FULL_UPDATE");
                }
                //数据校验
                if (!bean.isValid()) {
                    // The same isValid check is also run inside downloadFull, so an invalid bean
                    // is stopped here before any download starts.
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u670d\u52a1\u7aef\u66f4\u65b0\u6570\u636e \u6821\u9a8c\u5931\u8d25");
                    }
                    //处理请求服务端返回码错误的异常
                    handleErrorIfRequestFromPush(from, false);
                    return;
                }

                //下载全量压缩包
                File smallResFullPack = downloadFull(bean);
                // As with the patch, downloadFull returns its temp File even when the download
                // wrote nothing, so existence is checked here.
                if (smallResFullPack == null || !smallResFullPack.exists()) {
                    //下载失败
                    Reporter.report("21");
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u65b0\u5168\u91cf\u8d44\u6e90\u5305 \u4e0b\u8f7d\u5931\u8d25");
                    }
                    //处理下载全量包失败的异常
                    handleErrorIfRequestFromPush(from, false);
                    return;
                }
                String localSha256New = SHA256Utils.fileToSHA256(smallResFullPack.getAbsolutePath());
                //对新下载的全量文件做sha256校验
                if (TextUtils.isEmpty(localSha256New) || !bean.mNewPackSha256.equals(localSha256New)) {
                    // The downloaded file keeps its temp name until this hash check passes, so a
                    // failed check leaves the installed pack untouched.
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u65b0\u5168\u91cf\u8d44\u6e90\u5305 Sha256 \u6821\u9a8c\u5931\u8d25 localSha256\uff1a"+localSha256New);
                    }
                    // Code "7" is recorded for a full pack hash mismatch, while the server report
                    // reuses the same "9" code as the patched pack mismatch.
                    mErrorCountInOneLife.append("7");
                    Reporter.report("9", localSha256New);
                    //处理全量包校验sha256失败的异常
                    handleErrorIfRequestFromPush(from, false);
                    return;
                }

                //删除旧的全量包文件
                deleteOldFullResZipFile();
                //重命名并持久化新的全量包
                if (smallResFullPack.renameTo(oldFullResZipFile)) {
                    //清理掉之前缓存的解压文件
                    clearResDiscCache();
                    //全量包解压出来
                    unZipWebResZipFileInFolderIfNeed(oldFullResZipFile, localSha256New);
                    //清理掉之前的快速检索表
                    FastIndexManager.getInstance().clearResFastIndex();
                    //重新构建快速检索表
                    FastIndexManager.getInstance().buildResFastIndexIfNeed(false);
                } else {
                    //新的全量包重命名失败
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u65b0\u5168\u91cf\u8d44\u6e90\u5305 \u91cd\u547d\u540d \u5931\u8d25");
                    }
                    // Code "8" marks a failed rename in the full update path; as in the patch
                    // path, the old pack is already deleted at this point.
                    mErrorCountInOneLife.append("8");
                    //处理新的全量包重命名失败的异常
                    handleErrorIfRequestFromPush(from, false);
                }
            }
        } catch (Exception e) {
            //捕获其它异常
            handleErrorIfRequestFromPush(from, false);
            // The catch-all code "9" is appended after the error handler runs, so it counts toward
            // the fuse limit on the next packPrapre call.
            mErrorCountInOneLife.append("9");
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.w(TAG, "\u66f4\u65b0\u8d44\u6e90\u5305 --\u5f02\u5e38");
            }
            // Logs the exception itself; the debug warning above only marks that this path was
            // taken.
            TLog.e(TAG, e);
        }
    }

    /**
     * 检测更新
     */
    private static ResPackUpdateInfoBean checkUpdate(String packSha256) {
        //check net
        if (!NetStatusUtil.isNetConnect(WebTurboConfiguration.getInstance().mContext)) {
            // The network check comes before the external getter, so even a caller-supplied update
            // source is not consulted while offline.
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "\u68c0\u67e5\u8d44\u6e90\u5305\u66f4\u65b0 isNetConnect false");
            }
            return null;
        }

        WebTurboConfiguration.OutsideUpdateInfoBeanGetter outsideUpdateInfoBeanGetter = WebTurboConfiguration.getInstance().mOutsideUpdateInfoBeanGetter;
        // When a getter is configured it fully replaces the server request, and its result,
        // including null, is returned without the parameters being built or the response being
        // parsed.
        if (outsideUpdateInfoBeanGetter != null) {
            return outsideUpdateInfoBeanGetter.getOutsideUpdateInfoBean(packSha256);
        }

        //add params
        final HashMap<String, String> BASE_PARAMS = new HashMap<String, String>();
        // The only request-specific parameter is the local pack hash; combineWithCommonParams
        // merges it with the shared request parameters.
        BASE_PARAMS.put("sha256", packSha256);
        HashMap<String, String> COMMON_PARAMS = CommonParams.combineWithCommonParams(BASE_PARAMS);

        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "\u68c0\u67e5\u8d44\u6e90\u5305\u66f4\u65b0 : request = " + COMMON_PARAMS);
        }
        // The three trailing nulls are passed through as-is; the method is treated as synchronous,
        // since its result is tested straight away.
        String result = RequestUtils.postForString(RequestUrl.url(RequestUrl.GET_RES_PACK_UPDATE), COMMON_PARAMS, null, null, null);
        if (!TextUtils.isEmpty(result)) {
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "\u68c0\u67e5\u8d44\u6e90\u5305\u66f4\u65b0 : result = " + result);
            }
            // A non-empty body is handed to UpdateParser, whose result decides the branch in
            // webPakPrapre; a null from the parser is treated the same as a failed request.
            return UpdateParser.parser(result);
        } else {
            // Only an empty or null response is reported here; a missing network or a null from
            // the external getter returns earlier without a report.
            Reporter.report("1");
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.w(TAG, "\u68c0\u67e5\u8d44\u6e90\u5305\u66f4\u65b0 error");
            }
            return null;
        }
    }

    /**
     * 下载增量包
     */
    private static File downloadPatch(ResPackUpdateInfoBean updateInfoBean) {
        // Repeats the caller's validity check so that a direct call with a bad bean returns null
        // rather than building a file name from missing fields.
        if (updateInfoBean == null || !updateInfoBean.isValid()) {
            return null;
        }
        try {
            File cacheDir = WebTurboConfiguration.getInstance().getDiskWebResPackCacheDir();
            // The patch file is named after its expected hash plus ".patch", so each distinct
            // patch gets its own name in the pack cache directory.
            File tempFile = new File(cacheDir, updateInfoBean.mPatchSha256 + ".patch");
            //create cache path
            cacheDir.mkdirs();
            //delete temp file
            if (tempFile.exists()) {
                // A leftover file from an earlier attempt is removed first, so the later existence
                // and hash checks only see bytes from this download.
                tempFile.delete();
            }
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "\u589e\u91cf\u6587\u4ef6\u4e0b\u8f7d\u5f00\u59cb");
            }
            // Any exception thrown by the download is caught below and turned into a null return,
            // which the caller treats as a failed download.
            RequestUtils.downloadFile(updateInfoBean.mPatchDownloadUrl, tempFile);
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "\u589e\u91cf\u6587\u4ef6\u4e0b\u8f7d\u5b8c\u6210 -- success size = " + (tempFile.length() / 1024) + "KB");
            } else {
                TLog.d(TAG, "download patch finish");
            }
            // Returned whether or not the file was created; existence is left for the caller to
            // check.
            return tempFile;
        } catch (Exception e) {
            TLog.e(TAG, e);
            return null;
        }
    }

    /**
     * 下载全量
     */
    private static File downloadFull(ResPackUpdateInfoBean updateInfoBean) {
        // Same guard as downloadPatch: an invalid bean returns null before any file is touched.
        if (updateInfoBean == null || !updateInfoBean.isValid()) {
            return null;
        }
        try {
            File cacheDir = WebTurboConfiguration.getInstance().getDiskWebResPackCacheDir();
            // This temp name is also the output name used by patch; only one of the two update
            // branches runs per call, so they do not overlap within one update.
            File tempFile = new File(WebTurboConfiguration.getInstance().getDiskWebResPackCacheDir(), "webturbores.zip*temp");
            //create cache path
            cacheDir.mkdirs();
            //delete temp file
            if (tempFile.exists()) {
                // Deleting a stale temp file means a failed download cannot leave an older full
                // pack that would later pass the existence check.
                tempFile.delete();
            }
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "\u5168\u91cf\u8d44\u6e90\u5305\u4e0b\u8f7d\u5f00\u59cb");
            }
            // The file is downloaded from the bean's full-pack URL and stays under its temp name
            // until webPakPrapre has verified its hash and renamed it.
            RequestUtils.downloadFile(updateInfoBean.mFullDownloadUrl, tempFile);
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "\u5168\u91cf\u8d44\u6e90\u5305\u4e0b\u8f7d\u5b8c\u6210 -- success size = " + (tempFile.length() / 1024) + "KB");
            } else {
                TLog.d(TAG, "download full finish");
            }
            // Returned even when nothing was written; webPakPrapre checks existence and then the
            // hash.
            return tempFile;
        } catch (Exception e) {
            TLog.e(TAG, e);
            return null;
        }
    }

    /**
     * 合成文件
     */
    protected static File patch(File oldFullResZipFile, File incrementalPackUpdateFile) {
        try {
            // The output goes to the same temp name used by downloadFull; webPakPrapre later
            // renames it onto the official pack name.
            File newFullResZipFile = new File(WebTurboConfiguration.getInstance().getDiskWebResPackCacheDir(), "webturbores.zip*temp");

            long start = System.currentTimeMillis();
            //use so library to compounds
            ReLinker.loadLibrary(WebTurboConfiguration.getInstance().mContext, "patchutils");
            // The native library is loaded just before this call because bspatch is native code;
            // the argument order is old file, new output file, then patch file.
            PatchUtils.bspatch(oldFullResZipFile.getAbsolutePath(), newFullResZipFile.getAbsolutePath(), incrementalPackUpdateFile.getAbsolutePath());
            long end = System.currentTimeMillis();
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, " \u8d44\u6e90\u5305\u5408\u6210 time= " + (end - start) + " size = " + (newFullResZipFile.length() / 1024) + "KB");
            } else {
                TLog.d(TAG, " patch finish ");
            }

            // The report carries the end timestamp and the paths of both input files; the measured
            // duration only appears in the debug log above.
            Reporter.report("18", "compound time = " + (end) + " and oldFullResZipFile.getPath = " + oldFullResZipFile.getPath() + " and patchFile.getPath = " + incrementalPackUpdateFile.getPath());
            // The returned file may not exist if bspatch returned without writing it, which is why
            // webPakPrapre checks exists() as well as null.
            return newFullResZipFile;
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        // Reached only when something in the try block threw, such as the library load or bspatch.
        return null;
    }


    /**
     * 清空磁盘缓存的资源包解压目录
     */
    public static void clearResDiscCache() {
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "\u6e05\u9664\u7f13\u5b58\u76ee\u5f55\u4e0b\u7684\u6240\u6709\u7f13\u5b58");
        }
        // Only the extracted-file caches are cleared here; the downloaded zip files are removed by
        // deleteOldFullResZipFile or clearFullResZipCache.
        WebTurboConfiguration.getInstance().mDiskCache.clear();
        //内存缓存是解压文件的副本，一并清除
        WebTurboConfiguration.getInstance().mMemoryCache.clear();
    }

    /**
     * 删除旧的全量包文件
     */
    protected static void deleteOldFullResZipFile() {
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "\u5220\u9664\u672c\u5730\u5168\u91cf\u8d44\u6e90\u5305 ");
        }
        // Only the file with the official pack name is touched; temp and patch files in the same
        // directory are left for clearFullResZipCache.
        File oldFullResZipFile = getFullResZipFilePath();
        if (oldFullResZipFile.exists()) {
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, oldFullResZipFile.getAbsolutePath() + "  \u5168\u91cf\u8d44\u6e90\u5305\u6587\u4ef6\u5220\u9664");
            }
            // The result of delete() is not checked, so callers cannot tell whether the pack is
            // really gone; the later renameTo is where a leftover file would surface.
            oldFullResZipFile.delete();
        }
    }


    /**
     * 清除全量包压缩文件(包括未正式命名的临时全量资源包)
     */
    protected static void clearFullResZipCache() {
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "\u5220\u9664\u672c\u5730\u5168\u91cf\u8d44\u6e90\u5305(\u5305\u542b\u672a\u6b63\u5f0f\u547d\u540d\u7684\u4e34\u65f6\u5168\u91cf\u8d44\u6e90\u5305) ");
        }
        try {
            File siteResCacheDir = WebTurboConfiguration.getInstance().getDiskWebResPackCacheDir();
            if (siteResCacheDir.exists()) {
                // listFiles() returns null on an I/O error, in which case nothing is deleted; an
                // existing but empty directory gives an empty array and the loop does not run.
                File[] listFiles = siteResCacheDir.listFiles();
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        File preFile = listFiles[i];
                        if (preFile != null) {
                            if (WebTurboConfiguration.getInstance().isDebug) {
                                TLog.d(TAG, preFile.getAbsolutePath() + "   \u5168\u91cf\u8d44\u6e90\u5305\u6587\u4ef6\u5220\u9664");
                            }
                            // Every file directly in the pack cache directory is deleted,
                            // including the installed pack, any "*temp" files and any ".patch"
                            // files; File.delete does not remove a subdirectory that still has
                            // contents.
                            preFile.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }


    /**
     * Builds the File on every call, so it always follows the directory currently returned by
     * getDiskWebResPackCacheDir.
     */
    private static File getFullResZipFilePath() {
        return new File(WebTurboConfiguration.getInstance().getDiskWebResPackCacheDir(), "webturbores.zip");
    }


    /**
     * 解压压缩包
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private static void unZipWebResZipFileInFolderIfNeed(File webResPackFile, String packSha256) {
        // A missing file or a directory is ignored without any report; callers rely on their own
        // existence checks before this point.
        if (webResPackFile == null || !webResPackFile.exists() || webResPackFile.isDirectory()) {
            return;
        }
        ZipInputStream zis = null;
        try {
            long start = System.currentTimeMillis();
            // Entries are extracted into the disk cache directory, which clearResDiscCache
            // empties, so the marker file below is removed together with the extracted files.
            File resPackCacheDir = WebTurboConfiguration.getInstance().mDiskCache.getDirectory();
            // 解压完成的标记文件
            File RES_ZIP_EXIT = new File(resPackCacheDir, packSha256 + "_exitcheck");
            // have unzip finish ?
            if (RES_ZIP_EXIT.exists()) {
                // The marker is named after the pack hash, for example hash "ab12" gives
                // "ab12_exitcheck", so the same pack is extracted once while a new hash triggers a
                // fresh extraction.
                if (WebTurboConfiguration.getInstance().isDebug) {
                    TLog.d(TAG, "\u5f53\u524d\u8d44\u6e90\u5305\u5df2\u7ecf\u89e3\u538b\u4e86 \u4e0d\u9700\u8981\u91cd\u590d\u89e3\u538b");
                }
                return;
            }
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "\u8d44\u6e90\u5305\u89e3\u538b \u5f00\u59cb");
            }
            //create file
            resPackCacheDir.mkdirs();
            // Entries are read one at a time from a single stream, and every entry read below
            // comes from the current position of this stream.
            zis = new ZipInputStream(new FileInputStream(webResPackFile));
            ZipEntry zipEntry = null;
            // Starts at -1 so the first entry is logged as index 0.
            int unzipFileIndex = -1;
            while ((zipEntry = zis.getNextEntry()) != null) {
                unzipFileIndex++;
                try {
                    //get the file name
                    String fileName = zipEntry.getName();
                    //create the file by name space
                    File file = new File(resPackCacheDir, fileName);
                    //跳过解压目录之外的条目
                    if (!file.getCanonicalPath().startsWith(resPackCacheDir.getCanonicalPath() + File.separator)) {
                        // The separator is appended before startsWith so that a sibling such as
                        // "<cacheDir>2/x" is not taken as inside the cache directory; entries that
                        // resolve outside it are skipped without being counted as failures.
                        TLog.w(TAG, "skip zip entry outside cache dir: " + fileName);
                        continue;
                    }
                    //have file ? delete old file
                    if (file.exists()) {
                        // The old copy is removed up front, so if writing this entry fails the
                        // stale version is gone rather than left beside a partial one.
                        file.delete();
                    }
                    //create temp file
                    File tempFile = new File(resPackCacheDir, fileName + "*temp");
                    // Bytes are written to "<name>*temp" first and renamed only after the stream
                    // is closed, so a reader never sees a partly written file under its real name.
                    tempFile.createNewFile();
                    FileOutputStream fos = new FileOutputStream(tempFile);
                    int readLen = 0;
                    byte[] buff = new byte[1024];
                    try {
                        // The read loop stops at the end of the current entry, because
                        // ZipInputStream returns -1 there; the next getNextEntry call then moves
                        // to the following entry.
                        while ((readLen = zis.read(buff)) != -1) {
                            fos.write(buff, 0, readLen);
                            fos.flush();
                        }
                    } finally {
                        IoUtils.closeSilently(fos);
                    }
                    //解压一个文件的最后一步是重命名
                    tempFile.renameTo(file);
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.d(TAG, "\u8d44\u6e90\u5305\u89e3\u538b \u6587\u4ef6 = " + unzipFileIndex + " name = " + fileName);
                    }
                } catch (Exception e) {
                    // A failure in one entry is logged and reported, and the loop carries on with
                    // the next entry instead of aborting the whole extraction.
                    TLog.e(TAG, e);
                    Reporter.report("17");
                }
            }
            // A failed entry is reported and skipped, but the marker is still created below, so a
            // later call will not extract this pack again.
            //create file
            RES_ZIP_EXIT.createNewFile();
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "\u4fdd\u5b58\u8d44\u6e90\u5305\u89e3\u538b\u8bb0\u5f55\u6587\u4ef6 " + RES_ZIP_EXIT.getName());
            }
            long end = System.currentTimeMillis();
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "\u8d44\u6e90\u5305\u89e3\u538b \u7ed3\u675f " + (end - start));
            } else {
                TLog.d(TAG, "reszip unzip finish " + (end - start));
            }
        } catch (Exception e) {
            // An exception here, such as failing to open the zip, skips the marker creation, so
            // the next call tries the extraction again.
            TLog.e(TAG, e);
        } finally {
            // Closing in finally releases the zip stream whether extraction finished, returned
            // early or threw.
            IoUtils.closeSilently(zis);
        }
    }


    /**
     * 处理更新过程中的异常
     *
     * @param isLocalPackError 是否为本地包引起的请求失败
     * @return 是否为push过来的请求
     */
    protected static boolean handleErrorIfRequestFromPush(WebTurboRemoteConfigManager.RequestFrom from, boolean isLocalPackError) {
        // Any source other than FROM_PUSH, including FROM_INIT, takes this branch; callers in this
        // class ignore the return value.
        if (from != WebTurboRemoteConfigManager.RequestFrom.FROM_PUSH) {
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.w(TAG, "\u975epush\u8fc7\u6765\u7684\u5f02\u5e38");
            }
            //为非push下发过来的更新
            if (isLocalPackError) {
                //为本地包异常，本地的资源包也清理掉
                if (WebTurboConfiguration.getInstance().isDebug) {
                    TLog.w(TAG, "\u672c\u5730\u7684\u8d44\u6e90\u5305\u5f02\u5e38\uff0c\u6e05\u7406\u6240\u6709\u7f13\u5b58");
                }
                //清理已构建好的快速文件id表
                FastIndexManager.getInstance().clearResFastIndex();
                //清理缓存的解压文件
                clearResDiscCache();
                //清理掉下载的文件
                clearFullResZipCache();
            } else {
                if (WebTurboConfiguration.getInstance().isDebug) {
                    TLog.w(TAG, "\u975e\u672c\u5730\u7684\u8d44\u6e90\u5305\u5f02\u5e38\uff0c\u7ee7\u7eed\u4f7f\u7528\u4ee5\u524d\u7684\u7f13\u5b58");
                }
            }
            // For a non-push request that did not fail on the local pack, nothing is cleared, so
            // the previously installed pack and caches stay in use.
            return false;
        } else {
            //处理主动push更新的异常
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.w(TAG, "push\u8fc7\u6765\u7684\u5f02\u5e38\uff0c\u5728\u51fa\u73b0\u5f02\u5e38\u7684\u65f6\u5019\u5c31\u8981\u5173\u95ed\u52a0\u901f\u529f\u80fd");
                TLog.w(TAG, "\u6e05\u7406\u6240\u6709\u7f13\u5b58\u548c\u914d\u7f6e");
                TLog.w(TAG, "\u5173\u95ed\u8f6e\u8be2");
            }
            //关闭所有快速存储的配置
            WebTurboConfigFastStore.getInstance().closeAll();
            //清理掉之前的快速检索表
            FastIndexManager.getInstance().clearResFastIndex();
            //清理缓存
            clearResDiscCache();
            //删除本地全量包及临时文件
            clearFullResZipCache();
            //轮询停止
            WebTurboRemoteConfigManager.getInstance().cancelRequestTimingTask();
            // True tells the caller that the push shutdown path ran; webPakPrapre does not read
            // it.
            return true;
        }
    }

}

/*
 * Collects preload and parallel-load tasks for one page URL and starts them together. Each task
 * method queues a Runnable only if its feature is enabled at call time. The runnables read mAgent
 * and mCookie when they run, so they rely on commit filling those fields first. commit checks the
 * switches again and fetches agent and cookie on the calling thread. It then runs the preloads,
 * clears the parallel-load cache and runs the parallel-load tasks, all synchronously.
 */
package com.vivo.turbo.core;

import android.text.TextUtils;

import com.vivo.turbo.core.ext.WebTurboIndexPreLoadTool;
import com.vivo.turbo.core.ext.WebTurboSyncLoadTool;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.utils.TLog;

import java.util.ArrayList;
import java.util.HashMap;

public class WebTurboLoadBuilder {

    private static final String TAG = "WebTurboSyncLoadBuilder";

    /**
     * Page URL passed to the api and preload tasks; commit does nothing if it is empty.
     */
    private final String mOpenUrl;

    private final ArrayList<Runnable> mSyncLoadRunnables;

    private final ArrayList<Runnable> mPreLoadRunnables;

    /**
     * Assigned only in commit; the runnables read the field and not a copied value, so they see
     * what commit assigned.
     */
    private String mAgent;

    private HashMap<String, String> mCookie;

    /**
     *  index 预加载构造器
     * @param openUrl 用于本次渲染的index链接
     */
    public WebTurboLoadBuilder(String openUrl){
        mOpenUrl = openUrl;
        mSyncLoadRunnables = new ArrayList<>();
        mPreLoadRunnables = new ArrayList<>();
    }

    /**
     * 添加 api sync GET获取任务
     * @param syncApiUrl 目标API
     * @return 当前builder
     */
    public WebTurboLoadBuilder apiSyncGetTask(final String syncApiUrl){
        if(WebTurboConfigFastStore.getInstance().isUseSyncLoad()) {
            // The GET is queued here and registered only when commit runs it.
            mSyncLoadRunnables.add(new Runnable() {
                @Override
                public void run() {
                    WebTurboSyncLoadTool.addSyncLoadApiTaskInnerGet(syncApiUrl, mOpenUrl, mAgent, mCookie);
                }
            });
        }

        return this;
    }

    /**
     * 添加 api sync Post获取任务
     * @param syncApiUrl 目标API
     * @param form 提交表单
     * @return 当前builder
     */
    public WebTurboLoadBuilder apiSyncPostTask(final String syncApiUrl,final HashMap<String,String> form){
        if(WebTurboConfigFastStore.getInstance().isUseSyncLoad()) {
            mSyncLoadRunnables.add(new Runnable() {
                @Override
                public void run() {
                    // The form map is captured by reference, so changes made to it before commit
                    // are visible to the task.
                    WebTurboSyncLoadTool.addSyncLoadApiTaskInnerPost(syncApiUrl, mOpenUrl,  mAgent, mCookie, form);
                }
            });
        }

        return this;
    }

    /**
     * 添加 index sync Get获取任务
     * @param syncIndexUrl 目标index
     * @return 当前builder
     */
    public WebTurboLoadBuilder indexSyncGetTask(final String syncIndexUrl){
        if(WebTurboConfigFastStore.getInstance().isUseSyncLoad()) {
            mSyncLoadRunnables.add(new Runnable() {
                @Override
                public void run() {
                    // Unlike the api tasks, this one does not pass mOpenUrl.
                    WebTurboSyncLoadTool.addSyncLoadIndexTaskInner(syncIndexUrl, mAgent, mCookie);
                }
            });
        }

        return this;
    }

    /**
     * index 预加载
     * @param indexUrl 目标index
     * @return 当前builder
     */
    public WebTurboLoadBuilder indexPreGetTask(final String indexUrl){
        if(WebTurboConfigFastStore.getInstance().isUsePreLoad()) {
            mPreLoadRunnables.add(new Runnable() {
                @Override
                public void run() {
                    WebTurboIndexPreLoadTool.mappingAndPreLoadIndexUrl(mOpenUrl, indexUrl,mAgent, mCookie);
                }
            });
        }

        return this;
    }

    /**
     * 数据提交，先获取agent及cookie，再执行已添加的任务
     */
    public void commit(){
        if(!WebTurboConfigFastStore.getInstance().isH5TurboCanWork()){
            return;
        }
        if(TextUtils.isEmpty(mOpenUrl)){
            return;
        }
        // The switches were checked when tasks were added and are checked again here; queued tasks
        // of a feature disabled since then are skipped.
        if(mPreLoadRunnables.isEmpty() && mSyncLoadRunnables.isEmpty()){
            return;
        }
        if(!WebTurboConfigFastStore.getInstance().isUsePreLoad() &&
                !WebTurboConfigFastStore.getInstance().isUseSyncLoad()){
            return;
        }

        try{
            // A throw from either getter aborts the whole commit, so no queued task runs.
            mAgent = WebTurboConfiguration.getInstance().mAgentGetter.getUserAgent();
            mCookie = WebTurboConfiguration.getInstance().mCookieGetter.getCookie();
        }catch (Throwable e){
            TLog.e(TAG, "cookie or agent get error, commit fail");
            e.printStackTrace();
            return;
        }

        //index预加载
        if(WebTurboConfigFastStore.getInstance().isUsePreLoad()){
            for (Runnable runnable : mPreLoadRunnables) {
                runnable.run();
            }
        }

        //并行加载
        if(WebTurboConfigFastStore.getInstance().isUseSyncLoad()){
            // The parallel-load cache is cleared before this builder's tasks are registered, and
            // only when parallel load is enabled.
            WebTurboSyncLoadTool.clearSyncLoadCache();
            //遍历执行
            for (Runnable runnable : mSyncLoadRunnables) {
                runnable.run();
            }
        }

    }
}

/*
 * Queues index preloads that use the index URL itself as the page key, and runs them after
 * fetching agent and cookie off the main thread. commit checks the switches and reads the user
 * agent and cookie on a pool thread. It aborts if either is null, then posts the queued runnables
 * to the main thread and rechecks the preload switch there.
 */
package com.vivo.turbo.core;

import com.vivo.turbo.core.ext.WebTurboIndexPreLoadTool;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.utils.MainHandlerUtils;
import com.vivo.turbo.utils.TLog;
import com.vivo.turbo.utils.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class WebTurboLoadBuilderForConfig {

    private static final String TAG = "WebTurboLoadBuilderForConfig";

    private final ArrayList<Runnable> mPreLoadRunnables;

    private String mAgent;

    private HashMap<String, String> mCookie;

    public WebTurboLoadBuilderForConfig(){
        mPreLoadRunnables = new ArrayList<>();
    }


    /**
     * 以config为检测范本 ，进行 index 预加载
     * @param indexUrl 目标index
     * @return 当前builder
     */
    protected WebTurboLoadBuilderForConfig indexPreGetInConfigTask(final String indexUrl){
        if(WebTurboConfigFastStore.getInstance().isUsePreLoad()) {
            mPreLoadRunnables.add(new Runnable() {
                @Override
                public void run() {
                    // indexUrl is passed as both arguments, whereas WebTurboLoadBuilder pairs the
                    // target with its opening page URL.
                    WebTurboIndexPreLoadTool.preLoadIndexUrl(indexUrl, indexUrl, mAgent, mCookie);
                }
            });
        }

        return this;
    }

    /**
     * 数据提交，在子线程获取agent及cookie后，回到主线程执行预加载任务
     */
    public void commit(){
        if(!WebTurboConfigFastStore.getInstance().isH5TurboCanWork()){
            return;
        }
        if(mPreLoadRunnables.isEmpty()){
            return;
        }
        if(!WebTurboConfigFastStore.getInstance().isUsePreLoad()){
            return;
        }

        ThreadPoolUtil.runOnThread(new Runnable() {
            @Override
            public void run() {
                try{
                    mAgent = WebTurboConfiguration.getInstance().mAgentGetter.getUserAgent();
                    mCookie = WebTurboConfiguration.getInstance().mCookieGetter.getCookie();
                }catch (Throwable e){
                    e.printStackTrace();
                }

                // An exception from either getter is caught above; on a first commit the field
                // then stays null and this check aborts the whole commit.
                if(mAgent == null || mCookie == null){
                    TLog.e(TAG, "cookie or agent get error, commit fail");
                    return;
                }

                // The tasks run on the main thread, and the preload switch is read again there
                // because it may have changed during the fetch.
                MainHandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        //index预加载
                        if(WebTurboConfigFastStore.getInstance().isUsePreLoad()){
                            for (Runnable runnable : mPreLoadRunnables) {
                                runnable.run();
                            }
                        }
                    }
                });

            }
        });


    }
}

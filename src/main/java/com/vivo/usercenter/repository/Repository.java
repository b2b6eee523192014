/*
 * Serves the user-center screens by reading cached data from a local key-value store and issuing
 * network requests through two helper repositories. Each request is described by a
 * RepositoryRequestConfig carrying the URL, params, response type, hooks and cache flags; results
 * go to a RepositoryObserver. With caching enabled, the cached value reaches the observer before
 * the network request starts. Several configs can be combined by a function over an Object array
 * whose slots follow the config order. The home page builds one such array from fixed user,
 * navigation and banner requests plus one request per configured floor, then filters and sorts the
 * combined floors.
 */
package com.vivo.usercenter.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.ic.VLog;
import com.vivo.usercenter.App;
import com.vivo.usercenter.constant.FloorConfigType;
import com.vivo.usercenter.constant.ResponseCode;
import com.vivo.usercenter.global.GlobalConfigViewModel;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;
import com.vivo.usercenter.model.AreaCardResponse;
import com.vivo.usercenter.model.BannerListResponse;
import com.vivo.usercenter.model.BaseHomeFloorResponse;
import com.vivo.usercenter.model.BottomPlaceHolder;
import com.vivo.usercenter.model.DecorateHasNewResponse;
import com.vivo.usercenter.model.FeaturedActivitiesResponse;
import com.vivo.usercenter.model.FloorSequenceConfigResponse;
import com.vivo.usercenter.model.GlobalConfigResponse;
import com.vivo.usercenter.model.MemberHeaderResponse;
import com.vivo.usercenter.model.NavigationListResponse;
import com.vivo.usercenter.model.ReceiveTaskResponse;
import com.vivo.usercenter.model.StoreResponse;
import com.vivo.usercenter.model.TaskFloorListResponse;
import com.vivo.usercenter.model.TaskListResponse;
import com.vivo.usercenter.model.TaskReceivePointResponse;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.model.UserAchievementResponse;
import com.vivo.usercenter.model.UserInfoCardResponse;
import com.vivo.usercenter.model.UserNotLoggedInPlaceHolder;
import com.vivo.usercenter.model.WelfareCommonResponse;
import com.vivo.usercenter.model.WelfareLimitResponse;
import com.vivo.usercenter.utils.CommonParamsUtil;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class Repository {
    private static final String TAG = "Repository";
    /**
     * Performs all network fetches; every getDataFromNet overload delegates here.
     */
    private NetDataRepository mNetRepository;
    /**
     * Backs every cached read and write; file names passed to it are the default file name,
     * optionally with an account or open-id suffix.
     */
    private MmkvDataRepository mMmkvRepository;

    private Repository() {
        mNetRepository = new NetDataRepository();
        mMmkvRepository = new MmkvDataRepository();
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class-initialization
     * rules run that once, so both helper repositories are created once per process.
     */
    private static class SingleTonHolder {
        private static final Repository INSTANCE = new Repository();
    }

    public static Repository getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * Reads from the default file only; no network request is made.
     */
    public <T> T getDataFromMmkv(RepositoryObserver<T> observer, RepositoryRequestConfig<T> requestConfig) {
        return getDataFromMmkv("com.vivo.usercenter", observer, requestConfig);
    }

    /**
     * Combined variant over the default file: each config is read in order and the combiner's
     * result goes to the observer.
     */
    public <R> void getDataFromMmkv(Function<? super Object[], ? extends R> combiner,
                                    RepositoryObserver<R> observer,
                                    RepositoryRequestConfig<?>... requestConfigs) {
        getDataFromMmkv("com.vivo.usercenter", combiner, observer, requestConfigs);
    }

    /**
     * The stored value is handed to observer.onNext and also returned, so a caller can use it
     * synchronously as well as through the observer.
     */
    public <T> T getDataFromMmkv(String mmkvFile, RepositoryObserver<T> observer, RepositoryRequestConfig<T> requestConfig) {
        T result = mMmkvRepository.getData(mmkvFile, requestConfig);
        observer.onNext(result);
        return result;
    }

    public int getIntFromMmkv(String key, int defValue) {
        return getIntFromMmkv("com.vivo.usercenter", key, defValue);
    }

    public int getIntFromMmkv(String mmkvName, String key, int defValue) {
        return mMmkvRepository.getInt(mmkvName, key, defValue);
    }

    public String getStringFromMmkv(String key, String defValue) {
        return getStringFromMmkv("com.vivo.usercenter", key, defValue);
    }

    public String getStringFromMmkv(String mmkvName, String key, String defValue) {
        return mMmkvRepository.getString(mmkvName, key, defValue);
    }

    public long getLongFromMmkv(String key, long defValue) {
        return getLongFromMmkv("com.vivo.usercenter", key, defValue);
    }

    /**
     * Reads from the file of the current account, named as the default file name followed by the
     * account key, so values written by setDataWithAccount are found here.
     */
    public long getLongFromAccountMmkv(String key, long defValue) {
        String accountMmkvKey = CommonParamsUtil.getInstance().getAccountMmkvKey();
        return getLongFromMmkv("com.vivo.usercenter" + accountMmkvKey, key, defValue);
    }

    public long getLongFromMmkv(String mmkvName, String key, long defValue) {
        return mMmkvRepository.getLong(mmkvName, key, defValue);
    }

    public float getFloatFromMmkv(String key, float defValue) {
        return getFloatFromMmkv("com.vivo.usercenter", key, defValue);
    }

    public float getFloatFromMmkv(String mmkvName, String key, float defValue) {
        return mMmkvRepository.getFloat(mmkvName, key, defValue);
    }

    public double getDoubleFromMmkv(String key, double defValue) {
        return getDoubleFromMmkv("com.vivo.usercenter", key, defValue);
    }

    public double getDoubleFromMmkv(String mmkvName, String key, double defValue) {
        return mMmkvRepository.getDouble(mmkvName, key, defValue);
    }

    public byte[] getBytesFromMmkv(String key, byte[] defValue) {
        return getBytesFromMmkv("com.vivo.usercenter", key, defValue);
    }

    public byte[] getBytesFromMmkv(String mmkvName, String key, byte[] defValue) {
        return mMmkvRepository.getBytes(mmkvName, key, defValue);
    }

    public boolean getBoolFromMmkv(String key, boolean defValue) {
        return getBoolFromMmkv("com.vivo.usercenter", key, defValue);
    }

    public boolean getBoolFromMmkv(String mmkvName, String key, boolean defValue) {
        return mMmkvRepository.getBool(mmkvName, key, defValue);
    }

    /**
     * Always emits the cached value first, then requests the network, because it passes fromMmkv
     * as true.
     */
    public <T> void getData(RepositoryObserver<T> observer, RepositoryRequestConfig<T> requestConfig) {
        getData("com.vivo.usercenter", observer, requestConfig);
    }

    /**
     * Like getData, but the file is chosen per account and isFromMMKV decides whether the cached
     * emission happens before the network fetch.
     */
    public <T> void getDataWithAccount(boolean isFromMMKV, RepositoryObserver<T> observer, RepositoryRequestConfig<T> requestConfig) {
        getData(isFromMMKV, getAccountKey(), observer, requestConfig);
    }

    /**
     * Builds the per-account file name; the account key is fetched on every call, so a change of
     * account is seen by the next read or write.
     */
    private String getAccountKey() {
        return "com.vivo.usercenter" +
                CommonParamsUtil.getInstance().getAccountMmkvKey();
    }

    private <T> void getDataFromNet(RepositoryObserver<T> observer, RepositoryRequestConfig<T> requestConfig) {
        mNetRepository.getData(observer, requestConfig);
    }

    private <R> void getDataFromNet(Function<? super Object[], ? extends R> combiner, RepositoryObserver<R> observer, RepositoryRequestConfig<?>... requestConfigs) {
        mNetRepository.getData(combiner, observer, requestConfigs);
    }

    public <T> void getData(String mmkvFile, RepositoryObserver<T> observer, RepositoryRequestConfig<T> requestConfig) {
        getData(true, mmkvFile, observer, requestConfig);
    }


    /**
     * Order matters: the synchronous cache read reaches the observer before the network call is
     * made, so a UI can show stored data first and be refreshed later. The network fetch runs
     * whether or not the cache had data.
     */
    public <T> void getData(boolean fromMmkv, String mmkvFile, RepositoryObserver<T> observer, RepositoryRequestConfig<T> requestConfig) {
        if (fromMmkv) {
            getDataFromMmkv(mmkvFile, observer, requestConfig);
        }
        getDataFromNet(observer, requestConfig);
    }

    /**
     * Same cache-then-network order as the single-config variant, with the combiner applied to
     * both the cached array and the network results.
     */
    public <R> void getData(boolean fromMmkv,
                            String mmkvFile,
                            Function<? super Object[], ? extends R> combiner,
                            RepositoryObserver<R> observer,
                            RepositoryRequestConfig<?>... requestConfigs) {
        if (fromMmkv) {
            getDataFromMmkv(mmkvFile, combiner, observer, requestConfigs);
        }
        getDataFromNet(combiner, observer, requestConfigs);
    }

    @SuppressWarnings("unchecked")
    public <R> void getDataFromMmkv(String mmkvFile,
                                    Function<? super Object[], ? extends R> combiner,
                                    RepositoryObserver<R> observer,
                                    RepositoryRequestConfig<?>... requestConfigs) {

        // results[i] always corresponds to requestConfigs[i]; a missing cached entry stays as a
        // null slot rather than shifting later slots, so combiners can rely on position or on
        // instanceof checks.
        Object[] results = new Object[requestConfigs.length];
        R result = null;
        for (int i = 0; i < requestConfigs.length; i++) {
            Object data = mMmkvRepository.getData(mmkvFile, requestConfigs[i]);
            if (data != null) {
                VLog.d(TAG, "get data from mmkv: " + data.toString());
            }
            results[i] = data;
        }
        // If the combiner throws, the stack trace is printed and result stays null, so the
        // observer still receives exactly one call, with null.
        try {
            result = combiner.apply(results);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        observer.next(result);
    }


    /**
     * Writes to an explicitly named file; the overloads below target the default file.
     */
    public void setData(String mmkvName, String key, String value) {
        mMmkvRepository.setData(mmkvName, key, value);
    }

    public void setData(String key, String value) {
        mMmkvRepository.setData("com.vivo.usercenter", key, value);
    }

    public void setData(String key, boolean value) {
        mMmkvRepository.setData("com.vivo.usercenter", key, value);
    }

    public void setData(String key, long value) {
        mMmkvRepository.setData("com.vivo.usercenter", key, value);
    }

    /**
     * These three writers store under the current account's file, matching getLongFromAccountMmkv
     * and getDataWithAccount.
     */
    public void setDataWithAccount(String key, String value) {
        String mmkvName = "com.vivo.usercenter" + CommonParamsUtil.getInstance().getAccountMmkvKey();
        mMmkvRepository.setData(mmkvName, key, value);
    }

    public void setDataWithAccount(String key, boolean value) {
        String mmkvName = "com.vivo.usercenter" + CommonParamsUtil.getInstance().getAccountMmkvKey();
        mMmkvRepository.setData(mmkvName, key, value);
    }

    public void setDataWithAccount(String key, long value) {
        String mmkvName = "com.vivo.usercenter" + CommonParamsUtil.getInstance().getAccountMmkvKey();
        mMmkvRepository.setData(mmkvName, key, value);
    }

    /**
     * Requests one topic's task list; the topic id is sent as a decimal string and the response is
     * marked for caching.
     */
    private RepositoryRequestConfig<TaskListResponse> createTaskListRequestConfig(int topicId) {
        Map<String, String> params = new HashMap<>();
        params.put("topicId", Integer.toString(topicId));
        RepositoryRequestConfig<TaskListResponse> taskListRequest = createRequestConfig("app/api/task/list/query",
                params,
                TaskListResponse.class);
        taskListRequest.setCacheToMmkv(true);
        return taskListRequest;
    }

    /**
     * Builds the task floor request: the raw body is reshaped into a TasksResponse, and a
     * follow-up hook then loads every topic's task list and merges it into the same response data.
     */
    private RepositoryRequestConfig<TasksResponse> createTasksRequestConfig(FloorSequenceConfigResponse.DataBean.FloorConfigureItem floorConfigureItem) {
        Map<String, String> params = new HashMap<>();
        RepositoryRequestConfig<TasksResponse> request = createHomeFloorRequestConfig("app/api/task/floor/query"
                , floorConfigureItem,
                TasksResponse.class);
        request.setCacheToMmkv(true);
        // The server returns a TaskFloorListResponse; this mapper rebuilds it as a TasksResponse
        // so the floor has the same type as other task data. The single task list from the floor
        // is placed as the only entry of the new list.
        request.setMapper(new Function<ResponseBody, TasksResponse>() {
            @Override
            public TasksResponse apply(ResponseBody responseBody) throws Throwable {
                String jsonString = responseBody.string();
                TaskFloorListResponse taskFloorListResponse = new Gson().fromJson(jsonString, TaskFloorListResponse.class);
                TasksResponse.DataBean dataBean = new TasksResponse.DataBean();

                dataBean.setTaskTopics(taskFloorListResponse.getData().getTaskTopics());
                dataBean.getTaskList().add(taskFloorListResponse.getData().getTaskList());
                TasksResponse tasksResponse = new TasksResponse();
                tasksResponse.setData(dataBean);
                // Code 0 is set explicitly because the new object is built here, not parsed, and
                // the home combiner only keeps responses whose code equals ResponseCode.SUCCESS.
                tasksResponse.setCode(0);
                return tasksResponse;
            }
        });
        // Runs on each delivered TasksResponse and fans out one task-list request per topic.
        // cacheData is the same DataBean the response holds, so the nested observer updates the
        // floor's data in place.
        request.addDoOnNext(new Consumer<TasksResponse>() {
            @Override
            public void accept(TasksResponse tasksResponse) throws Throwable {
                List<TasksResponse.DataBean.TaskTopicsBean> taskTopics = tasksResponse.getData().getTaskTopics();
                TasksResponse.DataBean cacheData = tasksResponse.getData();
                // The configs array is sized to the topic count, giving one slot per topic in
                // topic order. For three topics, slots 0 to 2 hold the requests for those topics'
                // ids.
                RepositoryRequestConfig<?>[] taskListRequests = new RepositoryRequestConfig[taskTopics.size()];
                for (int i = 0; i < taskTopics.size(); i++) {
                    TasksResponse.DataBean.TaskTopicsBean taskTopicsBean = taskTopics.get(i);
                    taskListRequests[i] = createTaskListRequestConfig(taskTopicsBean.getId());
                }

                // Collects each TaskListResponse's data in slot order and skips null slots or
                // other types. Before adding, tasks whose linked app fails the version check are
                // removed from that list.
                Function<Object[], List<TasksResponse.DataBean.TaskListBean>> taskListCombiner = new Function<Object[], List<TasksResponse.DataBean.TaskListBean>>() {
                    @Override
                    public List<TasksResponse.DataBean.TaskListBean> apply(Object[] objects) throws Throwable {
                        List<TasksResponse.DataBean.TaskListBean> result = new ArrayList<>();
                        for (Object obj : objects) {
                            if (obj instanceof TaskListResponse) {
                                TaskListResponse taskListResponse = (TaskListResponse) obj;
                                //校验个别任务的appVersion
                                TasksResponse.DataBean.TaskListBean taskList = taskListResponse.getData();
                                if (taskList != null) {
                                    List<TasksResponse.DataBean.TaskListBean.TaskBean> tasks = taskList.getTasks();
                                    if (tasks != null) {
                                        List<TasksResponse.DataBean.TaskListBean.TaskBean> removeList = new ArrayList<>();
                                        for (int i = 0; i < tasks.size(); i++) {
                                            TasksResponse.DataBean.TaskListBean.TaskBean taskBean = tasks.get(i);
                                            // Removals are gathered first and applied after the
                                            // loop, so the index-based walk over tasks is not
                                            // disturbed.
                                            if (!DeepLinkHelper.checkAppVersion(taskBean.getLinkAppPkg(), taskBean.getAppVersion())) {
                                                removeList.add(taskBean);
                                            }
                                        }
                                        tasks.removeAll(removeList);
                                    }
                                }
                                // The data is added even when it is null, so the resulting list
                                // can contain null entries.
                                result.add(taskListResponse.getData());
                            }
                        }
                        return result;
                    }
                };
                RepositoryObserver<List<TasksResponse.DataBean.TaskListBean>> taskListObserver = new RepositoryObserver<List<TasksResponse.DataBean.TaskListBean>>() {

                    @Override
                    public void next(List<TasksResponse.DataBean.TaskListBean> taskListBeans) {
                        // Only a non-empty combined list replaces the floor's task list; an empty
                        // or null result leaves the single list from the mapper in place.
                        if (taskListBeans != null && taskListBeans.size() > 0) {
                            cacheData.setTaskList(taskListBeans);
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                };
                // Uses the cache-then-network path, so this observer can fire twice: once with the
                // cached lists and again with the network ones. The file is named by the open id,
                // not by the account key used elsewhere.
                getData(true,
                        "com.vivo.usercenter" + CommonParamsUtil.getInstance().getOpenId(),
                        taskListCombiner,
                        taskListObserver,
                        taskListRequests);
            }
        });
        return request;
    }

    /**
     * The banner, navigation, user-info, achievement and member-header configs differ only in URL
     * and response type; each sends no params and is marked for caching.
     */
    private RepositoryRequestConfig<BannerListResponse> createBannerRequestConfig() {
        RepositoryRequestConfig<BannerListResponse> bannerRequest = createRequestConfig("app/api/banner/list/query",
                new HashMap<>(),
                BannerListResponse.class);
        bannerRequest.setCacheToMmkv(true);
        return bannerRequest;
    }

    private RepositoryRequestConfig<NavigationListResponse> createNavigationRequestConfig() {
        RepositoryRequestConfig<NavigationListResponse> navigationRequest = createRequestConfig("app/api/navigation/query",
                new HashMap<>(),
                NavigationListResponse.class);
        navigationRequest.setCacheToMmkv(true);
        return navigationRequest;
    }

    private RepositoryRequestConfig<UserInfoCardResponse> createUserInfoCardRequestConfig() {
        RepositoryRequestConfig<UserInfoCardResponse> requestConfig = createRequestConfig("app/api/v60/userInfoCard/info",
                new HashMap<>(),
                UserInfoCardResponse.class);
        requestConfig.setCacheToMmkv(true);
        return requestConfig;
    }

    private RepositoryRequestConfig<UserAchievementResponse> createUserAchievementRequestConfig() {
        RepositoryRequestConfig<UserAchievementResponse> requestConfig = createRequestConfig("app/api/v60/userInfoCard/achievement/info",
                new HashMap<>(),
                UserAchievementResponse.class);
        requestConfig.setCacheToMmkv(true);
        return requestConfig;
    }

    private RepositoryRequestConfig<MemberHeaderResponse> createMemberHeaderRequestConfig() {
        RepositoryRequestConfig<MemberHeaderResponse> requestConfig = createRequestConfig("app/api/member/header/query",
                new HashMap<>(),
                MemberHeaderResponse.class);
        requestConfig.setCacheToMmkv(true);
        return requestConfig;
    }

    /**
     * Shared builder for floor requests: sends the floor number and the floor type (as a decimal
     * string) from the floor config item and returns a config typed to that floor's response
     * class.
     */
    private <T extends BaseHomeFloorResponse> RepositoryRequestConfig<T> createHomeFloorRequestConfig(String api,
                                                                                                      FloorSequenceConfigResponse.DataBean.FloorConfigureItem floorConfigureItem,
                                                                                                      Class<T> clazz) {

        Map<String, String> params = new HashMap<>();
        String floorNO = floorConfigureItem.getNo();
        params.put("floorNO", floorNO);
        params.put("floorType", Integer.toString(floorConfigureItem.getType()));
        RepositoryRequestConfig<T> request = createRequestConfig(api,
                params,
                clazz);
        // The floor number is used as this request's cache key.
        request.setCacheKey(floorNO);
        request.setCacheToMmkv(true);
        // Copies display fields from the floor config onto the response, so the combiner and the
        // UI see the configured order number, title image, link, name and floor number whether or
        // not the server returns them.
        request.addDoOnNext(new Consumer<T>() {
            @Override
            public void accept(T t) throws Throwable {
                t.setSeqNo(floorConfigureItem.getSeqNo());
                t.setTitleImgUrl(floorConfigureItem.getPicUrl());
                t.setJumpUrl(floorConfigureItem.getJumpUrl());
                t.setName(floorConfigureItem.getName());
                t.setFloorNo(floorConfigureItem.getNo());
            }
        });
        return request;
    }


    /**
     * Base for every request here: sets URL, params and response type, registers the token check
     * hook, and installs an error handler. The hooks added by callers are added after these.
     */
    private <T> RepositoryRequestConfig<T> createRequestConfig(final String url, Map<String, String> params, Class<T> clazz) {
        RepositoryRequestConfig<T> requestConfig = new RepositoryRequestConfig<>();
        requestConfig.setUrl(url);
        requestConfig.setParams(params);
        requestConfig.setResponseType(clazz);
        requestConfig.addDoOnNext(new Consumer<T>() {
            @Override
            public void accept(T t) throws Throwable {
                if (t instanceof BaseResponse) {
                    BaseResponse response = (BaseResponse) t;
                    // TOKEN_INVALIDATE marks the login token as invalid. It is flagged globally, and
                    // the home-page combiner also drops the whole page when it sees this code.
                    if (response.getCode() == ResponseCode.TOKEN_INVALIDATE) {
                        UserInfoGlobalViewModel userInfoGlobalViewModel = App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class);
                        VLog.d(TAG, "token invalidate");
                        userInfoGlobalViewModel.setIsTokenInvalidate(true);
                    }
                }
            }
        });
        // On failure the URL and exception message are logged and null is returned as the value
        // for this request.
        requestConfig.setOnErrorReturn(new Function<Throwable, T>() {
            @Override
            public T apply(Throwable throwable) throws Throwable {
                VLog.d(TAG, " request url failed " + url + " \n " +
                        "the exception is " + throwable.getMessage());
                return null;
            }
        });
        return requestConfig;
    }

    /**
     * Goes through the per-account path, so isFromMmkv decides whether the account's cached card
     * is shown before the network result.
     */
    public void getUserInfoCard(RepositoryObserver<UserInfoCardResponse> observer, boolean isFromMmkv) {
        RepositoryRequestConfig<UserInfoCardResponse> requestConfig = createUserInfoCardRequestConfig();
        requestConfig.setCacheToMmkv(true);
        getDataWithAccount(isFromMmkv, observer, requestConfig);
    }

    /**
     * Network only; no cached value is emitted first.
     */
    public void getUserAchievement(RepositoryObserver<UserAchievementResponse> observer) {
        RepositoryRequestConfig<UserAchievementResponse> requestConfig = createUserAchievementRequestConfig();
        requestConfig.setCacheToMmkv(true);
        getDataFromNet(observer, requestConfig);
    }

    /**
     * Builds the home page in one combined request. The array holds the fixed requests first, then
     * one request per floor config item in list order, and the combiner turns all results into a
     * sorted list of floors.
     */
    public void getHomePageDataList(RepositoryObserver<List<BaseHomeFloorResponse>> observer,
                                    List<FloorSequenceConfigResponse.DataBean.FloorConfigureItem> configureItems,
                                    boolean fromMmkv) {
        int resultSize = configureItems.size();
        int index = 0;
        CommonParamsUtil util = CommonParamsUtil.getInstance();
        String mmkvFile = getAccountKey();
        boolean isLogin = util.isLogin();
        // Logged-in users get five fixed requests (user card, achievement, member header,
        // navigation, banner); others get only navigation and banner. With four floor items a
        // logged-in array has length 9.
        int extra = 2;
        if (isLogin) {
            extra = 5;
        }
        RepositoryRequestConfig<?>[] requestConfigs = new RepositoryRequestConfig[resultSize + extra];
        if (isLogin) {
            RepositoryRequestConfig<UserInfoCardResponse> userInfoCardRequestConfig = createUserInfoCardRequestConfig();
            requestConfigs[index++] = userInfoCardRequestConfig;
            RepositoryRequestConfig<UserAchievementResponse> userAchievementRequestConfig = createUserAchievementRequestConfig();
            requestConfigs[index++] = userAchievementRequestConfig;
            RepositoryRequestConfig<MemberHeaderResponse> memberHeaderRequestConfig = createMemberHeaderRequestConfig();
            requestConfigs[index++] = memberHeaderRequestConfig;
            RepositoryRequestConfig<NavigationListResponse> navigationListRequestConfig = createNavigationRequestConfig();
            requestConfigs[index++] = navigationListRequestConfig;
            RepositoryRequestConfig<BannerListResponse> bannerListRequestConfig = createBannerRequestConfig();
            requestConfigs[index++] = bannerListRequestConfig;
        } else {
            RepositoryRequestConfig<NavigationListResponse> navigationListRequestConfig = createNavigationRequestConfig();
            requestConfigs[index++] = navigationListRequestConfig;
            RepositoryRequestConfig<BannerListResponse> bannerListRequestConfig = createBannerRequestConfig();
            requestConfigs[index++] = bannerListRequestConfig;
        }
        // preSize is the number of fixed slots. Logged in, preSize is 5, so floor item 0 goes to
        // slot 5 and item 3 to slot 8, found by index - preSize.
        int preSize = index;
        for (; index < resultSize + preSize; index++) {
            FloorSequenceConfigResponse.DataBean.FloorConfigureItem item = configureItems.get(index - preSize);
            switch (item.getType()) {
                case FloorConfigType.ACTIVITY:
                    RepositoryRequestConfig<FeaturedActivitiesResponse> featuredActivitiesRequest = createHomeFloorRequestConfig(
                            "app/api/v60s2/activity/detailsAndNotice/query",
                            item,
                            FeaturedActivitiesResponse.class);
                    requestConfigs[index] = featuredActivitiesRequest;
                    break;
                case FloorConfigType.SERVICE_STORE:
                    RepositoryRequestConfig<StoreResponse> storeRequest = createHomeFloorRequestConfig("app/api/store/query",
                            item,
                            StoreResponse.class);
                    requestConfigs[index] = storeRequest;
                    break;
                case FloorConfigType.TASK_INTEGRAL:
                    RepositoryRequestConfig<TasksResponse> tasksRequest = createTasksRequestConfig(item);
                    requestConfigs[index] = tasksRequest;
                    break;
                case FloorConfigType.THEMATIC_CARDS:
                    RepositoryRequestConfig<AreaCardResponse> areaCardRequestConfig = createHomeFloorRequestConfig("app/api/area/card/query"
                            , item,
                            AreaCardResponse.class);
                    requestConfigs[index] = areaCardRequestConfig;
                    break;
                case FloorConfigType.WELFARE_COMMON:
                    RepositoryRequestConfig<WelfareCommonResponse> welfareCommonResponseRequestConfig = createHomeFloorRequestConfig("app/api/welfare/common/query"
                            , item,
                            WelfareCommonResponse.class);
                    requestConfigs[index] = welfareCommonResponseRequestConfig;
                    break;
                case FloorConfigType.WELFARE_LIMIT:
                    RepositoryRequestConfig<WelfareLimitResponse> welfareLimitRequestConfig = createHomeFloorRequestConfig("app/api/welfare/limit/query"
                            , item,
                            WelfareLimitResponse.class);
                    requestConfigs[index] = welfareLimitRequestConfig;
                    break;
                // An unknown floor type throws here, before any request is made, so no observer
                // call happens for the page.
                default:
                    throw new IllegalArgumentException("can't find floor type !");
            }
        }
        // Returns null as soon as any result carries TOKEN_INVALIDATE, so the observer gets null
        // instead of a partial page. Otherwise it filters and decorates each successful result.
        Function<Object[], List<BaseHomeFloorResponse>> combiner = new Function<Object[], List<BaseHomeFloorResponse>>() {
            @Override
            public List<BaseHomeFloorResponse> apply(Object[] objects) throws Throwable {
                for (Object obj : objects) {
                    if (obj instanceof BaseResponse) {
                        BaseResponse baseResponse = (BaseResponse) obj;
                        if (baseResponse.getCode() == ResponseCode.TOKEN_INVALIDATE) {
                            //token 失效
                            return null;
                        }
                    }
                }
                List<BaseHomeFloorResponse> result = new ArrayList<>();
                // A single user card collects the info card, achievement and member header
                // results; it is added to the list once, by whichever of the three arrives first
                // in slot order.
                UserInfoCardResponse userInfoCardResponse = new UserInfoCardResponse();
                userInfoCardResponse.setSeqNo(-3);
                userInfoCardResponse.setCode(0);

                for (Object obj : objects) {
                    // Null slots from failed or uncached requests and results with any code other
                    // than SUCCESS are skipped entirely.
                    if (obj != null && ((BaseResponse) obj).getCode() == ResponseCode.SUCCESS) {
                        if (obj instanceof UserInfoCardResponse) {
                            UserInfoCardResponse response = (UserInfoCardResponse) obj;
                            userInfoCardResponse.setCode(response.getCode());
                            userInfoCardResponse.setMessage(response.getMessage());
                            userInfoCardResponse.setData(response.getData());
                            // The contains check keeps the shared card from being added twice when
                            // more than one of the three user results succeed.
                            if (!result.contains(userInfoCardResponse)) {
                                result.add(userInfoCardResponse);
                            }
                        } else if (obj instanceof UserAchievementResponse) {
                            userInfoCardResponse.setUserAchievement(((UserAchievementResponse) obj).getData());
                            if (!result.contains(userInfoCardResponse)) {
                                result.add(userInfoCardResponse);
                            }
                        } else if (obj instanceof MemberHeaderResponse) {
                            userInfoCardResponse.setMemberHeader(((MemberHeaderResponse) obj).getData());
                            if (!result.contains(userInfoCardResponse)) {
                                result.add(userInfoCardResponse);
                            }
                        } else if (obj instanceof NavigationListResponse) {
                            NavigationListResponse navigationListResponse = (NavigationListResponse) obj;
                            // Navigation and banner get fixed sequence numbers here, -2 and -1,
                            // and the user card gets -3; the floors take theirs from the floor
                            // config.
                            navigationListResponse.setSeqNo(-2);
                            //检查宫格是否需要显示
                            List<NavigationListResponse.DataBean> dataBeans = navigationListResponse.getData();
                            if (dataBeans != null) {
                                List<NavigationListResponse.DataBean> removeList = new ArrayList<>();
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    NavigationListResponse.DataBean dataBean = dataBeans.get(i);


                                    boolean versionFailed = !DeepLinkHelper.checkAppVersion(dataBean.getLinkAppPkg(), dataBean.getAppVersion());
                                    // && binds tighter than ||, so an entry is removed if its
                                    // version check fails, or if its deep-link flag is 1 while
                                    // hybrid pages are not supported.
                                    boolean needRemove = versionFailed || dataBean.getDeepLinkFlag() == 1 && !util.isSupportHybrid();
                                    if (needRemove) {
                                        //appVersion校验失败或者版本过低需要rn时
                                        if (versionFailed &&
                                                "com.vivo.wallet".equals(dataBean.getLinkAppPkg())) {
                                            // 钱包时需要校验pay包的版本号，版本号符合就不删除、不符合再删除
                                            if (DeepLinkHelper.checkAppVersion("com.vivo.pay", dataBean.getAppVersion())) {
                                                // For the wallet package, a failed version check is
                                                // forgiven when the pay package meets the same
                                                // required version; this also keeps the entry when
                                                // its deep-link flag is 1 and hybrid is not
                                                // supported.
                                                needRemove = false;
                                            }
                                        }
                                        if (needRemove) {
                                            removeList.add(dataBean);
                                        }
                                    }
                                }
                                // Removals are applied after the loop so the indexed walk stays
                                // consistent.
                                dataBeans.removeAll(removeList);

                                //检查是否大于20个
                                if (dataBeans.size() > 20) {
                                    // Only the first 20 entries are kept; entries from index 20 on
                                    // are dropped.
                                    removeList.clear();
                                    for (int i = 20; i < dataBeans.size(); i++) {
                                        removeList.add(dataBeans.get(i));
                                    }
                                    dataBeans.removeAll(removeList);
                                }
                                // The navigation floor is shown only with at least five entries
                                // left; positions are set as 1-based strings, so the first entry
                                // reports "1".
                                if (dataBeans.size() >= 5) {
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        NavigationListResponse.DataBean dataBean = dataBeans.get(i);
                                        dataBean.setReportPosition(Integer.toString(i + 1));
                                    }
                                    result.add(navigationListResponse);
                                }
                            }
                        } else if (obj instanceof BannerListResponse) {
                            // Banners whose linked app fails the version check are dropped; the
                            // banner floor is kept only if at least one remains, and a null data
                            // list drops it.
                            BannerListResponse bannerListResponse = (BannerListResponse) obj;
                            bannerListResponse.setSeqNo(-1);
                            List<BannerListResponse.DataBean> dataBeans = bannerListResponse.getData();
                            if (dataBeans != null) {
                                List<BannerListResponse.DataBean> removeList = new ArrayList<>();
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    BannerListResponse.DataBean dataBean = dataBeans.get(i);
                                    if (!DeepLinkHelper.checkAppVersion(dataBean.getLinkAppPkg(), dataBean.getAppVersion())) {
                                        removeList.add(dataBean);
                                    }
                                }
                                dataBeans.removeAll(removeList);
                                if (dataBeans.size() > 0) {
                                    result.add(bannerListResponse);
                                }
                            }
                        } else if (obj instanceof FeaturedActivitiesResponse) {
                            // The floor is kept when it has at least one activity or at least one
                            // point notice; a null activities holder counts as no activities.
                            FeaturedActivitiesResponse featuredActivitiesResponse = (FeaturedActivitiesResponse) obj;
                            FeaturedActivitiesResponse.DataBean dataBean = featuredActivitiesResponse.getData();
                            if (dataBean != null) {
                                FeaturedActivitiesResponse.DataBean.QueriedActivitysVOBean queriedActivitysVO = dataBean.getQueriedActivitysVO();
                                List<FeaturedActivitiesResponse.DataBean.QueriedActivitysVOBean.ActivityFloorDetailVOListBean> activitys = queriedActivitysVO != null ? queriedActivitysVO.getActivityFloorDetailVOList() : null;
                                List<FeaturedActivitiesResponse.DataBean.PointNoticeVOListBean> pointNotices = featuredActivitiesResponse.getData().getPointNoticeVOList();
                                if ((activitys != null && activitys.size() > 0) || (pointNotices != null && pointNotices.size() > 0)) {
                                    result.add(featuredActivitiesResponse);
                                }
                            }
                        } else if (obj instanceof AreaCardResponse) {
                            // Only the first area card entry is checked, and every banner in it
                            // must pass the version check: the first failure stops the loop and
                            // drops the whole card. A null or empty data list also drops it.
                            AreaCardResponse areaCardResponse = (AreaCardResponse) obj;
                            boolean isAvailable = true;
                            List<AreaCardResponse.DataBean> areaCardResponseDataBeans = areaCardResponse.getData();
                            AreaCardResponse.DataBean areaBean = null;
                            if (areaCardResponseDataBeans != null && !areaCardResponseDataBeans.isEmpty()) {
                                areaBean = areaCardResponseDataBeans.get(0);
                            } else {
                                isAvailable = false;
                            }
                            if (areaBean != null) {
                                List<AreaCardResponse.DataBean.BannerVOListBean> items = areaBean.getBannerVOList();
                                for (AreaCardResponse.DataBean.BannerVOListBean item : items) {
                                    isAvailable = DeepLinkHelper.checkAppVersion(item.getLinkAppPkg(), item.getAppVersion());
                                    if (!isAvailable) {
                                        break;
                                    }
                                }
                            }
                            if (isAvailable) {
                                result.add(areaCardResponse);
                            }
                        } else if (obj instanceof WelfareCommonResponse) {
                            //校验服务器返回的福利组件数量
                            WelfareCommonResponse welfareCommonResponse = (WelfareCommonResponse) obj;
                            // A common welfare floor needs at least three entries; fewer or null
                            // drops it.
                            List<WelfareCommonResponse.WelfareDataBean> wdbs = welfareCommonResponse.getData();
                            if (wdbs != null && wdbs.size() >= 3) {
                                result.add(welfareCommonResponse);
                            }
                        } else if (obj instanceof WelfareLimitResponse) {
                            //校验服务器返回的福利组件数量
                            WelfareLimitResponse welfareLimitResponse = (WelfareLimitResponse) obj;
                            // Lists with fewer than three entries are cleared on the response, but
                            // the locals keep the original lists, so the check below still sees
                            // them. Example: 2 exchanged and 4 not exchanged clears the first and
                            // keeps the floor.
                            WelfareLimitResponse.DataBean dataBean = welfareLimitResponse.getData();
                            if (dataBean != null) {
                                List<WelfareCommonResponse.WelfareDataBean> onWdbs = dataBean.getOnExchanged();
                                List<WelfareCommonResponse.WelfareDataBean> notOnWdbs = dataBean.getNotOnExchanged();
                                if (onWdbs != null && onWdbs.size() < 3) {
                                    dataBean.setOnExchanged(null);
                                }
                                if (notOnWdbs != null && notOnWdbs.size() < 3) {
                                    dataBean.setNotOnExchanged(null);
                                }
                                // The floor is kept when either list had three or more entries; if
                                // both were short or null it is dropped.
                                if ((onWdbs != null && onWdbs.size() >= 3) || (notOnWdbs != null && notOnWdbs.size() >= 3)) {
                                    result.add(welfareLimitResponse);
                                }
                            }
                        } else {
                            // Other successful floor types, such as store and task floors, are
                            // added without filtering.
                            result.add((BaseHomeFloorResponse) obj);
                        }
                    }
                }

                // When no user result succeeded, either because the user is logged out or the
                // three requests failed, a not-logged-in placeholder takes the card's place.
                if (!result.contains(userInfoCardResponse)) {
                    result.add(new UserNotLoggedInPlaceHolder());
                }

                // Ordering comes from BaseHomeFloorResponse's natural ordering, using the sequence
                // numbers set above and by the floor hook.
                Collections.sort(result);
                // Positions are assigned only from index 3 on: index 3 gets report position 1 and
                // real position 3, index 5 gets 3 and 5. The first three items keep their existing
                // values.
                for (int i = 0; i < result.size(); i++) {
                    if (i > 2) {
                        BaseHomeFloorResponse response = result.get(i);
                        response.setReportPosition(i - 2);
                        response.setRealPosition(i);
                    }
                }
                // The bottom placeholder is appended after sorting, so it is always last; an empty
                // list gets none.
                if (result.size() > 0) {
                    result.add(new BottomPlaceHolder());
                }
                return result;
            }
        };
        // Unlike getData, this uses either the cache or the network, never both in one call, so
        // callers wanting both must call twice.
        if (fromMmkv) {
            getDataFromMmkv(mmkvFile, combiner, observer, requestConfigs);
        } else {
            getDataFromNet(combiner, observer, requestConfigs);
        }
    }

    /**
     * Network only; the cache flag set by the builder has no cached emission here.
     */
    public void getTasksByTopicId(int topicId, RepositoryObserver<TaskListResponse> observer) {
        RepositoryRequestConfig<TaskListResponse> request = createTaskListRequestConfig(topicId);
        getDataFromNet(observer, request);
    }

    /**
     * The floor config request sends null params. It reads from the account file when fromMmkv is
     * true and otherwise fetches from the network only.
     */
    public void getFloorConfig(RepositoryObserver<FloorSequenceConfigResponse> observer, boolean fromMmkv) {
        RepositoryRequestConfig<FloorSequenceConfigResponse> requestConfig = createRequestConfig("app/api/decorate/api/v2/floor/configure/query",
                null,
                FloorSequenceConfigResponse.class);
        requestConfig.setCacheToMmkv(true);
        String accountMmkvFile = getAccountKey();
        if (fromMmkv) {
            getDataFromMmkv(accountMmkvFile, observer, requestConfig);
        } else {
            getDataFromNet(observer, requestConfig);
        }
    }

    //装饰狂查询
    public void requestDecorateHasNew(RepositoryObserver<DecorateHasNewResponse> observer) {
        // The last seen time is read from the account file, defaulting to 0, and sent as a decimal
        // string; the result is neither cached nor read from the cache.
        long lastTime = getLongFromAccountMmkv("decorate_has_new_latest_time", 0);
        Map<String, String> params = new HashMap<>();
        params.put("latestTime", String.valueOf(lastTime));
        RepositoryRequestConfig<DecorateHasNewResponse> requestConfig = createRequestConfig("app/api/decorate/has-new",
                params,
                DecorateHasNewResponse.class);
        requestConfig.setCacheToMmkv(false);
        getDataFromNet(observer, requestConfig);
    }

    /**
     * Loads the global config list from the default file and then the network, so the gift URL is
     * set from cache first when an entry is stored.
     */
    public void updateAllGlobalConfig() {
        RepositoryRequestConfig<GlobalConfigResponse> requestConfig = createRequestConfig("app/api/config/list"
                , null
                , GlobalConfigResponse.class);
        // This response is cached without the account key, so it is shared across accounts.
        requestConfig.setCacheWithAccountKey(false);
        requestConfig.setCacheToMmkv(true);
        getData(new RepositoryObserver<GlobalConfigResponse>() {
            @Override
            public void next(GlobalConfigResponse response) {
                VLog.d(TAG, "response from url config");
                // Responses with any other code leave the gift URL untouched.
                if (response.getCode() == ResponseCode.SUCCESS) {
                    GlobalConfigViewModel globalConfigViewModel = App.getInstance().getAppScopeViewModel(GlobalConfigViewModel.class);
                    List<GlobalConfigResponse.DataBean> ds = response.getData();
                    // A missing key or value becomes "", so the view model receives a non-null
                    // gift URL and the tabs are built without the gift page.
                    String giftUrl = "";
                    if (ds != null) {
                        for (GlobalConfigResponse.DataBean item : ds) {
                            // Each entry is checked, so if the key appears more than once the last
                            // match wins.
                            if (item.getKey().equals("point.gift.link")) {
                                giftUrl = item.getValue();
                                VLog.d(TAG, "set gift url : " + giftUrl);
                                if(giftUrl == null) {
                                	giftUrl = "";
                                }
                            }
                        }
                    }
                    globalConfigViewModel.setGiftUrl(giftUrl);
                }
            }

            @Override
            public void error(Throwable e) {
                GlobalConfigViewModel globalConfigViewModel = App.getInstance().getAppScopeViewModel(GlobalConfigViewModel.class);
                // An empty value is set only when none is held yet, so a URL loaded earlier (for
                // example from cache) survives a later network failure, while an empty state still
                // receives a value.
                if(TextUtils.isEmpty(globalConfigViewModel.getGiftUrl().getValue())) {
                    globalConfigViewModel.setGiftUrl("");
                }
                VLog.d(TAG, " update Config  - " + e.getMessage());
            }
        }, requestConfig);
    }

    /**
     * Sends the business code, task id and task source as strings to claim task points; the result
     * is not cached.
     */
    public void receiveTaskPoint(String businessCode, long taskId, int taskSource, RepositoryObserver<TaskReceivePointResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("businessCode", businessCode);
        params.put("taskId", Long.toString(taskId));
        params.put("taskSource", Integer.toString(taskSource));

        RepositoryRequestConfig<TaskReceivePointResponse> requestConfig = createRequestConfig("app/api/task/receive",
                params,
                TaskReceivePointResponse.class);
        getDataFromNet(observer, requestConfig);
    }

    /**
     * Reports an operation event by its key; network only, with no caching flag set.
     */
    public void operationTask(String eventKey, RepositoryObserver<ReceiveTaskResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("eventKey", eventKey);
        RepositoryRequestConfig<ReceiveTaskResponse> requestConfig = createRequestConfig("app/api/task/receive/operation",
                params,
                ReceiveTaskResponse.class);
        getDataFromNet(observer, requestConfig);
    }
}

/*
 * Shows the detail of one task in a data-bound layout and runs the task's action when its button
 * is clicked. The task comes only from the one-argument constructor, so onCreate closes a
 * recreated instance whose task is null. The click handler picks its action by comparing the
 * button text to string resources. The to-finish text may register an operation task and then
 * follows the task's deep link, the collect-points text asks Repository for the points and
 * dismisses, and any other text just dismisses. Point results reach the rest of the app through
 * the taskPageUpdate LiveDataBus channel, a toast, and, for normal tasks, a delayed refresh of the
 * user achievement data.
 */
package com.vivo.usercenter.ui.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.vivo.frameworksupport.widget.CompatDialog;
import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.usercenter.App;
import com.vivo.usercenter.R;
import com.vivo.usercenter.constant.Constant;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.constant.ResponseCode;
import com.vivo.usercenter.databinding.DialogTaskDetailBinding;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.model.ReceiveTaskResponse;
import com.vivo.usercenter.model.TaskReceivePointResponse;
import com.vivo.usercenter.model.TasksResponse.DataBean.TaskListBean.TaskBean;
import com.vivo.usercenter.model.UserAchievementResponse;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.repository.RepositoryObserver;
import com.vivo.usercenter.ui.common.dialog.base.BaseDialogFragment;
import com.vivo.usercenter.utils.LiveDataBus;
import com.vivo.usercenter.utils.RxTimerUtil;

/**
 * @Description 任务详情弹窗
 **/
public class TaskDetailDialogFragment extends BaseDialogFragment {
    public static final String TAG = "TaskDetailDialogFragment";
    /**
     * Holds the delay timer that refreshes achievement data after a normal task's points are
     * received; it belongs to this fragment instance.
     */
    private final RxTimerUtil mRxTimerUtil = new RxTimerUtil();
    /**
     * Null for an instance the framework makes through the no-argument constructor.
     */
    private TaskBean mTaskBean;

    public TaskDetailDialogFragment() {
    }

    public TaskDetailDialogFragment(TaskBean task) {
        mTaskBean = task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the framework recreates has lost its task, so it is closed before it shows.
        if (mTaskBean == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Context context = getContext();
        // CompatDialog wraps the custom view; buildDialog().getDialog() below gives the
        // AlertDialog that is returned to the fragment.
        CompatDialog dialog = new CompatDialog(context);

        DialogTaskDetailBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.dialog_task_detail, null,
                        false);
        // The layout reads its texts from the task, which may be null here for a recreated
        // instance that onCreate has already dismissed.
        binding.setTask(mTaskBean);
        binding.setButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check means a click on a recreated instance does nothing.
                if (mTaskBean != null) {
                    TaskBean taskBean = mTaskBean;
                    final Resources resources = BaseLib.getContext().getResources();
                    // The displayed button text decides the branch below, so it must match the
                    // to_finish or collect_points resource exactly; a text that matches neither
                    // only closes the dialog.
                    String tobefinishTxt = taskBean.getDetailButtonText();
                    //上报点击事件
                    new ReportHelper().reportTraceData(
                            ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK,
                            taskBean.getName(),
                            tobefinishTxt,
                            taskBean.getFloorName(),
                            taskBean.getFloorReportPosition(),
                            taskBean.getTopicName(),
                            taskBean.getPos());
                    // For "to finish", an operation task with status NEW first calls operationTask,
                    // and its result is ignored. The deep link jump then runs right away without
                    // waiting. This branch does not dismiss the dialog.
                    if (resources.getString(R.string.to_finish).equals(tobefinishTxt)) {
                        if (taskBean.getType() == Constant.TASK_TYPE_OPERATION
                                && taskBean.getStatus() == Constant.TASK_STATUS_NEW) {
                            // Only keyId is sent, and both callbacks are empty, so success and
                            // failure look the same to the user.
                            Repository.getInstance()
                                    .operationTask(taskBean.getKeyId(),
                                            new RepositoryObserver<ReceiveTaskResponse>() {
                                                @Override
                                                public void next(ReceiveTaskResponse bean) {

                                                }

                                                @Override
                                                public void error(Throwable e) {

                                                }
                                            });

                        }
                        //跳转到对应页面
                        DeepLinkHelper.jumpToUrl(taskBean.getJumpUrl(),
                                taskBean.getLinkAppPkg(),
                                taskBean.getAppVersion());
                    } else if (resources.getString(R.string.collect_points)
                            .equals(tobefinishTxt)) {
                        //领取积分
                        VLog.d(TAG, " receive task points ");
                        // When collecting points, a normal task uses receiveTaskPoint and an
                        // operation task uses operationTask. Any other type sends no request, but
                        // the dialog is still dismissed.
                        switch (taskBean.getType()) {
                            // A normal task sends its business, task id and source to
                            // receiveTaskPoint.
                            case Constant.TASK_TYPE_NORMAL:
                                //单次任务
                                Repository.getInstance()
                                        .receiveTaskPoint(taskBean.getBelongBusiness(),
                                                taskBean.getTaskId(), taskBean.getSource(),
                                                new RepositoryObserver<TaskReceivePointResponse>() {
                                                    @Override
                                                    public void next(
                                                            TaskReceivePointResponse bean) {
                                                        // Only a success code posts the page update, shows
                                                        // the toast and schedules the achievement refresh;
                                                        // other codes and errors show nothing.
                                                        if (bean.getCode() == ResponseCode.SUCCESS) {
                                                            // Posting the task's page position lets whatever
                                                            // listens on taskPageUpdate reload that page.
                                                            LiveDataBus.getInstance()
                                                                    .with("taskPageUpdate",
                                                                            Integer.class)
                                                                    .postValue(
                                                                            taskBean.getPagePosition());
                                                            // The toast uses the context of the clicked view,
                                                            // which this callback captured, so it does not
                                                            // depend on the dialog still being open.
                                                            Toast.makeText(view.getContext(),
                                                                    resources.getString(
                                                                            R.string.points_received_successfully),
                                                                    Toast.LENGTH_SHORT)
                                                                    .show();
                                                            //延迟300毫秒
                                                            mRxTimerUtil.timer(
                                                                    new RxTimerUtil.IRxNext() {
                                                                        // Runs once after the delay and asks for fresh
                                                                        // achievement data.
                                                                        @Override
                                                                        public void doNext(
                                                                                long number) {
                                                                            //请求我的页面数据
                                                                            Repository.getInstance()
                                                                                    .getUserAchievement(
                                                                                            new RepositoryObserver<UserAchievementResponse>() {
                                                                                                @Override
                                                                                                public void next(
                                                                                                        UserAchievementResponse response) {
                                                                                                    if (response
                                                                                                            .getCode()
                                                                                                            == ResponseCode.SUCCESS){
                                                                                                        // A success code replaces the user achievement value
                                                                                                        // in the app-scoped UserInfoGlobalViewModel, so
                                                                                                        // screens that read it from there see the new
                                                                                                        // points.
                                                                                                        App.getInstance()
                                                                                                                .getAppScopeViewModel(
                                                                                                                        UserInfoGlobalViewModel.class)
                                                                                                                .getUserAchievement()
                                                                                                                .setValue(
                                                                                                                        response.getData());
                                                                                                    }

                                                                                                }

                                                                                                // A failed refresh leaves the earlier achievement
                                                                                                // value in place.
                                                                                                @Override
                                                                                                public void error(
                                                                                                        Throwable e) {

                                                                                                }
                                                                                            });
                                                                        }
                                                                    }, 300);
                                                        }
                                                    }

                                                    // Errors are dropped without any message to the
                                                    // user.
                                                    @Override
                                                    public void error(Throwable e) {

                                                    }
                                                });
                                break;
                            // An operation task collects its points through the same operationTask
                            // call that the to-finish branch uses, keyed by keyId.
                            case Constant.TASK_TYPE_OPERATION:
                                //多次任务
                                Repository.getInstance()
                                        .operationTask(taskBean.getKeyId(),
                                                new RepositoryObserver<ReceiveTaskResponse>() {
                                                    @Override
                                                    public void next(ReceiveTaskResponse bean) {
                                                        // Unlike a normal task, the page update is posted
                                                        // for every response, including null or a non-zero
                                                        // code. Only the toast depends on code 0.
                                                        LiveDataBus.getInstance()
                                                                .with("taskPageUpdate",
                                                                        Integer.class)
                                                                .postValue(
                                                                        taskBean.getPagePosition());

                                                        if (bean != null && bean.getCode() == ResponseCode.SUCCESS) {
                                                            Toast.makeText(view.getContext(),
                                                                    view.getContext()
                                                                            .getResources()
                                                                            .getString(
                                                                                    R.string.points_received_successfully),
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void error(Throwable e) {

                                                    }
                                                });
                                break;
                        }
                        // Dismisses right after the request starts, without waiting for the
                        // response; the callbacks above keep working from the view and task they
                        // captured.
                        dismiss();
                    } else {
                        // Any other button text only closes the dialog.
                        dismiss();
                    }
                }
            }
        });
        // Bound in the layout to the close control; it only dismisses.
        binding.setDismissClicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog.setCustomView(binding.getRoot());
        AlertDialog alertDialog = dialog.buildDialog().getDialog();
        // Tapping outside the dialog also dismisses it.
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }
}

/*
 * Covers the task detail dialog in two ways. The first test runs the whole app against a backend
 * on a tall screen, with consent stored and an account signed in. It goes from splash to main and
 * sees 1200 points. It taps the collect label once to open a task's detail and again to receive
 * its points. It then checks that the dialog is gone, the card shows 1210 and no collect label is
 * left. The second test shows the fragment in a bare activity with a task parsed by Gson,
 * recreates the activity and checks that no dialog survives.
 */
package com.vivo.usercenter.ui.common.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bbk.account.base.BBKAccountManager;
import com.google.gson.Gson;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** A tall screen, so the home lays out the task floor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TaskDetailDialogFragmentTest {

    @Test
    public void collectingATasksPointsUpdatesThePointsOnTheUserCard() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            // Stores the consent flag that agreeing on the splash sets in MainActivityTest, so the
            // start goes straight on.
            Repository.getInstance().setData("have_privacy_permissions", true);
            BBKAccountManager am = BBKAccountManager.getInstance();
            am.signIn("me", "CN");
            Activity splash = AppHost.launch();
            AppHost.settle(splash);
            Activity main = AppHost.startNext(splash);
            AppHost.settle(main);
            assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains("1200"));

            // "Browse the store" (+10) waits to be collected: its button opens the task's detail
            String collect = main.getString(R.string.collect_points);
            // assertTrue requires the label to be found and clicked on the home's task floor.
            assertTrue(AppHost.click(main, collect));
            AppHost.settle(main);
            assertTrue(AppHost.texts(AppHost.dialogs(main).get(0).getWindow().getDecorView())
                    .contains("Browse the store"));
            // The same label is tapped again, now with the detail dialog open, to receive the
            // points.
            assertTrue(AppHost.click(main, collect));
            // the receive, a 300 ms wait, then the achievement
            AppHost.settle(main);
            AppHost.settle(main);
            assertTrue(AppHost.dialogs(main).isEmpty());
            List<String> shown = AppHost.texts(main.getWindow().getDecorView());
            assertTrue(shown.contains("1210"));
            // The old value must be gone too, so the card was updated in place and not shown
            // twice.
            assertFalse(shown.contains("1200"));
            // the task's page is reloaded: nothing left to collect
            assertFalse(shown.contains(collect));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aTaskDetailShownWhileTheActivityIsRecreatedDoesNotCrashTheApp() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The JSON fills only name, description, type and status, which is all this dialog is
        // given here.
        TasksResponse.DataBean.TaskListBean.TaskBean task = new Gson().fromJson(
                "{\"name\":\"Sign in\",\"description\":\"Sign in daily\",\"type\":1,\"status\":1}",
                TasksResponse.DataBean.TaskListBean.TaskBean.class);
        // The task is handed to the constructor, not through arguments.
        new TaskDetailDialogFragment(task).show(controller.get().getSupportFragmentManager(), TaskDetailDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is confirmed shown first, so the empty check at the end means it closed on
        // recreate rather than never appearing.
        assertFalse(AppHost.dialogs(controller.get()).isEmpty());

        // a rotation: the framework makes the fragment again from the saved state, without its task
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppHost.dialogs(controller.get()).isEmpty());
    }
}

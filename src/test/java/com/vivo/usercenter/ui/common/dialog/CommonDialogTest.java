/*
 * Checks CommonDialog in a bare FragmentActivity. The first test builds one with newInstance and
 * checks its title, message and both button labels. It then clicks the positive button and checks
 * that the listener got that button's id and the dialog closed. The second test shows a dialog
 * through DialogHelper, recreates the activity and checks that none is left. Fragment transactions
 * and dismissals run on the main looper, so the looper is idled after each step.
 */
package com.vivo.usercenter.ui.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vivo.usercenter.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void showsCompatDialogAndPositiveButtonRunsAction() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A one-element array lets the lambda store the clicked id, since a lambda cannot assign a
        // local int.
        int[] clicked = {0};
        CommonDialog fragment = CommonDialog.newInstance("消息通知", "通知权限暂未打开", "去设置", null,
                (dialog, which) -> clicked[0] = which, null);
        fragment.show(activity.getSupportFragmentManager(), CommonDialog.TAG);
        // show commits its transaction later; idling the main looper runs it, so getDialog returns
        // the shown dialog.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("消息通知", shadowOf(dialog).getTitle().toString());
        assertEquals("通知权限暂未打开", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("去设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // an empty label falls back to the app's cancel text
        assertEquals(activity.getString(com.vivo.usercenter.R.string.usercenter_cancel),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // BUTTON_POSITIVE is -1, so clicked[0] moving from 0 to -1 proves the listener ran for
        // that button.
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        // The click also dismisses the dialog once the looper has run.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aDialogShownWhileTheActivityIsRecreatedClosesInsteadOfShowingEmpty() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        DialogHelper.showDiloag(controller.get().getSupportFragmentManager(), "消息通知", "通知权限暂未打开",
                "去设置", "下次再说", (dialog, which) -> { }, null);
        shadowOf(Looper.getMainLooper()).idle();

        // a rotation: the framework makes the fragment again from the saved state, without its texts or listeners
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // An empty list means the rebuilt activity holds no dialog at all, not even a blank one.
        assertTrue(AppHost.dialogs(controller.get()).isEmpty());
    }
}

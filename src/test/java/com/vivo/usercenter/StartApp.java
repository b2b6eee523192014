package com.vivo.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vivo.usercenter.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: `mvn -B test -Dtest=StartApp`. Starts the backend stand-in on a loopback port, points the app at
 * it, starts the real Application (with the manifest's initializers, see TestApp), launches the manifest's
 * launcher activity, runs the main looper and prints what the screen shows. On the first launch that is the
 * privacy dialog: the person at the screen taps "同意" (agree), and the start follows the activities the app
 * opens. The host answers a permission request as Android 13+ does for READ_EXTERNAL_STORAGE: denied.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = startBackend();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            for (int i = 0; activity != null && i < 5; i++) {
                settle(activity);
                print(activity);
                if (click(activity, "同意")) {
                    System.out.println("-- tap 同意");
                    settle(activity);
                }
                activity = startNext(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** The backend stand-in on a loopback port, with every server setting of the app pointed at it. */
    static BackendServer startBackend() throws Exception {
        BackendServer server = new BackendServer();
        server.start();
        String base = server.getBaseUrl();
        System.setProperty("usercenter.base.url", base);
        System.setProperty("webturbo.host", base);
        System.setProperty("warnsdk.config.host", base.substring(0, base.length() - 1));
        return server;
    }

    private static Object sAnswered;

    static void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != sAnswered) {
            sAnswered = request;
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** Taps the shown view with this text, in the activity or one of its dialogs. */
    static boolean click(Activity activity, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    roots.add(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                }
            }
        }
        for (View root : roots) {
            View view = find(root, text);
            if (view != null) {
                return view.performClick();
            }
        }
        return false;
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the next activity the app asked for that this app holds; prints any other started intent. */
    static Activity startNext(Activity activity) throws ClassNotFoundException {
        while (true) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                return null;
            }
            ComponentName component = next.resolveActivity(activity.getPackageManager());
            if (component == null || !component.getPackageName().equals(activity.getPackageName())) {
                System.out.println("-- started " + next);
                continue;
            }
            return Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class),
                    next).setup().get();
        }
    }

    /** Runs the main looper until the app's background work (network, ARouter's pool) has answered. */
    static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            answerPermissionRequest(activity);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("   " + texts);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    List<String> dialogTexts = new ArrayList<>();
                    collect(dialog.getWindow().getDecorView(), dialogTexts);
                    System.out.println("   dialog " + fragment.getClass().getSimpleName() + ": " + dialogTexts);
                }
            }
        }
    }

    static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

package com.vivo.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.main.MainActivity;
import com.vivo.warnsdk.utils.BaseInfoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part, shared by the start and the tests: the backend stand-in with the app's server settings
 * pointed at it, the main looper run until background work has answered, the system's answer to a permission
 * request, the activities the app starts, and the screen read and tapped as a person would.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The backend stand-in on a loopback port, with every server setting of the app pointed at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer server = new BackendServer();
        server.start();
        String base = server.getBaseUrl();
        System.setProperty("usercenter.base.url", base);
        System.setProperty("webturbo.host", base);
        System.setProperty("warnsdk.config.host", base.substring(0, base.length() - 1));
        return server;
    }

    /**
     * Launches the manifest's launcher activity, as the phone's launcher does (ACTION_MAIN, CATEGORY_LAUNCHER and
     * the component alone), in a process named as on a phone.
     */
    public static Activity launch() throws ClassNotFoundException {
        nameProcess();
        ComponentName launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()).getComponent();
        return Robolectric.buildActivity(Class.forName(launcher.getClassName()).asSubclass(Activity.class),
                Intent.makeMainActivity(launcher)).setup().get();
    }

    /**
     * The app's process name as a phone gives it, its package: the performance monitor reads it from
     * /proc/self/cmdline, which names the JVM here.
     */
    public static void nameProcess() {
        ReflectionHelpers.setStaticField(BaseInfoUtils.class, "sProcessName",
                RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The launcher, followed through the activities the app opens to its main page. */
    public static Activity openMain() throws Exception {
        Activity activity = launch();
        while (!(activity instanceof MainActivity)) {
            settle(activity);
            activity = startNext(activity);
        }
        settle(activity);
        return activity;
    }

    private static Object sAnswered;

    public static void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != sAnswered) {
            sAnswered = request;
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** Taps the shown view with this text, in the activity or one of its dialogs. */
    public static boolean click(Activity activity, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : dialogs(activity)) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        for (View root : roots) {
            View view = find(root, text);
            // as a finger: the nearest clickable view under the text takes the tap
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null) {
                return view.performClick();
            }
        }
        return false;
    }

    public static View find(View view, String text) {
        if (!shown(view)) {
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
    public static Activity startNext(Activity activity) throws ClassNotFoundException {
        // the host keeps an activity's starts with the Instrumentation it was made with; the performance monitor
        // may have put its own in the ActivityThread since
        Instrumentation own = ReflectionHelpers.getField(activity, "mInstrumentation");
        while (true) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = ReflectionHelpers.callInstanceMethod(shadowOf(own), "getNextStartedActivity");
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
    public static void settle(Activity activity) throws InterruptedException {
        // at least 1.5 s; longer (up to 6 s) while answers keep arriving, as on a slow machine
        for (int i = 0, quiet = 0; i < 120 && (i < 30 || quiet < 10); i++) {
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            answerPermissionRequest(activity);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   " + texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : dialogs(activity)) {
            System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    /** The dialogs the activity's fragments show. */
    public static List<Dialog> dialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    dialogs.add(dialog);
                }
            }
        }
        return dialogs;
    }

    /** The texts a person sees under this view, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!shown(view)) {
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

    /** Shown and on the screen (pages of a pager beside the current one are not). */
    private static boolean shown(View view) {
        return view.isShown() && (view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }
}

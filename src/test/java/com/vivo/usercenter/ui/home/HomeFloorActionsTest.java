/*
 * Shares one backend across tests that each restart the app through startMain. startMain resets
 * ARouter, signs in when given a server, stores consent, clears reports and walks from splash to
 * the main page. Floor tests click the user card, the banner and the welfare button, and use
 * assertOpened to check the web page's link and the reported widget name. Other tests check that
 * the welfare image keeps its bitmap across redraws, that the login card signs in for both home
 * and mine, and that scrolling fades in the title and reports floor exposure.
 * UserCenterSchemeActivityTest also reuses startMain.
 */
package com.vivo.usercenter.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bbk.account.base.BBKAccountManager;
import com.vivo.analytics.ReportRecorder;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.ui.common.activity.CommonWebActivity;
import com.vivo.usercenter.ui.main.MainActivity;
import com.vivo.usercenter.ui.splash.SplashActivity;
import com.vivo.usercenter.ui.widget.banner.Banner;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home floors' actions from the app's start: the link path most floors share (CommonBindingAdapter.bindJumpUrl,
 * through a user card link), the banner, the welfare button, the login card, the title bar and exposure reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HomeFloorActionsTest {

    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    private static BackendServer sServer;

    @BeforeClass
    public static void startBackend() throws Exception {
        sServer = AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        sServer.stop();
    }

    /**
     * The app from the launcher with consent given, on the main page; with a server, an account is signed in
     * first.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> startMain(BackendServer server) throws Exception {
        // ARouter keeps the class's first application in statics: init it again on this one, as a new process does
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        BBKAccountManager account = BBKAccountManager.getInstance();
        // A null server means the app starts signed out, as the login card test needs.
        if (server != null) {
            account.signIn("tester", "CN");
        }
        Repository.getInstance().setData("have_privacy_permissions", true);
        // Clears the records so reported() sees only this start's events and not those of earlier
        // tests in the class.
        ReportRecorder.clear();
        Activity activity = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Each round settles the current activity and builds the next explicitly started one,
        // until a MainActivity comes up; that is the loop's only exit, and a round with no started
        // intent throws on next.getComponent().
        while (true) {
            AppHost.settle(activity);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component cannot be built by class name, so it is skipped and the
            // same activity is settled again.
            if (next.getComponent() != null) {
                ActivityController<? extends Activity> started = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                activity = started.get();
                if (activity instanceof MainActivity) {
                    AppHost.settle(activity);
                    return (ActivityController<MainActivity>) started;
                }
            }
        }
    }

    /** The web page started with this link, and the event reported with this widget name. */
    private static void assertOpened(Activity from, String url, String eventId, String widget) throws Exception {
        AppHost.settle(from);
        Activity web = AppHost.startNext(from);
        assertTrue(web instanceof CommonWebActivity);
        assertEquals(url, web.getIntent().getStringExtra("url"));
        assertTrue(eventId + " " + widget, reported(eventId, "widget_bsnm", widget));
    }

    /**
     * Returns at the first record that has both the id and the value; value.equals turns a missing
     * param into false instead of a crash.
     */
    private static boolean reported(String eventId, String param, String value) {
        for (ReportRecorder.Record record : ReportRecorder.getRecords()) {
            if (record.event.getEventId().equals(eventId) && value.equals(record.event.getParams().get(param))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void userCardLinkOpensItsWebPage() throws Exception {
        MainActivity main = startMain(sServer).get();

        assertTrue(AppHost.click(main, "积分"));

        assertOpened(main, "https://points.usercenter.example/#/index", "001|004|01|204", "1");
    }

    @Test
    public void bannerOpensItsLink() throws Exception {
        MainActivity main = startMain(sServer).get();
        Banner banner = main.findViewById(R.id.item_banner);
        // ViewPager2's first child is its internal RecyclerView, so the holder at the current item
        // is the page on screen.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);

        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();

        assertOpened(main, "https://points.usercenter.example/#/index", "001|007|01|204", "Spring points");
    }

    @Test
    public void welfareButtonOpensItsReceiveLink() throws Exception {
        MainActivity main = startMain(sServer).get();

        assertTrue(AppHost.click(main, "立即兑换"));

        assertOpened(main, "https://points.usercenter.example/#/welfare/w1", "001|009|01|204", "5 yuan coupon");
    }

    @Test
    public void welfareImageKeepsItsBitmapWhenDrawnAgain() throws Exception {
        MainActivity main = startMain(sServer).get();
        ImageView image = main.findViewById(R.id.welfare_img);
        // A known 40x30 bitmap replaces whatever the app loaded, so the check is about this exact
        // object after two draws.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.setImageDrawable(new BitmapDrawable(main.getResources(), bitmap));
        // The canvas matches the view's size; a zero width or height would make createBitmap
        // throw, so the tall screen must lay the welfare floor out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));

        image.draw(canvas);
        image.draw(canvas);

        assertFalse(bitmap.isRecycled());
    }

    @Test
    public void loginCardSignsInAndHomeAndMineShowTheAccount() throws Exception {
        ActivityController<MainActivity> main = startMain(null);
        RecyclerView list = main.get().findViewById(R.id.recycler_view_home);

        // Signed out, child 0 is the login card (see the first item in HomeFragmentTest).
        list.getChildAt(0).performClick();
        // Cycles the activity back to resumed, as on a return from another screen, so the home can
        // pick up the new account.
        main.pause().stop().restart().start().resume();
        AppHost.settle(main.get());
        BBKAccountManager account = BBKAccountManager.getInstance();
        String name = account.getUserName(false);
        // The token is read now and compared after the Mine tab is opened, to check that showing
        // the account did not replace it.
        String token = account.getvivoToken();
        assertTrue(AppHost.texts(list).contains(name));

        assertTrue(AppHost.click(main.get(), "我的"));
        AppHost.settle(main.get());

        assertTrue(AppHost.texts(main.get().getWindow().getDecorView()).contains(name));
        assertEquals(token, account.getvivoToken());
    }

    /**
     * A short screen keeps the cards floor below the first view: at the top the title is
     * transparent and no exposure is reported; after a 1500 px scroll the title is opaque and the
     * group's exposure is reported.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void titleFadesInAndFloorsReportExposureOnScroll() throws Exception {
        MainActivity main = startMain(sServer).get();
        CommonTitleBar titleBar = main.findViewById(R.id.title_bar);
        assertEquals(0f, titleBar.getAlpha(), 0f);
        assertFalse(reported("001|008|02|204", "widget_group", "Cards"));

        ((RecyclerView) main.findViewById(R.id.recycler_view_home)).scrollBy(0, 1500);
        AppHost.settle(main);

        assertEquals(1f, titleBar.getAlpha(), 0f);
        assertTrue(reported("001|008|02|204", "widget_group", "Cards"));
    }
}

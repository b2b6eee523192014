/*
 * Opens the main page signed out and then signed in, comparing the home list's view types with the
 * expected floor layouts. Only the first item changes between the two: the not-logged-in card,
 * then the user info card. The test also checks that the last page-load report has page_bs "1" and
 * that the signed-in name appears in the list.
 */
package com.vivo.usercenter.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bbk.account.base.BBKAccountManager;
import com.vivo.analytics.ReportRecorder;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsTheServedFloorsUnderTheCardOfTheAccount() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Repository.getInstance().setData("have_privacy_permissions", true);
            Activity main = AppHost.openMain();
            // the stand-in's floors in its order (types 1, 11, 10, 12, 13, 14) under the header floors
            List<Integer> floors = Arrays.asList(R.layout.item_navigation, R.layout.item_banner,
                    R.layout.item_featured_activities, R.layout.item_tasks, R.layout.item_store,
                    R.layout.item_area_card, R.layout.item_welfare_common, R.layout.item_welfare_limit,
                    R.layout.item_bottom_logo);
            // Copies the shared list, so adding the header leaves floors intact for the signed-in
            // case.
            List<Integer> signedOut = new ArrayList<>(floors);
            signedOut.add(0, R.layout.item_user_not_logged_in);
            assertEquals(signedOut, items(main));
            ReportRecorder.Record load = null;
            for (ReportRecorder.Record record : ReportRecorder.getRecords()) {
                load = record.event.getEventId().equals("001|001|55|204") ? record : load;
            }
            // started by the launcher, not by another app
            assertEquals("1", load.event.getParams().get("page_bs"));

            BBKAccountManager am = BBKAccountManager.getInstance();
            am.signIn("me", "CN");
            // Reopened after sign-in, so the home is built again for the account.
            main = AppHost.openMain();
            List<Integer> signedIn = new ArrayList<>(floors);
            signedIn.add(0, R.layout.item_user_info_card);
            assertEquals(signedIn, items(main));
            assertTrue(AppHost.texts(main.findViewById(R.id.recycler_view_home)).contains("me"));
        } finally {
            server.stop();
        }
    }

    /** The home list's items: each floor's layout. */
    private static List<Integer> items(Activity main) {
        // The test relies on the adapter using each floor's layout id as its view type, so the
        // list compares directly with R.layout ids.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(R.id.recycler_view_home)).getAdapter();
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            items.add(adapter.getItemViewType(i));
        }
        return items;
    }
}

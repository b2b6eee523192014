/*
 * Seeds the Repository's cache with JSON under the keys the home page reads, runs
 * HomeViewModel.updateData(true) and compares the item types that end up in mDataList. One test
 * shows the floors ordered by seqNo, one that floors with partial data still give a page, one that
 * an unknown floor type throws and leaves the list empty. The last inflates a task item through
 * HomeTypeFactory's layout and binding params and checks that a click shows
 * TaskDetailDialogFragment.
 */
package com.vivo.usercenter.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.usercenter.databinding.ItemTasksPageItemBinding;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.ui.common.dialog.TaskDetailDialogFragment;
import com.vivo.usercenter.ui.home.HomeViewModel;
import com.vivo.usercenter.utils.CommonParamsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTypeFactoryTest {

    /**
     * Caches a response where the repository reads the signed-out user's home page, in the form the app's
     * cache holds it: Gson's form of the response, with the floor fields (seqNo...) by their Java names.
     */
    private static void cache(String key, String json) {
        // The first argument picks the store: the package name followed by the account key from
        // CommonParamsUtil; the second is the request key.
        Repository.getInstance().setData("com.vivo.usercenter" + CommonParamsUtil.getInstance().getAccountMmkvKey(), key, json);
    }

    private static void cacheFloors(String floors) {
        // The floor list itself; each floor's "no" is appended to its section's request key, as in
        // "app/api/store/queryS" for floor "S".
        cache("app/api/decorate/api/v2/floor/configure/querynull",
                "{\"code\":0,\"data\":{\"floorConfigureItemBOList\":[" + floors + "]}}");
    }

    @Test
    public void homeListIsBuiltFromFloorResponsesInSeqNoOrder() {
        // The floors are listed out of order (seqNo 2 before 1), so the expected
        // store-before-area-card order shows they are sorted by seqNo.
        cacheFloors("{\"no\":\"A\",\"seqNo\":2,\"type\":12},{\"no\":\"S\",\"seqNo\":1,\"type\":10}");
        // Five empty navigation entries are enough for the navigation item to appear.
        cache("app/api/navigation/querynull", "{\"code\":0,\"data\":[{},{},{},{},{}]}");
        cache("app/api/banner/list/querynull", "{\"code\":0,\"data\":[{\"name\":\"b\"}]}");
        cache("app/api/store/queryS", "{\"code\":0,\"mSeqNo\":1,\"data\":{\"jumpUrl\":\"j\"}}");
        cache("app/api/area/card/queryA", "{\"code\":0,\"mSeqNo\":2,\"data\":[{\"bannerVOList\":[{\"position\":1}]}]}");
        HomeViewModel viewModel = new HomeViewModel();

        viewModel.updateData(true);

        List<Integer> expected = new ArrayList<>();
        // Fixed items first (signed-out header, navigation, banner), then the floors by seqNo,
        // then the bottom logo last.
        expected.add(HomeTypeFactory.TYPE_USER_NOT_LOGGED_IN);
        expected.add(HomeTypeFactory.TYPE_NAVIGATION);
        expected.add(HomeTypeFactory.TYPE_BANNER);
        expected.add(HomeTypeFactory.TYPE_STORE);
        expected.add(HomeTypeFactory.TYPE_AREA_CARD);
        expected.add(HomeTypeFactory.TYPE_BOTTOM_LOGO);
        assertEquals(expected, types(viewModel));
    }

    @Test
    public void floorsWithPartialDataKeepTheHomePage() {
        cacheFloors("{\"no\":\"A\",\"seqNo\":2,\"type\":12},{\"no\":\"F\",\"seqNo\":1,\"type\":1}");
        cache("app/api/navigation/querynull", "{\"code\":0,\"data\":[{},{},{},{},{}]}");
        cache("app/api/banner/list/querynull", "{\"code\":0,\"data\":[{\"name\":\"b\"}]}");
        // point notices but no activity section, and an area card without data
        cache("app/api/v60s2/activity/detailsAndNotice/queryF",
                "{\"code\":0,\"mSeqNo\":1,\"data\":{\"pointNoticeVOList\":[{\"title\":\"n\"}]}}");
        // The area card has an empty data list; the expected types below hold no area card, yet
        // the page is still built.
        cache("app/api/area/card/queryA", "{\"code\":0,\"mSeqNo\":2,\"data\":[]}");
        HomeViewModel viewModel = new HomeViewModel();

        viewModel.updateData(true);

        assertEquals(Arrays.asList(HomeTypeFactory.TYPE_USER_NOT_LOGGED_IN, HomeTypeFactory.TYPE_NAVIGATION,
                HomeTypeFactory.TYPE_BANNER, HomeTypeFactory.TYPE_FEATURED_ACTIVITIES, HomeTypeFactory.TYPE_BOTTOM_LOGO),
                types(viewModel));
    }

    private static List<Integer> types(HomeViewModel viewModel) {
        List<Integer> types = new ArrayList<>();
        // Only the type of each item is compared, not its content.
        for (int i = 0; i < viewModel.mDataList.size(); i++) {
            types.add(viewModel.mDataList.get(i).getType());
        }
        return types;
    }

    @Test
    public void unknownFloorTypeAbortsTheHomePage() {
        // Type 99 matches no floor type the factory handles.
        cacheFloors("{\"no\":\"X\",\"seqNo\":1,\"type\":99}");
        HomeViewModel viewModel = new HomeViewModel();

        assertThrows(IllegalArgumentException.class, () -> viewModel.updateData(true));
        // The list stays empty, so the page is not left half built after the exception.
        assertTrue(viewModel.mDataList.isEmpty());
    }

    @Test
    public void taskItemClickOpensTaskDetailDialog() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TasksResponse.DataBean.TaskListBean.TaskBean task = new Gson().fromJson(
                "{\"name\":\"Sign in\",\"description\":\"Sign in daily\",\"type\":1,\"status\":1}", TasksResponse.DataBean.TaskListBean.TaskBean.class);
        HomeTypeFactory factory = HomeTypeFactory.getInstance();
        // factory.type gives the layout to inflate for this task, and initBindingParams maps
        // binding variable ids to their values.
        ItemTasksPageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), factory.type(task), null, false);
        SparseArray<Object> params = factory.initBindingParams(task);
        for (int i = 0; i < params.size(); i++) {
            binding.setVariable(params.keyAt(i), params.valueAt(i));
        }
        // Applies the variables now, so whatever the binding sets on the container is in place
        // before the click.
        binding.executePendingBindings();

        binding.itemTaskContainer.performClick();
        // Runs the main looper so the dialog fragment's transaction is committed before it is
        // looked up by TAG.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(TaskDetailDialogFragment.TAG);
        assertTrue(dialog instanceof TaskDetailDialogFragment);
        assertTrue(((TaskDetailDialogFragment) dialog).getDialog().isShowing());
    }
}

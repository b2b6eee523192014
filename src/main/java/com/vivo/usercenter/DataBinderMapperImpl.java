/*
 * Maps Android layout resource ids to the binding classes for this module's 36 layouts, and maps
 * binding-variable ids and layout tag strings to their names and resource ids. getDataBinder first
 * turns a resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the one string that layout expects and builds the matching binding.
 * getLayoutId runs the opposite way, from a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString names a variable id through InnerBrLookup. All
 * tables are static, filled once in static initializers, and only read afterward by the methods
 * here, so every instance shares them.
 */
package com.vivo.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.databinding.ActivityCommonWebBindingImpl;
import com.vivo.usercenter.databinding.ActivityMainBindingImpl;
import com.vivo.usercenter.databinding.ActivitySettingBindingImpl;
import com.vivo.usercenter.databinding.ActivitySplashBindingImpl;
import com.vivo.usercenter.databinding.AdapterMineInfoItemBindingImpl;
import com.vivo.usercenter.databinding.AdapterMineItemBindingImpl;
import com.vivo.usercenter.databinding.AdapterSettingItemSwitchbtnBindingImpl;
import com.vivo.usercenter.databinding.AdapterSettingItemTextBindingImpl;
import com.vivo.usercenter.databinding.BannerNotificationBindingImpl;
import com.vivo.usercenter.databinding.DialogPrivacyStatementBindingImpl;
import com.vivo.usercenter.databinding.DialogTaskDetailBindingImpl;
import com.vivo.usercenter.databinding.DoubleTablePageBindingImpl;
import com.vivo.usercenter.databinding.FragmentCommonWebBindingImpl;
import com.vivo.usercenter.databinding.FragmentHomeBindingImpl;
import com.vivo.usercenter.databinding.FragmentMineBindingImpl;
import com.vivo.usercenter.databinding.ItemAreaCardBindingImpl;
import com.vivo.usercenter.databinding.ItemBannerBindingImpl;
import com.vivo.usercenter.databinding.ItemBottomLogoBindingImpl;
import com.vivo.usercenter.databinding.ItemFeaturedActivitiesBindingImpl;
import com.vivo.usercenter.databinding.ItemHeaderBindingImpl;
import com.vivo.usercenter.databinding.ItemNavigationBindingImpl;
import com.vivo.usercenter.databinding.ItemNavigationItemBindingImpl;
import com.vivo.usercenter.databinding.ItemStoreBindingImpl;
import com.vivo.usercenter.databinding.ItemTasksBindingImpl;
import com.vivo.usercenter.databinding.ItemTasksPageBindingImpl;
import com.vivo.usercenter.databinding.ItemTasksPageItemBindingImpl;
import com.vivo.usercenter.databinding.ItemUserInfoCardBindingImpl;
import com.vivo.usercenter.databinding.ItemUserNotLoggedInBindingImpl;
import com.vivo.usercenter.databinding.ItemWelfareCommonBindingImpl;
import com.vivo.usercenter.databinding.ItemWelfareItemBindingImpl;
import com.vivo.usercenter.databinding.ItemWelfareLimitBindingImpl;
import com.vivo.usercenter.databinding.NetErrorAbnormalBindingImpl;
import com.vivo.usercenter.databinding.NetErrorDefaultBindingImpl;
import com.vivo.usercenter.databinding.NetErrorWifiNotConectedBindingImpl;
import com.vivo.usercenter.databinding.NetErrorWifiUnauthenticatedBindingImpl;
import com.vivo.usercenter.databinding.NetErrorWifiUnavailableBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method overrides the DataBinderMapper contract, and the class has no instance
 * fields, so any number of instances behave the same and can share the static tables without
 * coordination.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local layout numbers run from 1 to 36 with no gaps, one per layout. They must stay above
     * 0 because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a
     * layout this table does not hold. A new layout needs an unused number here, a put in the
     * static block below, a switch case and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYCOMMONWEB = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_ACTIVITYSETTING = 3;

    private static final int LAYOUT_ACTIVITYSPLASH = 4;

    private static final int LAYOUT_ADAPTERMINEINFOITEM = 5;

    private static final int LAYOUT_ADAPTERMINEITEM = 6;

    private static final int LAYOUT_ADAPTERSETTINGITEMSWITCHBTN = 7;

    private static final int LAYOUT_ADAPTERSETTINGITEMTEXT = 8;

    private static final int LAYOUT_BANNERNOTIFICATION = 9;

    private static final int LAYOUT_DIALOGPRIVACYSTATEMENT = 10;

    private static final int LAYOUT_DIALOGTASKDETAIL = 11;

    private static final int LAYOUT_DOUBLETABLEPAGE = 12;

    private static final int LAYOUT_FRAGMENTCOMMONWEB = 13;

    private static final int LAYOUT_FRAGMENTHOME = 14;

    private static final int LAYOUT_FRAGMENTMINE = 15;

    private static final int LAYOUT_ITEMAREACARD = 16;

    private static final int LAYOUT_ITEMBANNER = 17;

    private static final int LAYOUT_ITEMBOTTOMLOGO = 18;

    private static final int LAYOUT_ITEMFEATUREDACTIVITIES = 19;

    private static final int LAYOUT_ITEMHEADER = 20;

    private static final int LAYOUT_ITEMNAVIGATION = 21;

    private static final int LAYOUT_ITEMNAVIGATIONITEM = 22;

    private static final int LAYOUT_ITEMSTORE = 23;

    private static final int LAYOUT_ITEMTASKS = 24;

    private static final int LAYOUT_ITEMTASKSPAGE = 25;

    private static final int LAYOUT_ITEMTASKSPAGEITEM = 26;

    private static final int LAYOUT_ITEMUSERINFOCARD = 27;

    private static final int LAYOUT_ITEMUSERNOTLOGGEDIN = 28;

    private static final int LAYOUT_ITEMWELFARECOMMON = 29;

    private static final int LAYOUT_ITEMWELFAREITEM = 30;

    private static final int LAYOUT_ITEMWELFARELIMIT = 31;

    private static final int LAYOUT_NETERRORABNORMAL = 32;

    private static final int LAYOUT_NETERRORDEFAULT = 33;

    private static final int LAYOUT_NETERRORWIFINOTCONECTED = 34;

    private static final int LAYOUT_NETERRORWIFIUNAUTHENTICATED = 35;

    private static final int LAYOUT_NETERRORWIFIUNAVAILABLE = 36;

    /**
     * Translates R.layout ids, which are large resource integers, into the dense local numbers
     * above, so the switch in getDataBinder can branch on small constants. The initial capacity of
     * 36 matches the number of puts below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

    static {
        // Each put pairs one layout resource with its local number. A layout left out here makes
        // getDataBinder return null for it even if a switch case exists, because the lookup then
        // yields 0 and the switch is skipped.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_web, LAYOUT_ACTIVITYCOMMONWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mine_info_item, LAYOUT_ADAPTERMINEINFOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mine_item, LAYOUT_ADAPTERMINEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_setting_item_switchbtn, LAYOUT_ADAPTERSETTINGITEMSWITCHBTN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_setting_item_text, LAYOUT_ADAPTERSETTINGITEMTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_notification, LAYOUT_BANNERNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_statement, LAYOUT_DIALOGPRIVACYSTATEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task_detail, LAYOUT_DIALOGTASKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.double_table_page, LAYOUT_DOUBLETABLEPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_web, LAYOUT_FRAGMENTCOMMONWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_area_card, LAYOUT_ITEMAREACARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_logo, LAYOUT_ITEMBOTTOMLOGO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_activities, LAYOUT_ITEMFEATUREDACTIVITIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation, LAYOUT_ITEMNAVIGATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation_item, LAYOUT_ITEMNAVIGATIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store, LAYOUT_ITEMSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tasks, LAYOUT_ITEMTASKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tasks_page, LAYOUT_ITEMTASKSPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tasks_page_item, LAYOUT_ITEMTASKSPAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info_card, LAYOUT_ITEMUSERINFOCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_not_logged_in, LAYOUT_ITEMUSERNOTLOGGEDIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_common, LAYOUT_ITEMWELFARECOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_item, LAYOUT_ITEMWELFAREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_limit, LAYOUT_ITEMWELFARELIMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_error_abnormal, LAYOUT_NETERRORABNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_error_default, LAYOUT_NETERRORDEFAULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_error_wifi_not_conected, LAYOUT_NETERRORWIFINOTCONECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_error_wifi_unauthenticated, LAYOUT_NETERRORWIFIUNAUTHENTICATED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_error_wifi_unavailable, LAYOUT_NETERRORWIFIUNAVAILABLE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // get returns 0 for any id that was never put in the table, such as a layout from another
        // module. That 0 is what routes such ids to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once, before the switch. As a result, a known layout whose root has
            // no tag fails here with a RuntimeException rather than with the per-layout
            // IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The cases match the 36 puts in the static block one to one, and every case either
            // returns or throws. Control therefore leaves this switch only by return or exception,
            // never by falling out of it.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCOMMONWEB: {
                    // The comparison is exact: the tag must be "layout/" plus the layout name plus
                    // "_0". A tag with another suffix such as "_1", or a tag that is not a String,
                    // goes to the throw below. equals is called on the literal, so any non-null
                    // tag object can be compared without a cast.
                    if ("layout/activity_common_web_0".equals(tag)) {
                        return new ActivityCommonWebBindingImpl(component, view);
                    }
                    // The message names the expected layout and echoes the tag received. A view
                    // inflated from a different layout than the id passed in therefore shows up
                    // directly in the exception text.
                    throw new IllegalArgumentException("The tag for activity_common_web is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERMINEINFOITEM: {
                    if ("layout/adapter_mine_info_item_0".equals(tag)) {
                        return new AdapterMineInfoItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_mine_info_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERMINEITEM: {
                    if ("layout/adapter_mine_item_0".equals(tag)) {
                        return new AdapterMineItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_mine_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERSETTINGITEMSWITCHBTN: {
                    if ("layout/adapter_setting_item_switchbtn_0".equals(tag)) {
                        return new AdapterSettingItemSwitchbtnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_setting_item_switchbtn is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERSETTINGITEMTEXT: {
                    if ("layout/adapter_setting_item_text_0".equals(tag)) {
                        return new AdapterSettingItemTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_setting_item_text is invalid. Received: " + tag);
                }
                case  LAYOUT_BANNERNOTIFICATION: {
                    if ("layout/banner_notification_0".equals(tag)) {
                        return new BannerNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for banner_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPRIVACYSTATEMENT: {
                    if ("layout/dialog_privacy_statement_0".equals(tag)) {
                        return new DialogPrivacyStatementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_privacy_statement is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGTASKDETAIL: {
                    if ("layout/dialog_task_detail_0".equals(tag)) {
                        return new DialogTaskDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_task_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_DOUBLETABLEPAGE: {
                    if ("layout/double_table_page_0".equals(tag)) {
                        return new DoubleTablePageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for double_table_page is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOMMONWEB: {
                    if ("layout/fragment_common_web_0".equals(tag)) {
                        return new FragmentCommonWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_web is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMAREACARD: {
                    if ("layout/item_area_card_0".equals(tag)) {
                        return new ItemAreaCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_area_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBANNER: {
                    if ("layout/item_banner_0".equals(tag)) {
                        return new ItemBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBOTTOMLOGO: {
                    if ("layout/item_bottom_logo_0".equals(tag)) {
                        return new ItemBottomLogoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bottom_logo is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFEATUREDACTIVITIES: {
                    if ("layout/item_featured_activities_0".equals(tag)) {
                        return new ItemFeaturedActivitiesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_featured_activities is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHEADER: {
                    if ("layout/item_header_0".equals(tag)) {
                        return new ItemHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNAVIGATION: {
                    if ("layout/item_navigation_0".equals(tag)) {
                        return new ItemNavigationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_navigation is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNAVIGATIONITEM: {
                    if ("layout/item_navigation_item_0".equals(tag)) {
                        return new ItemNavigationItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_navigation_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTORE: {
                    if ("layout/item_store_0".equals(tag)) {
                        return new ItemStoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTASKS: {
                    if ("layout/item_tasks_0".equals(tag)) {
                        return new ItemTasksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tasks is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTASKSPAGE: {
                    if ("layout/item_tasks_page_0".equals(tag)) {
                        return new ItemTasksPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tasks_page is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTASKSPAGEITEM: {
                    if ("layout/item_tasks_page_item_0".equals(tag)) {
                        return new ItemTasksPageItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tasks_page_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUSERINFOCARD: {
                    if ("layout/item_user_info_card_0".equals(tag)) {
                        return new ItemUserInfoCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_info_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUSERNOTLOGGEDIN: {
                    if ("layout/item_user_not_logged_in_0".equals(tag)) {
                        return new ItemUserNotLoggedInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_not_logged_in is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWELFARECOMMON: {
                    if ("layout/item_welfare_common_0".equals(tag)) {
                        return new ItemWelfareCommonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_welfare_common is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWELFAREITEM: {
                    if ("layout/item_welfare_item_0".equals(tag)) {
                        return new ItemWelfareItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_welfare_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWELFARELIMIT: {
                    if ("layout/item_welfare_limit_0".equals(tag)) {
                        return new ItemWelfareLimitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_welfare_limit is invalid. Received: " + tag);
                }
                case  LAYOUT_NETERRORABNORMAL: {
                    if ("layout/net_error_abnormal_0".equals(tag)) {
                        return new NetErrorAbnormalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for net_error_abnormal is invalid. Received: " + tag);
                }
                case  LAYOUT_NETERRORDEFAULT: {
                    if ("layout/net_error_default_0".equals(tag)) {
                        return new NetErrorDefaultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for net_error_default is invalid. Received: " + tag);
                }
                case  LAYOUT_NETERRORWIFINOTCONECTED: {
                    if ("layout/net_error_wifi_not_conected_0".equals(tag)) {
                        return new NetErrorWifiNotConectedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for net_error_wifi_not_conected is invalid. Received: " + tag);
                }
                case  LAYOUT_NETERRORWIFIUNAUTHENTICATED: {
                    if ("layout/net_error_wifi_unauthenticated_0".equals(tag)) {
                        return new NetErrorWifiUnauthenticatedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for net_error_wifi_unauthenticated is invalid. Received: " + tag);
                }
                // This is the last of the 36 cases. Because the local numbers stored in the table
                // cover exactly 1 to 36, the switch needs no default branch.
                case  LAYOUT_NETERRORWIFIUNAVAILABLE: {
                    if ("layout/net_error_wifi_unavailable_0".equals(tag)) {
                        return new NetErrorWifiUnavailableBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for net_error_wifi_unavailable is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached only when the local number is 0, that is, for a layout id the table
        // does not hold. Null signals that this mapper has no binding for that id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup. This guard keeps the read of
        // views[0] below from going out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the remaining views in the array are not
            // inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // For an unknown layout id the tag is never read, so an untagged view passes here without
        // an error.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reading InnerLayoutIdLookup.sKeys here is what triggers that nested class's static
        // initializer. Its HashMap is therefore built only on the first tag lookup, not when the
        // outer class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check must come before unboxing. Returning tmpVal directly for a missing key
        // would throw a NullPointerException instead of returning 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.vivo.usercenter.architecture.DataBinderMapperImpl());
        result.add(new com.vivo.usercenter.lib_net.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the binding-variable names indexed by id, with 51 entries covering 0 to 50 and no
     * gaps. As a nested holder class, it is initialized on first access from convertBrIdToString
     * rather than when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 51 matches the ids 0 through 50 put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(51);

        static {
            // Id 0 is the entry named "_all". The remaining ids follow their names in alphabetical
            // order, from "activitiesAdapter" at 1 to "welfareResponse" at 50, so the keys and the
            // names sort the same way.
            sKeys.put(0, "_all");
            sKeys.put(1, "activitiesAdapter");
            sKeys.put(2, "adapter");
            sKeys.put(3, "adpater");
            sKeys.put(4, "backgroundClick");
            sKeys.put(5, "bannerAdapter");
            sKeys.put(6, "big");
            sKeys.put(7, "buttonClick");
            sKeys.put(8, "checkInBackground");
            sKeys.put(9, "clickListener");
            sKeys.put(10, "dismissClicker");
            sKeys.put(11, "dotVisibility");
            sKeys.put(12, "doubleTablePageAdapter");
            sKeys.put(13, "floorName");
            sKeys.put(14, "floorPosition");
            sKeys.put(15, "homeViewModel");
            sKeys.put(16, "imageUrl");
            sKeys.put(17, "itemInfo");
            sKeys.put(18, "jumpUrl");
            sKeys.put(19, "mainViewModel");
            sKeys.put(20, "memberHeader");
            sKeys.put(21, "mineViewModel");
            sKeys.put(22, "moreSummary");
            sKeys.put(23, "navigationItem");
            sKeys.put(24, "navigationList");
            sKeys.put(25, "notificationAdapter");
            sKeys.put(26, "pageContentViewModel");
            sKeys.put(27, "pageFirstAdapter");
            sKeys.put(28, "pageSecondAdapter");
            sKeys.put(29, "permissionStorageSummary");
            sKeys.put(30, "position");
            sKeys.put(31, "presenter");
            sKeys.put(32, "settingViewModel");
            sKeys.put(33, "smallLeft");
            sKeys.put(34, "smallRight");
            sKeys.put(35, "splashViewModel");
            sKeys.put(36, "store");
            sKeys.put(37, "tabFirstSelected");
            sKeys.put(38, "tablePageAdapter");
            sKeys.put(39, "task");
            sKeys.put(40, "taskBean");
            sKeys.put(41, "taskItemClickListener");
            sKeys.put(42, "tasksList");
            sKeys.put(43, "titleList");
            sKeys.put(44, "titleUrl");
            sKeys.put(45, "userAchievement");
            sKeys.put(46, "userInfo");
            sKeys.put(47, "userViewModel");
            sKeys.put(48, "webViewModel");
            sKeys.put(49, "welfare");
            sKeys.put(50, "welfareResponse");
        }
    }

    /**
     * Maps each of the 36 tag strings checked in getDataBinder to its R.layout id. Combined with
     * INTERNAL_LAYOUT_ID_LOOKUP, this lets a tag be followed through to a local number and a
     * switch case. Like InnerBrLookup, it is built on first access, from getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

        static {
            // Worked chain: "layout/activity_main_0" gives R.layout.activity_main here,
            // INTERNAL_LAYOUT_ID_LOOKUP gives 2 for that id, and case LAYOUT_ACTIVITYMAIN accepts
            // exactly this tag. A tag added here without the matching lookup entry and case would
            // resolve to a layout id that getDataBinder cannot build.
            sKeys.put("layout/activity_common_web_0", com.vivo.usercenter.R.layout.activity_common_web);
            sKeys.put("layout/activity_main_0", com.vivo.usercenter.R.layout.activity_main);
            sKeys.put("layout/activity_setting_0", com.vivo.usercenter.R.layout.activity_setting);
            sKeys.put("layout/activity_splash_0", com.vivo.usercenter.R.layout.activity_splash);
            sKeys.put("layout/adapter_mine_info_item_0", com.vivo.usercenter.R.layout.adapter_mine_info_item);
            sKeys.put("layout/adapter_mine_item_0", com.vivo.usercenter.R.layout.adapter_mine_item);
            sKeys.put("layout/adapter_setting_item_switchbtn_0", com.vivo.usercenter.R.layout.adapter_setting_item_switchbtn);
            sKeys.put("layout/adapter_setting_item_text_0", com.vivo.usercenter.R.layout.adapter_setting_item_text);
            sKeys.put("layout/banner_notification_0", com.vivo.usercenter.R.layout.banner_notification);
            sKeys.put("layout/dialog_privacy_statement_0", com.vivo.usercenter.R.layout.dialog_privacy_statement);
            sKeys.put("layout/dialog_task_detail_0", com.vivo.usercenter.R.layout.dialog_task_detail);
            sKeys.put("layout/double_table_page_0", com.vivo.usercenter.R.layout.double_table_page);
            sKeys.put("layout/fragment_common_web_0", com.vivo.usercenter.R.layout.fragment_common_web);
            sKeys.put("layout/fragment_home_0", com.vivo.usercenter.R.layout.fragment_home);
            sKeys.put("layout/fragment_mine_0", com.vivo.usercenter.R.layout.fragment_mine);
            sKeys.put("layout/item_area_card_0", com.vivo.usercenter.R.layout.item_area_card);
            sKeys.put("layout/item_banner_0", com.vivo.usercenter.R.layout.item_banner);
            sKeys.put("layout/item_bottom_logo_0", com.vivo.usercenter.R.layout.item_bottom_logo);
            sKeys.put("layout/item_featured_activities_0", com.vivo.usercenter.R.layout.item_featured_activities);
            sKeys.put("layout/item_header_0", com.vivo.usercenter.R.layout.item_header);
            sKeys.put("layout/item_navigation_0", com.vivo.usercenter.R.layout.item_navigation);
            sKeys.put("layout/item_navigation_item_0", com.vivo.usercenter.R.layout.item_navigation_item);
            sKeys.put("layout/item_store_0", com.vivo.usercenter.R.layout.item_store);
            sKeys.put("layout/item_tasks_0", com.vivo.usercenter.R.layout.item_tasks);
            sKeys.put("layout/item_tasks_page_0", com.vivo.usercenter.R.layout.item_tasks_page);
            sKeys.put("layout/item_tasks_page_item_0", com.vivo.usercenter.R.layout.item_tasks_page_item);
            sKeys.put("layout/item_user_info_card_0", com.vivo.usercenter.R.layout.item_user_info_card);
            sKeys.put("layout/item_user_not_logged_in_0", com.vivo.usercenter.R.layout.item_user_not_logged_in);
            sKeys.put("layout/item_welfare_common_0", com.vivo.usercenter.R.layout.item_welfare_common);
            sKeys.put("layout/item_welfare_item_0", com.vivo.usercenter.R.layout.item_welfare_item);
            sKeys.put("layout/item_welfare_limit_0", com.vivo.usercenter.R.layout.item_welfare_limit);
            sKeys.put("layout/net_error_abnormal_0", com.vivo.usercenter.R.layout.net_error_abnormal);
            sKeys.put("layout/net_error_default_0", com.vivo.usercenter.R.layout.net_error_default);
            sKeys.put("layout/net_error_wifi_not_conected_0", com.vivo.usercenter.R.layout.net_error_wifi_not_conected);
            sKeys.put("layout/net_error_wifi_unauthenticated_0", com.vivo.usercenter.R.layout.net_error_wifi_unauthenticated);
            sKeys.put("layout/net_error_wifi_unavailable_0", com.vivo.usercenter.R.layout.net_error_wifi_unavailable);
        }
    }
}

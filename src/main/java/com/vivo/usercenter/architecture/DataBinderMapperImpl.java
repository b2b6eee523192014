/*
 * Turns BR variable ids into their names from a static table that is filled once, when
 * InnerBrLookup is first used. The three layout methods give the same null or 0 answer for any
 * input.
 */
package com.vivo.usercenter.architecture;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the architecture module. The module declares binding variables (its BR) but no layouts, so
 * every layout lookup misses here and is left to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the no-layout answer, given for every tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 50, so an unknown id converts to null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Initial capacity 51 equals the number of entries, ids 0 through 50, so the puts below never
     * grow the array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(51);

    static {
      // Id 0 is the data binding "_all" id, meaning every property changed; the remaining names
      // follow in alphabetical order with ascending ids.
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
      // 19 is the value ActivityMainBindingImpl.setVariable compares against to accept the main
      // view model.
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
      // 48 is the id ActivityCommonWebBindingImpl accepts in setVariable and passes to
      // notifyPropertyChanged for the web view model.
      sKeys.put(48, "webViewModel");
      sKeys.put(49, "welfare");
      sKeys.put(50, "welfareResponse");
    }
  }
}

/*
 * Holds a constant table of integer ids, one per data-binding variable name, numbered from 1 in
 * sorted name order with 0 kept for _all. A value only means something as a position in this
 * table. Callers should refer to the constant names rather than to the numbers, which carry no
 * meaning of their own outside this class.
 */
package com.vivo.usercenter.lib_net;

public class BR {
  /**
   * Id 0 stands for every variable at once; in the data-binding library, notifyPropertyChanged
   * with this id makes all bound expressions re-evaluate.
   */
  public static final int _all = 0;

  /**
   * Ids run without gaps from here to 50, so each of the 50 variable names has exactly one number
   * and no number is shared.
   */
  public static final int activitiesAdapter = 1;

  public static final int adapter = 2;

  public static final int adpater = 3;

  public static final int backgroundClick = 4;

  public static final int bannerAdapter = 5;

  public static final int big = 6;

  public static final int buttonClick = 7;

  public static final int checkInBackground = 8;

  public static final int clickListener = 9;

  public static final int dismissClicker = 10;

  public static final int dotVisibility = 11;

  public static final int doubleTablePageAdapter = 12;

  public static final int floorName = 13;

  public static final int floorPosition = 14;

  public static final int homeViewModel = 15;

  public static final int imageUrl = 16;

  public static final int itemInfo = 17;

  public static final int jumpUrl = 18;

  public static final int mainViewModel = 19;

  public static final int memberHeader = 20;

  public static final int mineViewModel = 21;

  public static final int moreSummary = 22;

  public static final int navigationItem = 23;

  public static final int navigationList = 24;

  public static final int notificationAdapter = 25;

  public static final int pageContentViewModel = 26;

  public static final int pageFirstAdapter = 27;

  public static final int pageSecondAdapter = 28;

  public static final int permissionStorageSummary = 29;

  public static final int position = 30;

  public static final int presenter = 31;

  public static final int settingViewModel = 32;

  public static final int smallLeft = 33;

  public static final int smallRight = 34;

  public static final int splashViewModel = 35;

  public static final int store = 36;

  public static final int tabFirstSelected = 37;

  public static final int tablePageAdapter = 38;

  public static final int task = 39;

  public static final int taskBean = 40;

  public static final int taskItemClickListener = 41;

  public static final int tasksList = 42;

  public static final int titleList = 43;

  public static final int titleUrl = 44;

  public static final int userAchievement = 45;

  public static final int userInfo = 46;

  public static final int userViewModel = 47;

  public static final int webViewModel = 48;

  public static final int welfare = 49;

  public static final int welfareResponse = 50;
}

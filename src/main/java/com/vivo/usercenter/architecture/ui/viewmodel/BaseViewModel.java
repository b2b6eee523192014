package com.vivo.usercenter.architecture.ui.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * @Purpose: <p> 该BaseViewModel定义和表示布局 UI 数据的类，数据的存储，持久化
 * 及业务逻辑处理也可放到这层，包括数据请求
 * <p> 由于ViewModel的不依赖于 View 层，也不感知 View 的生命周期，存储在{@link ViewModel}中的数据，
 * 可以在屏幕方向变换或者屏幕尺寸变换时，用于UI数据的恢复
 */
public class BaseViewModel extends ViewModel {
}

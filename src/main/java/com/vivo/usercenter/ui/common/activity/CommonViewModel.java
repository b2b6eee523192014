/*
 * Adds nothing to BaseWebViewModel and serves as the view model type that CommonWebActivity names.
 */
package com.vivo.usercenter.ui.common.activity;

import com.vivo.usercenter.ui.viewmodel.BaseWebViewModel;

public class CommonViewModel extends BaseWebViewModel {


}

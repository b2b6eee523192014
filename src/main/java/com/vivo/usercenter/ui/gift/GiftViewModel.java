package com.vivo.usercenter.ui.gift;

import com.vivo.usercenter.ui.viewmodel.BaseWebViewModel;

/**
 * com.vivo.usercenter.ui.gift.GiftViewModel
 *
 */

public class GiftViewModel extends BaseWebViewModel {
}

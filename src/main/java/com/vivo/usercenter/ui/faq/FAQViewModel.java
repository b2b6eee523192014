package com.vivo.usercenter.ui.faq;

import com.vivo.usercenter.ui.viewmodel.BaseWebViewModel;

/**
 * com.vivo.usercenter.ui.faq.FAQViewModel
 * FAQViewModel
 */

public class FAQViewModel extends BaseWebViewModel {
}

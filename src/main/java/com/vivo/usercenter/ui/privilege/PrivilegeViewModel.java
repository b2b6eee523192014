/*
 * Adds nothing to BaseWebViewModel and gives PrivilegeFragment its own view model type.
 */
package com.vivo.usercenter.ui.privilege;

import com.vivo.usercenter.ui.viewmodel.BaseWebViewModel;

public class PrivilegeViewModel extends BaseWebViewModel {
}

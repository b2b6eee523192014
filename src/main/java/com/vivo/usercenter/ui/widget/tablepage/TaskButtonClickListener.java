/*
 * Click callback that also receives the page view model.
 */
package com.vivo.usercenter.ui.widget.tablepage;

import android.view.View;

public interface TaskButtonClickListener {
    void onClick(View view, TablePageViewModel viewModel);
}

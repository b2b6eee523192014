/*
 * Disables long-press handling on bottom navigation items by giving each listed item a long-click
 * listener that consumes the event.
 */
package com.vivo.usercenter.ui.bindingadpater;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationViewBindingAdapter {

    @BindingAdapter("clearNavigationToast")
    public static void clearBottomNavigationToast(BottomNavigationView bottomNavigationView, int[] ids) {
        // The first child holds the items; ids[i] is looked up inside item i, so ids must follow
        // item order and must not outnumber the items.
        ViewGroup v = (ViewGroup) bottomNavigationView.getChildAt(0);
        for (int i = 0; i < ids.length; i++) {
            View itemView = v.getChildAt(i);
            itemView.findViewById(ids[i]).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

    }
}

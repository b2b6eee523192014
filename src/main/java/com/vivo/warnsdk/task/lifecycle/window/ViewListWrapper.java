/*
 * ArrayList that reports to WindowAddManager each time a view goes through add; it stands in for
 * the window manager's view list.
 */
package com.vivo.warnsdk.task.lifecycle.window;

import android.view.View;

import java.util.ArrayList;

public class ViewListWrapper extends ArrayList {
    @Override
    public boolean add(Object o) {
        return addWithNotify((View) o);
    }

    public ViewListWrapper(ArrayList<View> source) {
        addAll(source);
    }

    /**
     * Listeners are notified before the view is appended, so they run while the new view is not
     * yet in the list.
     */
    public boolean addWithNotify(View view) {
        WindowAddManager.getInstance().notifyListeners();
        return super.add(view);
    }
}

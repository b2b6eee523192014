// Stand-in for the upgrade SDK's com.vivo.upgradelibrary.common.interfaces.OnUpgradeButtonOnClickListener
// (vendor SDK, not available): told of each button pressed in the upgrade dialog (update level, button id,
// the button, its own action, every button's action by id); answering true lets the button's action run.
package com.vivo.upgradelibrary.common.interfaces;

import android.view.View;

import java.util.Map;

public interface OnUpgradeButtonOnClickListener {

    boolean onUpgradeButtonOnClick(int level, int buttonId, View view, View.OnClickListener action,
                                   Map<Integer, View.OnClickListener> actions);
}

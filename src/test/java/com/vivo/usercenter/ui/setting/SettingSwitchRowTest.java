/*
 * Binds one switch row by hand to a SettingItemInfoSwitch backed by a LiveData. It checks that
 * each click on the switch posts its new state once, and that the rebind after each click adds
 * nothing.
 */
package com.vivo.usercenter.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.vivo.usercenter.R;
import com.vivo.usercenter.databinding.AdapterSettingItemSwitchbtnBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingSwitchRowTest {

    @Test
    public void flippingTheRowSwitchTellsItsNewState() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View root = LayoutInflater.from(activity).inflate(R.layout.adapter_setting_item_switchbtn, null);
        // The binding is built over the inflated root with no binding component, so no activity
        // layout is needed.
        AdapterSettingItemSwitchbtnBindingImpl binding = new AdapterSettingItemSwitchbtnBindingImpl(null, root);
        MutableLiveData<Boolean> enable = new MutableLiveData<>(false);
        List<Boolean> told = new ArrayList<>();
        // observeForever delivers a value already set at once, so told starts with false before
        // any click.
        enable.observeForever(told::add);
        binding.setItemInfo(new SettingItemInfoSwitch(SettingItemInfo.FunItem.SETTING_ITEM_MESSAGE, "消息通知", "", enable));
        // Applies the item now; without it the switch would not yet reflect the item's state when
        // first clicked.
        binding.executePendingBindings();

        binding.swbtnState.performClick();
        binding.executePendingBindings();
        binding.swbtnState.performClick();
        binding.executePendingBindings();

        // the initial value, then one report per flip and none for the rebind that follows it
        assertEquals(Arrays.asList(false, true, false), told);
        // Two flips bring the switch back to unchecked, matching the last reported value false.
        assertFalse(binding.swbtnState.isChecked());
    }
}

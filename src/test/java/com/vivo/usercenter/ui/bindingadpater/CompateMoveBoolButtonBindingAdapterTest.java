package com.vivo.usercenter.ui.bindingadpater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.frameworksupport.widget.CompatMoveBoolButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompateMoveBoolButtonBindingAdapterTest {

    @Test
    public void flippingTheSwitchReportsItsNewState() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CompatMoveBoolButton button = new CompatMoveBoolButton(activity);
        activity.setContentView(button);
        List<Boolean> reported = new ArrayList<>();
        CompateMoveBoolButtonBindingAdapter.setCheckedChangedListener(button,
                () -> reported.add(CompateMoveBoolButtonBindingAdapter.getChecked(button)));

        button.performClick();
        button.performClick();
        // a rebind with the value it already has is no change
        button.setChecked(false);

        assertFalse(button.isChecked());
        assertEquals(2, reported.size());
        assertTrue(reported.get(0));
        assertFalse(reported.get(1));
    }
}

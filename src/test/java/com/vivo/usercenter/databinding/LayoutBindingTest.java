/*
 * Walks every R.layout field and keeps those the app's DataBinderMapperImpl knows under the tag
 * "layout/<name>_0". Each kept layout is inflated through DataBindingUtil, its binding class name
 * is checked against the layout name, and every View or binding field in the class chain must be
 * non-null; the count of such layouts is pinned at the end.
 */
package com.vivo.usercenter.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.vivo.usercenter.DataBinderMapperImpl;
import com.vivo.usercenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Every layout the app's mapper registers inflates through DataBindingUtil into its generated
     * Impl, and mapBindings finds each view (and included binding) the classes hold.
     */
    @Test
    public void everyBindingLayoutInflatesWithAllItsViews() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        DataBinderMapper appMapper = new DataBinderMapperImpl();
        int layouts = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // getLayoutId gives 0 for tags it does not know, so layouts without data binding are
            // skipped.
            if (appMapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layout.getInt(null), null, false);
            StringBuilder impl = new StringBuilder();
            // Snake case to camel case, e.g. "item_tasks_page_item" becomes "ItemTasksPageItem",
            // giving ItemTasksPageItemBindingImpl.
            for (String part : name.split("_")) {
                impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, "com.vivo.usercenter.databinding." + impl + "BindingImpl", binding.getClass().getName());
            // Walks up from the Impl to ViewDataBinding, so fields declared in the generated
            // Binding superclass are checked too.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    }
                }
            }
            layouts++;
        }
        // Adding or removing a binding layout changes this count.
        assertEquals(36, layouts);
    }
}

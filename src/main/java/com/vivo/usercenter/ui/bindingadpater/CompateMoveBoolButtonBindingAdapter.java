/*
 * Two-way binding for the checked state of a CompatMoveBoolButton: a change listener tells data
 * binding the value changed, and data binding then reads the new value back through getChecked.
 */
package com.vivo.usercenter.ui.bindingadpater;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.vivo.frameworksupport.widget.CompatMoveBoolButton;

/**
 * 自定义兼容弹力开关双向绑定适配器
 */
public class CompateMoveBoolButtonBindingAdapter {
    @InverseBindingAdapter(attribute = "checked", event = "checkedChangedListener")
    public static boolean getChecked(CompatMoveBoolButton view) {
        return view.isChecked();
    }

    @BindingAdapter(value = "checkedChangedListener")
    public static void setCheckedChangedListener(CompatMoveBoolButton compativeBoolButton,
                                              final InverseBindingListener inverseBindingListener) {
        compativeBoolButton.setOnBBKCheckedChangeListener(new CompatMoveBoolButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompatMoveBoolButton buttonView, boolean isChecked) {
                // Each check change fires onChange, which makes data binding call getChecked and
                // write the result into the bound field.
                inverseBindingListener.onChange();
            }
        });
    }
}

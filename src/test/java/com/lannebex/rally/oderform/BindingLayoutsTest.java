/*
 * Inflates every layout the data-binding mapper knows and checks three things for each: it
 * produces the generated class named after the layout, every View field of that class is filled,
 * and its bindings run with no variables set. The loop also counts the binding layouts, and the
 * total must match a fixed number.
 */
package com.lannebex.rally.oderform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Every data-binding layout inflates into the binding class the mapper names, every slot filled. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingLayoutInflatesWithAllItsViews() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // The mapper answers 0 for a tag it has no layout for, so plain layouts are skipped
            // here.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            count++;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null),
                    new FrameLayout(activity), false);
            assertNotNull(name, binding);
            StringBuilder expected = new StringBuilder();
            // Builds the class name from the layout name: activity_main splits into activity and
            // main, which becomes ActivityMainBindingImpl.
            for (String part : name.split("_")) {
                expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, expected + "BindingImpl", binding.getClass().getSimpleName());
            // The superclass is the generated binding type whose public fields hold the views;
            // fields of other types are skipped.
            for (Field slot : binding.getClass().getSuperclass().getFields()) {
                if (View.class.isAssignableFrom(slot.getType())) {
                    assertNotNull(name + "." + slot.getName(), slot.get(binding));
                }
            }
            binding.executePendingBindings();
        }
        assertEquals(32, count);
    }
}

/*
 * Checks that each layout the generated DataBinderMapperImpl knows by its "layout/<name>_0" tag
 * inflates through DataBindingUtil into a binding class named after the layout in camel case plus
 * "BindingImpl". It walks R.layout's fields by reflection and keeps those whose id the mapper
 * gives back for the tag. Each kept layout is inflated into a throwaway FrameLayout without being
 * attached. A final count of mapped layouts makes a layout added to or dropped from the mapper
 * fail the test.
 */
package com.ralvirex.premiumapp3.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.DataBinderMapperImpl;
import com.ralvirex.premiumapp3.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Every layout the app's binder mapper names inflates through DataBindingUtil into its BindingImpl.
 */
public class LayoutsInflateTest extends AppTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingImpl() throws Exception {
        // A plain AppCompatActivity gives the themed context the layouts are inflated in.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(host);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int id = field.getInt(null);
            // A layout counts as mapped only when the mapper's id for its tag equals its R id; any
            // other answer skips it.
            if (mapper.getLayoutId("layout/" + name + "_0") != id) {
                continue;
            }
            mapped++;
            // It is counted above before being skipped, so the total below includes it.
            if (name.equals("main_activity")) {
                // Its fragments need the app's own activity: MainActivity's launch inflates it.
                continue;
            }
            FrameLayout parent = new FrameLayout(host);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
            assertNotNull(name, binding);
            // For example, a layout "credit_list_item" must give a CreditListItemBindingImpl.
            assertEquals(name, camel(name) + "BindingImpl", binding.getClass().getSimpleName());
        }
        assertEquals(65, mapped);
    }

    /**
     * Upper-cases the first letter of each part between underscores, as in "credit_list_item" to
     * "CreditListItem"; the name must have no empty part, because charAt(0) needs a letter.
     */
    private static String camel(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }
}

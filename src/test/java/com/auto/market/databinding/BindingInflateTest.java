/*
 * Finds each view-binding class by listing the class files next to TabViewBinding. It inflates
 * each one both on its own and attached to a FrameLayout, and checks that every public View field
 * is set and lies under the binding's root. A second test inflates the clean and search layouts
 * and checks that ten views show the string resources their layouts assign. Inflation goes through
 * the app's theme so that themed attributes resolve.
 */
package com.auto.market.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quamedex.market.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view-binding class inflates its layout and finds each view it binds under its root. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    private static List<Class<?>> bindingClasses() throws Exception {
        // The folder holding this one class file is taken to hold every binding class, which needs
        // the classes to be files on disk rather than entries in a jar.
        URL one = TabViewBinding.class.getResource("TabViewBinding.class");
        List<Class<?>> classes = new ArrayList<>();
        for (String name : new File(one.toURI()).getParentFile().list()) {
            // Any class file whose name does not end in Binding.class is skipped, including nested
            // classes such as FooBinding$1.class.
            if (!name.endsWith("Binding.class")) continue;
            // Dropping the last 6 characters removes the .class suffix, so TabViewBinding.class
            // becomes TabViewBinding.
            Class<?> c = Class.forName("com.auto.market.databinding." + name.substring(0, name.length() - 6));
            if (ViewBinding.class.isAssignableFrom(c)) classes.add(c);
        }
        return classes;
    }

    private static boolean isUnder(View view, View root) {
        // Climbs through the parents until it reaches root or meets a parent that is not a View,
        // such as the window's view root.
        for (View v = view; v != null; ) {
            if (v == root) return true;
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        return false;
    }

    private static void checkBound(Class<?> c, ViewBinding binding) throws Exception {
        View root = binding.getRoot();
        assertNotNull(c.getSimpleName() + " root", root);
        for (Field f : c.getFields()) {
            // Only instance fields typed as a View are checked; static fields and fields of other
            // types are skipped.
            if (Modifier.isStatic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())) continue;
            View v = (View) f.get(binding);
            assertNotNull(c.getSimpleName() + "." + f.getName(), v);
            assertTrue(c.getSimpleName() + "." + f.getName() + " under the root", isUnder(v, root));
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_QuameDexPlay));
        List<Class<?>> classes = bindingClasses();
        // The count pins the number of bindings, so adding or removing a layout binding fails here
        // until the number is updated.
        assertEquals(60, classes.size());
        for (Class<?> c : classes) {
            Method inflate = c.getMethod("inflate", LayoutInflater.class);
            // The one-argument inflate is checked first, and then the three-argument one attached
            // to a new FrameLayout.
            checkBound(c, (ViewBinding) inflate.invoke(null, inflater));

            FrameLayout parent = new FrameLayout(inflater.getContext());
            Method attached = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            ViewBinding binding = (ViewBinding) attached.invoke(null, inflater, parent, true);
            checkBound(c, binding);
            // When attached with true, the root's parent must be the FrameLayout that was passed
            // in.
            assertSame(c.getSimpleName() + " attached", parent, binding.getRoot().getParent());
        }
    }

    /** Clean's page and the search page show the words the code never sets on them. */
    @Test
    public void cleanAndSearchPagesShowTheirWords() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_QuameDexPlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        FragmentCleanBinding clean = FragmentCleanBinding.inflate(inflater);
        ActivitySearchBinding search = ActivitySearchBinding.inflate(inflater);
        // Texts and hints as the layouts set them, paired by index with words below. Both arrays
        // must keep the same order and length.
        CharSequence[] shown = {clean.tvStorage.getText(), clean.btnClean.getText(), clean.tvApkManage.getText(),
                clean.tvDeepClean.getText(), clean.tvNetTest.getText(), search.searchEditText.getHint(),
                search.btnSearch.getText(), search.tvHistory.getText(), search.ivDeleteSearchRecord.getText(),
                SearchAdapterEmptyViewBinding.inflate(inflater).tvEmpty.getText()};
        int[] words = {R.string.storage, R.string.scan, R.string.apk_management, R.string.deep_cleaning,
                R.string.network_speed_test, R.string.search_edit_hint, R.string.search, R.string.history,
                R.string.clear, R.string.search_no_result};
        // String.valueOf turns a null text into "null", so a missing text fails the comparison
        // instead of throwing.
        for (int i = 0; i < words.length; i++) assertEquals(context.getString(words[i]), String.valueOf(shown[i]));
    }
}

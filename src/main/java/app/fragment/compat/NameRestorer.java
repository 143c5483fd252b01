/*
 * Runnable that renames each listed view by looking up the view's current name in the map and
 * assigning the mapped value. A name missing from the map is replaced with null.
 */
package app.fragment.compat;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class NameRestorer implements Runnable {

    public final ArrayList<View> views;
    public final Map<String, String> names;

    public NameRestorer(FragmentTransitionImpl impl,
                        ArrayList<View> views, Map<String, String> names) {

        this.views = views;
        this.names = names;
    }

    @Override
    public void run() {
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            String name = l0.p_2.n(view);
            l0.p_2.C(view, names.get(name));
        }
    }

}

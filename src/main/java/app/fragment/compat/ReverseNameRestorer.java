/*
 * Runnable that applies a name mapping backwards: each listed view whose current name appears as a
 * value in the map is renamed to that entry's key.
 */
package app.fragment.compat;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class ReverseNameRestorer implements Runnable {
    public final ArrayList<View> views;
    public final Map<String, String> names;

    public ReverseNameRestorer(FragmentTransitionImpl impl, ArrayList<View> views,
                               Map<String, String> names) {
        this.views = views;
        this.names = names;
    }

    @Override
    public void run() {
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            String name = l0.p_2.n(view);
            // Views without a name are left alone.
            if (name != null) {
                // Find the key whose value is the view's current name
                String key = null;
                // Linear search over the entries. If several keys share the value, the first one
                // in the map's iteration order wins, and a name found nowhere becomes null.
                for (Map.Entry<String, String> entry : names.entrySet()) {
                    if (name.equals(entry.getValue())) {
                        key = entry.getKey();
                        break;
                    }
                }
                l0.p_2.C(view, key);
            }
        }
    }
}

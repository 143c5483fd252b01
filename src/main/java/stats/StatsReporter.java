package stats;

import android.content.Context;

/**
 * Told of every POST body the network stack encodes. Nothing in the app reads such statistics
 * and no server takes them, so a report does nothing.
 */
public class StatsReporter {

    public static void report(Context context) {
    }
}

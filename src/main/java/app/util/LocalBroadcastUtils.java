/*
 * Thin wrappers around LocalBroadcastManager bound to the application context, so intents stay
 * inside this process. Receivers registered through registerReceiver get the intents sent by
 * sendLocalBroadcast and sendActionWithExtra. A receiver stays held by the manager singleton until
 * it is passed to unregisterReceiver.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.auto.market.QuameDexPlayApplication;


public class LocalBroadcastUtils {
    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = QuameDexPlayApplication.Companion.getInstance();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void sendLocalBroadcast(Intent intent) {
        Context context = QuameDexPlayApplication.Companion.getInstance();
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Carries a single string extra under key tag, for example action PACKAGE_INSTALLING with
     * "package" mapped to a package name.
     */
    public static void sendActionWithExtra(String action, String tag, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(tag, value);
        sendLocalBroadcast(intent);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        // A null receiver is ignored.
        if (receiver != null) {
            Context context = QuameDexPlayApplication.Companion.getInstance();
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}

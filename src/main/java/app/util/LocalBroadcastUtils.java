package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import broadcast.LocalBroadcastManager;
import com.auto.market.QuameDexPlayApplication;

import java.util.ArrayList;
import java.util.Set;

public class LocalBroadcastUtils {
    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = QuameDexPlayApplication.appHolder.getInstance();
        LocalBroadcastManager l = LocalBroadcastManager.getInstance(context);
        synchronized (l.mReceivers) {
            LocalBroadcastManager.ReceiverRecord entry = new LocalBroadcastManager.ReceiverRecord(filter, receiver);
            ArrayList<LocalBroadcastManager.ReceiverRecord> filters = l.mReceivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<LocalBroadcastManager.ReceiverRecord>(1);
                l.mReceivers.put(receiver, filters);
            }
            filters.add(entry);
            for (int i=0; i<filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<LocalBroadcastManager.ReceiverRecord> entries = l.mActions.get(action);
                if (entries == null) {
                    entries = new ArrayList<LocalBroadcastManager.ReceiverRecord>(1);
                    l.mActions.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    public static void sendLocalBroadcast(Intent intent) {
        Context context = QuameDexPlayApplication.appHolder.getInstance();
        LocalBroadcastManager l = LocalBroadcastManager.getInstance(context);
        synchronized (l.mReceivers) {
            final String action = intent.getAction();
            final String type = intent.resolveTypeIfNeeded(l.mAppContext.getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();

            final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) Log.v(
                    "LocalBroadcastManager", "Resolving type " + type + " scheme "
                            + scheme + " of intent " + intent);

            ArrayList<LocalBroadcastManager.ReceiverRecord> entries = l.mActions.get(intent.getAction());
            if (entries != null) {
                if (debug) Log.v("LocalBroadcastManager", "Action list: " + entries);
                int L = entries.size();
                ArrayList<LocalBroadcastManager.ReceiverRecord> receivers = null;
                for (int i=0; i<L; i++) {
                    LocalBroadcastManager.ReceiverRecord receiver = entries.get(i);
                    if (debug) Log.v("LocalBroadcastManager", "Matching against filter " + receiver.filter);

                    if (receiver.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                        continue;
                    }

                    int match = receiver.filter.match(action, type, scheme, data,
                            categories, "LocalBroadcastManager");
                    if (match >= 0) {
                        if (debug) Log.v(
                                "LocalBroadcastManager", "  Filter matched!  match=0x" +
                                        Integer.toHexString(match));
                        if (receivers == null) {
                            receivers = new ArrayList<LocalBroadcastManager.ReceiverRecord>();
                        }
                        receivers.add(receiver);
                        receiver.broadcasting = true;
                    } else {
                        if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION: reason = "action"; break;
                                case IntentFilter.NO_MATCH_CATEGORY: reason = "category"; break;
                                case IntentFilter.NO_MATCH_DATA: reason = "data"; break;
                                case IntentFilter.NO_MATCH_TYPE: reason = "type"; break;
                                default: reason = "unknown reason"; break;
                            }
                            Log.v(
                                    "LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }

                if (receivers != null) {
                    for (int i=0; i<receivers.size(); i++) {
                        receivers.get(i).broadcasting = false;
                    }
                    l.mPendingBroadcasts.add(new LocalBroadcastManager.BroadcastRecord(intent, receivers));
                    if (!l.mHandler.hasMessages(1)) {
                        l.mHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    public static void sendActionWithExtra(String action, String tag, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(tag, value);
        sendLocalBroadcast(intent);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            Context context = QuameDexPlayApplication.appHolder.getInstance();
            LocalBroadcastManager l = LocalBroadcastManager.getInstance(context);
            synchronized (l.mReceivers) {
                final ArrayList<LocalBroadcastManager.ReceiverRecord> filters = l.mReceivers.remove(receiver);
                if (filters == null) {
                    return;
                }
                for (int i=filters.size()-1; i>=0; i--) {
                    final LocalBroadcastManager.ReceiverRecord filter = filters.get(i);
                    filter.dead = true;
                    for (int j=0; j<filter.filter.countActions(); j++) {
                        final String action = filter.filter.getAction(j);
                        final ArrayList<LocalBroadcastManager.ReceiverRecord> receivers = l.mActions.get(action);
                        if (receivers != null) {
                            for (int k=receivers.size()-1; k>=0; k--) {
                                final LocalBroadcastManager.ReceiverRecord rec = receivers.get(k);
                                if (rec.receiver == receiver) {
                                    rec.dead = true;
                                    receivers.remove(k);
                                }
                            }
                            if (receivers.size() <= 0) {
                                l.mActions.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }
}

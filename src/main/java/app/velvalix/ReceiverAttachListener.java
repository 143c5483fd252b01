/*
 * Keeps views in step with HIDE_COMPANY broadcasts: on attach a view takes its visibility from the
 * base_sp preference and, while receivers[0] is empty, one receiver is created and registered.
 * That receiver applies the broadcast's hide_company flag to every attached view in the list, and
 * the detach that empties the list unregisters it.
 */
package app.velvalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import java.util.List;

public class ReceiverAttachListener implements View.OnAttachStateChangeListener {
    public final Context context;
    public final BroadcastReceiver[] receivers;
    public final List views;
    public final View view;

    public ReceiverAttachListener(Context context, BroadcastReceiver[] receivers, List views, View view) {
        this.context = context;
        this.receivers = receivers;
        this.views = views;
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Default false keeps views visible until the flag has been stored.
        v.setVisibility(context.getSharedPreferences("base_sp",Context.MODE_PRIVATE)
                .getBoolean("hide_company",false) ? View.GONE : View.VISIBLE);
        if (receivers[0] == null) {
            receivers[0] = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A broadcast without the extra reads as false and shows the views.
                    int visibility = intent.getBooleanExtra("hide_company", false)
                            ? View.GONE : View.VISIBLE;
                    for (View view : (List<View>) views) {
                        if (view.isAttachedToWindow()) {
                            // Registered without a handler, the receiver runs on the main thread,
                            // so visibility is set directly rather than posted.
                            view.setVisibility(visibility);
                        }
                    }
                }
            };
            try {
                context.registerReceiver(
                        receivers[0],
                        new IntentFilter("cn.cardoor.intent.action.HIDE_COMPANY")
                );
            } catch (Exception e) {
               receivers[0] = null;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        view.removeOnAttachStateChangeListener(this);
        views.remove(v);
        if (views.size() == 0) {
            if (receivers[0] != null) {
                try {
                    context.unregisterReceiver(receivers[0]);
                } catch (Exception e) {
                }
                // Clearing the slot lets the next attach create and register a fresh receiver.
                receivers[0] = null;
            }
        }
    }
}

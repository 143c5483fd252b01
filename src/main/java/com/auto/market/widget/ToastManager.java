/*
 * Shows custom toasts one at a time and holds further requests in a priority queue whose head is
 * always the highest priority. enqueueToast shows a request at once through showToast, or queues
 * it when a toast is already on screen or when activityCounter is 0. The ToastRootView of each
 * shown toast calls back into this object: on dismissal, currentToast is cleared and the queue
 * head is shown, and on detachment pending retries are dropped. While activityCounter is 0,
 * showToast posts this Runnable to the main handler for 3 seconds later. run reposts itself and
 * retries the queue until showNextToast finds it empty and removes the callback.
 */
package com.auto.market.widget;

import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.market.QuameDexPlayApplication;
import com.quamedex.market.R;
import com.tencent.mars.xlog.DFLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.PriorityQueue;

public class ToastManager implements ToastRootView.ToastRootListener, Runnable{

    /**
     * A queued request; iconRes is handed to showToast as the left compound drawable, where 0
     * means no icon.
     */
    public static class ToastItem {
        public String     message;
        public int        iconRes;
        public int        priority;
        public ToastItem(String message, int iconRes, int priority) {
            super();
            this.message = message;
            this.iconRes = iconRes;
            this.priority = priority;
        }
    }

    public Toast             currentToast;

    public PriorityQueue<ToastItem>  queue;

    public Comparator<ToastItem>     priorityComparator = new Comparator<ToastItem>() {

                                                             @Override
                                                             public int compare(ToastItem t1, ToastItem t2) {
                                                                 // Reverses the natural order so the largest priority
                                                                 // sorts first: compare(p=1, p=5) returns 1, which
                                                                 // puts the priority-5 item at the queue head; equal
                                                                 // priorities give 0 and leave their order to
                                                                 // PriorityQueue.
                                                                 return t2.priority > t1.priority ? 1
                                                                         : t2.priority < t1.priority ? -1 : 0;
                                                             }
                                                         };

    public ToastManager() {
        super();
        // 3 is only the initial capacity; the queue grows as items are offered.
        queue = new PriorityQueue<ToastItem>(3, priorityComparator);
    }

    @Override
    public void onToastDismissed(ToastRootView root) {
        // Must be cleared before showNextToast, since showToast sets it again when a queued item
        // is shown.
        currentToast = null;
        showNextToast();
    }

    @Override
    public void onToastDetached(ToastRootView root) {
        // Drops any pending run so the 3-second retry loop does not keep firing for a detached
        // toast.
        QuameDexPlayApplication.Companion.getInstance().getMainHandler().removeCallbacks(this);
    }

    public final Toast showToast(int icon, String msg) {
        final int ToastDismissDelay = 3 * 1000;

        DFLog.Companion.d("QuameDexPlayApplication", "isAppOnFront  mActivityCounter = %s",
                Integer.valueOf(QuameDexPlayApplication.activityCounter));
        // A count of 0 is treated as background, where no toast is built at all.
        boolean isAppOnFore = QuameDexPlayApplication.activityCounter != 0;

        if (isAppOnFore) {
            Toast toast = new Toast(QuameDexPlayApplication.Companion.getInstance());
            // The current activity is preferred for inflating; the application is used when no
            // activity is recorded.
            ContextWrapper context = QuameDexPlayApplication.currentActivity;
            if (context == null)
                context = QuameDexPlayApplication.Companion.getInstance();

            LayoutInflater inflate = LayoutInflater.from(context);
            ToastRootView root = (ToastRootView) inflate.inflate(R.layout.toast, null,
                    false);
            TextView tvMessage = (TextView) root.findViewById(R.id.tv_message);

            tvMessage.setText(msg);
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

            toast.setView(root);
            toast.setDuration(Toast.LENGTH_LONG);
            // The listener list is created on first use; registering here is what delivers
            // onToastDismissed and onToastDetached to this manager.
            if (root.listeners == null) {
                root.listeners = new ArrayList<>();
            }
            root.listeners.add(this);
            toast.show();

            currentToast = toast;
        } else {
            // In the background nothing is shown. run() is posted to retry in 3 seconds, one retry
            // at a time, and the returned currentToast keeps whatever value it had.
            QuameDexPlayApplication.Companion.getInstance().getMainHandler().removeCallbacks(this);
            QuameDexPlayApplication.Companion.getInstance().getMainHandler()
                    .postDelayed(this, ToastDismissDelay);
        }

        // After a foreground show this is the new toast; otherwise it is the value already held.
        return currentToast;
    }

    public Toast enqueueToast(int icon, String msg, int priority, boolean cancelCurrent) {
        // Null or empty messages are dropped without queuing and return null.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }

        // Cancelling clears currentToast, so the new request is shown at once instead of waiting;
        // queued items stay queued.
        if (cancelCurrent) {
            if (currentToast != null) {
                currentToast.cancel();
                currentToast = null;
            }
        }

        // Another toast is on screen, so the request waits for onToastDismissed to pull it from
        // the queue.
        if (currentToast != null) {
            queue.offer(new ToastItem(msg, icon, priority));
            return null;
        }

        // In the background showToast only schedules a retry, so the request is queued for it.
        if (QuameDexPlayApplication.activityCounter == 0) {
            queue.offer(new ToastItem(msg, icon, priority));
        }

        // Only reached with currentToast null, so a background call returns null after scheduling
        // the retry.
        return  showToast(icon, msg);
    }

    public final void showNextToast() {
        // peek rather than poll, so the item is not lost when it cannot be shown yet.
        ToastItem item = queue.peek();

        if (item != null) {
            // The item stays queued when showToast only schedules a retry because the app is in
            // the background.
            showToast(item.iconRes, item.message);
            if (QuameDexPlayApplication.activityCounter != 0) {
                queue.remove(item);
            }
        } else {
            // An empty queue cancels the pending run, which ends the retry loop.
            QuameDexPlayApplication.Companion.getInstance().getMainHandler()
                    .removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        final int ToastDismissDelay = 3 * 1000;
        // The repost comes before showNextToast so that an empty queue can remove it right away;
        // otherwise the loop repeats every 3 seconds.
        QuameDexPlayApplication.Companion.getInstance().getMainHandler().postDelayed(this, ToastDismissDelay);
        showNextToast();
    }
}

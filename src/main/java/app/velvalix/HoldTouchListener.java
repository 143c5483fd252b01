/*
 * Turns raw touches into a hold gesture for one HoldTask: a down schedules the task after delayMs,
 * while an up before that time fires the option's click listener instead.
 */
package app.velvalix;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class HoldTouchListener implements View.OnTouchListener {
    public final HoldTask task;

    public long downTime;

    public HoldTouchListener(HoldTask task) {
        this.task = task;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                if (!task.pending) {
                    task.pending = true;
                    task.handler.postDelayed(task.task, task.delayMs);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (task.option != null) {
                    // With delayMs 5000, a release after 1200 ms fires the click; after 5000 ms or
                    // more it does not, as the press counts as a hold.
                    if (task.delayMs <= 0 || (System.currentTimeMillis() - downTime) < task.delayMs) {
                        View.OnClickListener clickListener = ((HoldAction) task.option).clickListener;
                        if (clickListener != null)
                            clickListener.onClick(view);
                    }
                }
                HoldTask.cancel(task);
                break;
            case MotionEvent.ACTION_CANCEL:
                HoldTask.cancel(task);
                break;
        }
        // Returning consume, true by default, keeps the view's own touch handling from receiving
        // these events.
        return task.consume;
    }
}

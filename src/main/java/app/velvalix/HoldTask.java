/*
 * Holds the state of one press-and-hold gesture: HoldTouchListener posts task on touch down and
 * cancels it on up or cancel, so task runs only when the press lasts delayMs without an up or
 * cancel. When it runs it writes the option's hide flag either into the external provider, if
 * VelvaLixUtil found it installed, or into local settings followed by a HIDE_COMPANY broadcast.
 */
package app.velvalix;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import settings.SettingsWriter;

public class HoldTask {
    public Handler handler = new Handler();
    /**
     * True while task sits in the handler's queue; stops a second touch down from posting it
     * twice.
     */
    public boolean pending;
    // 事件的touch在哪个view上
    public View view;
    // 回调
    public HoldOption option;
    // 是否消耗事件
    public boolean consume = true;
    // 按住多久触发任务，单位：ms
    public long delayMs;

    public Runnable task = new Runnable() {
        @Override
        public void run() {
            if (option != null) {
                // option must be a HoldAction, and view must be set, before the task runs.
                HoldAction action = (HoldAction) option;
                if (VelvaLixUtil.varietyInstalled) {
                    // 写入 variety 的 ContentProvider
                    Context context = view.getContext();
                    boolean hide = action.hide;
                    ContentValues values = new ContentValues();
                    values.put("_key_", "hide_company");
                    values.put("_value_", Boolean.valueOf(hide));
                    context.getContentResolver()
                            .insert(new Uri.Builder().scheme("content").authority("com.quamedex.variety.ExportedProvider")
                            .appendPath("kv_config").appendQueryParameter("type", "boolean").build(), values);
                } else {
                    // 本地保存并广播通知
                    SettingsWriter.putBoolean(view.getContext(), "hide_company", action.hide);
                    view.getContext()
                            .sendBroadcast(new Intent("cn.cardoor.intent.action.HIDE_COMPANY")
                            .putExtra("hide_company", action.hide)
                            .putExtra("ctrl_source", view.getContext().getPackageName()));
                }
            }
            // Resets pending so the next touch down can schedule the task again.
            cancel(HoldTask.this);
        }
    };

    /**
     * Only acts while pending is set, so calling it on every up or cancel just returns when
     * nothing is queued.
     */
    public static void cancel(HoldTask task) {
        if (task.pending) {
            task.handler.removeCallbacks(task.task);
            task.pending = false;
        }
    }


    public interface HoldOption {
    }
}

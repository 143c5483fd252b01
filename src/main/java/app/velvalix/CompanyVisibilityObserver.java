/*
 * Mirrors the external provider's hide_company flag onto views: each change notification rereads
 * it through KvReader and sets GONE when true, VISIBLE otherwise, on every attached view in the
 * list.
 */
package app.velvalix;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import java.util.List;

/*
 * 用于改变company visibility ui 状态的ContentObserver
 */
public class CompanyVisibilityObserver extends ContentObserver {
    public final Context context;
    public final List views;

    public CompanyVisibilityObserver(Handler handler, Context context, List views) {
        super(null);
        this.context = context;
        this.views = views;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        int visibility = KvReader.readBoolean(context,"hide_company") ? View.GONE : View.VISIBLE;
        for (View view : (List<View>) views) {
            // No handler reaches the superclass, so onChange may run off the main thread; the
            // update is posted to each view instead.
            if (view.isAttachedToWindow())
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(visibility);
                    }
                });
        }
    }
}

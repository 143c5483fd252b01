/*
 * Attach-state listener for a view whose visibility follows hide_company in the external provider.
 * On attach it applies the current value and, while uris[0] is empty, registers the given
 * ContentObserver on that key's URI; on detach it drops the view from the list and unregisters the
 * observer once the list is empty.
 */
package app.velvalix;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.List;

public class ProviderAttachListener implements View.OnAttachStateChangeListener {
    public final Context context;
    /**
     * One-element holder: uris[0] is non-null while an observer registration is in place, letting
     * later attaches skip registering again.
     */
    public final Uri[] uris;
    public final ContentObserver observer;
    public final View view;
    public final List views;

    public ProviderAttachListener(Context context, Uri[] uris, ContentObserver observer, View view, List views) {
        this.context = context;
        this.uris = uris;
        this.observer = observer;
        this.view = view;
        this.views = views;
    }

    @Override
    public void onViewAttachedToWindow(View attacher) {
        attacher.setVisibility(KvReader.readBoolean(context, "hide_company") != false ? View.GONE : View.VISIBLE);
        if (uris[0] == null) {
            try {
                Uri.Builder builder = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.quamedex.variety" + ".ExportedProvider")
                        .appendPath("kv_config")
                        .appendQueryParameter("type", "boolean");
                if (TextUtils.isEmpty("hide_company")) {
                    throw new IllegalArgumentException("query uri must be set key...");
                } else {
                    builder.appendPath("hide_company");
                }
                uris[0] = builder.build();
                // notifyForDescendants is true, so changes reported on URIs below this one also
                // reach the observer.
                context.getContentResolver().registerContentObserver(uris[0],
                        true, observer);
            } catch (Exception e) {
                // On failure the slot is cleared so a later attach retries the registration.
                uris[0] = null;
                Log.e("ProviderAttachListener", "registerContentObserver failed", e);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unhooks from the view passed at construction, while v, the view just detached, is the
        // one taken out of the list.
        view.removeOnAttachStateChangeListener(this);
        views.remove(v);
        if (views.size() == 0) {
            if (uris[0] != null) {
                try {
                    context.getContentResolver().unregisterContentObserver(observer);
                } catch (Exception e) {
                }
            }
        }
    }
}

/*
 * Reads one boolean from the external provider's kv_config table, querying the key appended as the
 * last path segment with a type=boolean parameter.
 */
package app.velvalix;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class KvReader {
    public static boolean readBoolean(Context context, String key) {
        ContentResolver resolver = context.getContentResolver();
        Uri.Builder builder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.quamedex.variety" + ".ExportedProvider")
                .appendPath("kv_config")
                .appendQueryParameter("type","boolean");
        // An empty or null key fails before any query is made.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("query uri must be set key...");
        }
        builder.appendPath(key);
        Uri uri = builder.build();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        String kvString = null;
        if(cursor != null) {
            if (cursor.moveToNext()) {
                kvString = cursor.getString(0);
            }
            cursor.close();
        }
        // A null cursor, no row, or a null value gives null here, which parses to false; only
        // "true", in any case, yields true.
        return Boolean.parseBoolean(kvString);
    }
}

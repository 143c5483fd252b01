/*
 * Reads the default display's metrics through WindowManager and returns the width or the height in
 * pixels. getMetrics reports the app's display area, which can leave out system bars.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {
    public static int getScreenDimension(Context context, boolean isHeight)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        if (isHeight) {
            return height;
        }
        return width;
    }

    public static int getScreenWidth(Context context)
    {
        // Serializes callers of getScreenWidth on the class monitor; getScreenDimension itself
        // takes no lock.
        synchronized(ScreenUtils.class)
        {
            return getScreenDimension(context, false);
        }
    }
}

// Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize): scales the display
// metrics' density so that the screen's width (or height) spans the CustomAdapt's size in dp.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfCustomAdapt(Resources resources, Object target) {
        if (!(target instanceof CustomAdapt) || ((CustomAdapt) target).getSizeInDp() <= 0) {
            return;
        }
        CustomAdapt adapt = (CustomAdapt) target;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int pixels = adapt.isBaseOnWidth() ? metrics.widthPixels : metrics.heightPixels;
        float density = pixels / adapt.getSizeInDp();
        float fontScale = metrics.density == 0 ? 1f : metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}

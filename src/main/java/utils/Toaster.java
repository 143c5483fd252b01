package utils;

import android.content.Context;
import android.widget.Toast;

import upgrade.UpgradeManager;

/**
 * Short toasts for the upgrade screens. Without a context the upgrade host's application shows
 * it; the flag asks for a long toast.
 */
public class Toaster {

    public static void show(int resId) {
        show(UpgradeManager.getInstance().app, resId, false);
    }

    public static void show(Context context, int resId, boolean longDuration) {
        Toast.makeText(context, resId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

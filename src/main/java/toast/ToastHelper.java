/*
 * Static helpers for showing toasts and reading strings through the application instance's
 * resources. getLocalizedString reads a string resource and, when the locale's country is Hong
 * Kong or Taiwan, passes it through a shared ChineseConverter that is created on first use.
 * showToastById and showToastWithIcon build on that method and hand the text to showToast.
 * showToast calls the shared ToastManager directly on the main thread, or posts the call there
 * from any other thread. clearBackgrounds walks up from a view group and makes each ancestor
 * transparent.
 */
package toast;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.auto.market.QuameDexPlayApplication;
import com.auto.market.widget.ToastManager;

import app.util.LocaleUtils;

import text.ChineseConverter;

public class ToastHelper {
    /**
     * One queue is shared by every caller, and enqueueToast is only reached on the main thread,
     * either directly or through the posted Runnable.
     */
    public static com.auto.market.widget.ToastManager toaster = new ToastManager();
    public static int defaultGravity = -1;
    public static int getColor2(int co) {
        return QuameDexPlayApplication.Companion.getInstance().getResources().getColor(co);
    }


    public static String getLocalizedString(int resId) {
        // The empty initial value is returned when the lookup or the conversion throws, so a
        // failing resource id gives no exception to the caller.
        String atring="";
        try {
            Resources re = QuameDexPlayApplication.Companion.getInstance().getResources();
            atring = re.getString(resId);
            int defaultValue = LocaleUtils.DEFAULT_VALUE;
            // Only the country is tested, so for example both zh_HK and en_HK locales get
            // converted text.
            String countryCode = re.getConfiguration().locale.getCountry();
            boolean isChinese = "HK".equals(countryCode)
                    || "TW".equals(countryCode);
            if (isChinese) {
                // Hong Kong and Taiwan get the converted text
                if (ChineseConverter.instance == null) {
                    ChineseConverter.instance = new ChineseConverter(1);
                }
                atring = ChineseConverter.instance.convert(atring);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return atring;
    }

    /**
     * Recurses up the parent chain: the group, then its parent, and so on until a parent is null
     * or not a View.
     */
    public static void clearBackgrounds(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.setBackgroundColor(Color.TRANSPARENT);
            ViewParent parent = viewGroup.getParent();
            if (parent != null && parent instanceof View) {
                clearBackgrounds((ViewGroup) parent);
            }
        }
    }

    public static Toast showToast(int iconRes, String message, int priority, boolean cancelCurrent) {
        // Comparing the two loopers tells whether the calling thread is the main thread.
        boolean mainThread = Looper.getMainLooper() == Looper.myLooper();
        if (!mainThread) {
            // off the main thread the toast is posted and no Toast is returned
            QuameDexPlayApplication.Companion.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    toaster.enqueueToast(iconRes, message, priority, cancelCurrent);
                }
            });
            return null;
        }
        return toaster.enqueueToast(iconRes, message, priority, cancelCurrent);
    }
    public static void showToastById(int id){
        showToast(0, getLocalizedString(id), 0, true);
    }


    /**
     * Same as showToastById, but with the caller's icon and cancelCurrent false.
     */
    public static  void showToastWithIcon(int iconRes,int id){
        showToast(iconRes,getLocalizedString(id),0,false);
    }


}

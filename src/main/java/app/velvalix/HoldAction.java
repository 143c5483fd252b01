/*
 * Value carried by a HoldTask: the hide flag to write after a long press and an optional short-tap
 * listener.
 */
package app.velvalix;

import android.view.View;

public class HoldAction implements HoldTask.HoldOption {
    public final boolean hide;
    public final View.OnClickListener clickListener;

    public HoldAction(boolean hide, View.OnClickListener clickListener) {
        this.hide = hide;
        this.clickListener = clickListener;
    }
}

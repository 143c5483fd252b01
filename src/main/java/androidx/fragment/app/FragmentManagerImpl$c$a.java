/*
 * Runnable that does something only when val$b.p() on the outer callback returns non-null: it then
 * calls val$b.a(null) and has this$0 move val$b to the state val$b.L() reports.
 */
package androidx.fragment.app;

import android.view.View;

public class FragmentManagerImpl$c$a implements Runnable {
    public final FragmentManagerImpl$c this$1;

    public FragmentManagerImpl$c$a(FragmentManagerImpl$c outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        if (this.this$1.val$b.p() != null) {
            this.this$1.val$b.a((View) null);
            FragmentManagerImpl$c callback = this.this$1;
            callback.this$0.moveToState(callback.val$b, callback.val$b.L(), 0, 0, false);
        }
    }
}

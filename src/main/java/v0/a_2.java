/*
 * Abstract type whose static factory b returns a new b_2 built from an owner that is both a
 * LifecycleOwner and a ViewModelStoreOwner, together with that owner's store.
 */
package v0;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class a_2 {
    public static <T extends LifecycleOwner & ViewModelStoreOwner> a_2 b(T owner) {
        return new b_2(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}

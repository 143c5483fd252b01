/*
 * Routes clicks on the clean fragment's buttons by type. Types 0 and 1 open the deep-clean and
 * APK-manage screens, type 2 opens the network test, and any other value drives the scan/clean
 * button. Every branch except the network test needs the fragment's permissionsGranted flag and
 * otherwise requests permissions. The scan/clean button switches on its label. While it reads
 * scan, a scan of external storage starts on the main dispatcher together with an endless
 * rotation. Otherwise the storage view is restored and a cache clear runs in the fragment's
 * lifecycle scope.
 */
package app.manage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.auto.market.module.manage.ApkManageActivity;
import com.auto.market.module.manage.DeepCleanActivity;
import com.auto.market.module.manage.NetWorkTestActivity;
import com.quamedex.market.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ManageClickListener implements View.OnClickListener {
    public final int type;
    public final CleanFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CleanFragment cleanFragment = this.fragment;
                // Without permission the screen does not open; only the request starts, and the
                // user has to click again after granting.
                if (cleanFragment.permissionsGranted) {
                    cleanFragment.startActivity(new Intent(cleanFragment.requireContext(), DeepCleanActivity.class));
                } else {
                    cleanFragment.checkAndRequestPermissions();
                }
                return;
            case 1:
                CleanFragment cleanFragment2 = this.fragment;
                if (cleanFragment2.permissionsGranted) {
                    cleanFragment2.startActivity(new Intent(cleanFragment2.requireContext(), ApkManageActivity.class));
                } else {
                    cleanFragment2.checkAndRequestPermissions();
                }
                return;
            case 2:
                CleanFragment cleanFragment3 = this.fragment;
                // The network test opens without the permission check.
                cleanFragment3.startActivity(new Intent(cleanFragment3.requireContext(), NetWorkTestActivity.class));
                return;
            default:
                CleanFragment cleanFragment4 = this.fragment;
                if (cleanFragment4.permissionsGranted) {
                    // The label decides the mode: text equal to the scan string starts a scan, and
                    // any other text clears.
                    if (Intrinsics.areEqual(cleanFragment4.getBinding().btnClean.getText(), cleanFragment4.getString(R.string.scan))) {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        // Disabling the button blocks further clicks until something re-enables
                        // it.
                        cleanFragment4.getBinding().btnClean.setEnabled(false);
                        AnimationEndAction animationEndAction = new AnimationEndAction(cleanFragment4);
                        // GlobalScope ties the scan task to no lifecycle, so it is not cancelled
                        // with the fragment; AnimationEndAction, the fragment and the root
                        // directory go to the task.
                        GlobalScope scope = GlobalScope.INSTANCE;
                        // Scan the external storage in a coroutine
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ScanStorageTask(animationEndAction, cleanFragment4, externalStorageDirectory));
                        ObjectAnimator rotateAnimator = cleanFragment4.getAnimator();
                        // One turn every 1000 ms, repeated without end and restarting each cycle
                        // at constant speed. It never stops on its own, so it must be cancelled
                        // from elsewhere.
                        rotateAnimator.setDuration(1000L);
                        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                        rotateAnimator.setInterpolator(new LinearInterpolator());
                        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        // CleanAnimationListener is registered with the fragment before start, so
                        // it receives this run's animation events.
                        rotateAnimator.addListener(new CleanAnimationListener(cleanFragment4));
                        cleanFragment4.getAnimator().start();
                    } else {
                        View view2 = cleanFragment4.getBinding().layoutStorage;
                        // Storage info is shown, the cleaned-size text is hidden, and the label is
                        // reset to scan so the next click scans again.
                        view2.setVisibility(View.VISIBLE);
                        View view3 = cleanFragment4.getBinding().tvCleanSize;
                        view3.setVisibility(View.GONE);
                        cleanFragment4.getBinding().btnClean.setText(cleanFragment4.getString(R.string.scan));
                        // The clear runs in this fragment's lifecycle scope.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cleanFragment4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCacheContinuation(cleanFragment4));
                    }
                } else {
                    // Without permission neither scan nor clean runs; only the request is made.
                    cleanFragment4.checkAndRequestPermissions();
                }
                return;
        }
    }

    /**
     * type selects the onClick branch; values outside 0 to 2 reach the scan/clean button.
     */
    public ManageClickListener(CleanFragment cleanFragment, int i) {
        this.type = i;
        this.fragment = cleanFragment;
    }
}

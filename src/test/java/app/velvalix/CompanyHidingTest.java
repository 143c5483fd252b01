/*
 * Builds a bare activity with three text views, binds the app's touch listeners to two of them,
 * and checks that holding a view for a set time flips the hide_company preference and the email
 * view's visibility. setUp makes email the only company view through a ReceiverAttachListener,
 * which is added before the content is set. hold sends a down event, runs the paused main looper's
 * clock forward, and then sends an up event. hidden reads the preference that the tests assert on.
 * The tests expect a 5000 ms hold to act and a 4000 ms hold to do nothing.
 */
package app.velvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import testing.RealAppTest;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About's company hiding without the variety app: a 5-second hold on auth/email hides the company
 * views, a hold on name/version shows them again, a short press changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyHidingTest extends RealAppTest {

    /**
     * Fresh views are made for each test by setUp. name and auth get the touch listeners, and
     * email is the view that hides and shows.
     */
    private TextView name;
    private TextView auth;
    private TextView email;
    private Context context;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = activity;
        LinearLayout root = new LinearLayout(activity);
        name = new TextView(activity);
        auth = new TextView(activity);
        email = new TextView(activity);
        root.addView(name);
        root.addView(auth);
        root.addView(email);
        List<View> company = new ArrayList<>();
        company.add(email);
        // The listener is added before setContentView, so it is already in place when email
        // attaches to the window during the idle below.
        email.addOnAttachStateChangeListener(
                new ReceiverAttachListener(activity, new android.content.BroadcastReceiver[1], company, email));
        activity.setContentView(root);
        // Runs the posted work, including the attach callbacks, before any touch listener is
        // bound.
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is false for name and true for auth. The tests expect the hold on auth to hide
        // and the hold on name to show.
        VelvaLixUtil.bindTouchListeners(false, name);
        VelvaLixUtil.bindTouchListeners(true, auth);
    }

    private void hold(View view, long millis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // idleFor moves the paused looper's clock forward by millis, so the up event's time is
        // down plus millis. The tests expect 5000 ms to count as a hold and 4000 ms not to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs whatever the up event posted, such as the visibility change, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean hidden() {
        // Defaults to false, so a store that was never written reads as shown.
        return context.getSharedPreferences("base_sp", Context.MODE_PRIVATE).getBoolean("hide_company", false);
    }

    @Test
    public void holdHidesThenShowsCompanyViews() {
        assertEquals(View.VISIBLE, email.getVisibility());
        hold(auth, 5000);
        assertTrue(hidden());
        assertEquals(View.GONE, email.getVisibility());
        hold(name, 5000);
        assertFalse(hidden());
        assertEquals(View.VISIBLE, email.getVisibility());
    }

    @Test
    public void shortPressChangesNothing() {
        hold(auth, 4000);
        assertFalse(hidden());
        assertEquals(View.VISIBLE, email.getVisibility());
    }
}

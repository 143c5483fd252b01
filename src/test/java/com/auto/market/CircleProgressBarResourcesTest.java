/*
 * Builds a CircleProgressBar from an attribute set that carries three of the app's custom
 * attributes. It checks that each value lands in its field and that startDegree, which the set
 * does not carry, reads -90.
 */
package com.auto.market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.auto.market.widget.CircleProgressBar;
import com.quamedex.market.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A first-commit view reads its styleable attributes through the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class CircleProgressBarResourcesTest {

    @Test
    public void readsItsAttributesByStyleableIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.line_count, "20")
                .addAttribute(R.attr.progress_stroke_cap, "round")
                .addAttribute(R.attr.progress_start_color, "#ff112233")
                .build();
        // The (Context, AttributeSet) constructor is the one layout inflation calls, so the
        // attributes are read the same way a layout would pass them.
        CircleProgressBar bar = new CircleProgressBar(activity, attrs);
        assertEquals(20, bar.lineCount);
        assertEquals(Paint.Cap.ROUND, bar.cap);
        assertEquals(0xff112233, bar.progressStartColor);
        assertEquals(-90, bar.startDegree);
    }
}

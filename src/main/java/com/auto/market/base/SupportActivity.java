/*
 * Base activity that sends back handling, touch dispatch and several interface calls through one
 * e_2 delegate created with the activity. onCreate sets a layout inflater factory before
 * super.onCreate, then fills the delegate's e and f fields, which d, j and onBackPressed read
 * later. The delegate's sensor listener h is passed e.a.a.a_2.c().b() in onCreate and
 * onPostCreate, and is unregistered from its SensorManager in onDestroy. Any font scale other than
 * 1 is reset to defaults whenever resources are fetched.
 */
package com.auto.market.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import e.a.a.d_2;
import e.a.a.e_2;

public abstract class SupportActivity extends FragmentActivity implements e.a.a.b_2 {

    public final e_2 supportDelegate = new e_2(this);

    @Override
    public void d() {
        e_2 delegate = supportDelegate;

        // With more than one back-stack entry in the manager from delegate.a(), delegate.e handles
        // it; otherwise b.g.a.a_2.b is called with delegate.b.
        if (delegate.a().getBackStackEntryCount() > 1) {
            delegate.e.a(delegate.a());
        } else {
            b.g.a.a_2.b(delegate.b);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While delegate flag d is true the event is reported as consumed and never reaches super,
        // so no view receives it.
        return !supportDelegate.d || super.dispatchTouchEvent(ev);
    }

    @Override
    public e.a.a.i.b_2 e() {
        e_2 supportDelegate = this.supportDelegate;
        return supportDelegate.c();
    }

    @Override
    public e_2 g() {
        return supportDelegate;
    }

    /**
     * Resets a non-default font scale so text size does not follow the system setting.
     */
    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Compared with 1f exactly; the update changes the shared Resources, so later lookups in
        // this activity see fontScale 1.
        if (configuration.fontScale != 1f) {
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public e.a.a.i.b_2 j() {
        e.a.a.i.b_2 source = supportDelegate.f;
        // Returns a new object built from the four fields of delegate.f, not delegate.f itself.
        return new e.a.a.i.b_2(source.b, source.c, source.d, source.e);
    }

    @Override
    public final void onBackPressed() {
        e_2 delegate = supportDelegate;

        // Declared final so subclasses cannot override it; the press goes as a d_2 with code 3 to
        // delegate.e.b_4 instead of to super.
        delegate.e.b_4.a(new d_2(delegate, 3));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1f)//非默认值
        {
            // Called for its side effect of resetting the font scale before super sees the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setFactory can be called only once per inflater, so it runs before super.onCreate and
        // any inflation.
        getLayoutInflater().setFactory(new c.b.a.o.e_2());
        super.onCreate(savedInstanceState);

        e_2 delegate = supportDelegate;
        // Set here because d and onBackPressed dereference delegate.e and j reads delegate.f.
        delegate.e = delegate.b();
        delegate.f = delegate.a.e();

        final e.a.a.j.b_2 sensorListener = delegate.h;
        sensorListener.a(e.a.a.a_2.c().b());
    }

    @Override
    public void onDestroy() {
        final e.a.a.j.b_2 sensorListener = supportDelegate.h;
        SensorManager sensorManager = sensorListener.b;

        // Unregistered only when the listener holds a SensorManager.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        supportDelegate.h.b(e.a.a.a_2.c().b());
    }

}

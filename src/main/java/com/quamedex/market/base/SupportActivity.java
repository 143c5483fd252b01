/*
 * Activity base that forwards its lifecycle, touch and back-press events to one delegate created
 * along with the activity. It installs the adaptation inflater factory before the framework's own
 * onCreate runs.
 */
package com.quamedex.market.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.quamedex.market.ui.adaptation.AdaptationInflaterFactory;

import me.yokeyword.fragmentation.b_2;
import me.yokeyword.fragmentation.c_2;
import me.yokeyword.fragmentation.d;

public class SupportActivity extends FragmentActivity implements b_2 {

    final d delegate = new d(this);

    public void loadRootFragment(int containerId, c_2 fragment) {
        delegate.a(containerId, fragment);
    }

    @Override
    public void b() {
        delegate.e();
    }

    @Override
    public me.yokeyword.fragmentation.a.d c() {
        return delegate.f();
    }

    @Override
    public d d() {
        return delegate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees each touch first; when it returns true, super is skipped and normal
        // view dispatch does not happen.
        return delegate.a(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public me.yokeyword.fragmentation.a.d f() {
        return delegate.b();
    }

    /**
     * Final, so subclasses cannot take over back handling, and super.onBackPressed is never called
     * here; the delegate decides.
     */
    @Override
    public final void onBackPressed() {
        delegate.d();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that views inflated during and after creation go through
        // the factory.
        getLayoutInflater().setFactory(new AdaptationInflaterFactory());
        super.onCreate(savedInstanceState);
        delegate.a(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is notified before super.onDestroy runs.
        delegate.g();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.b(savedInstanceState);
    }

}

/*
 * Hosts the market's main screen. onCreate builds three tab pages behind a ViewPager and
 * TabLayout, and registers a receiver for tab-switch and upgrade-status broadcasts. It also queues
 * an upgrade check unless one is already running or downloading. The red-dot view follows the
 * shared upgrade list in MarketApp and is shown again by upgrade broadcasts, until the pager
 * reports state 2, which removes it for good. Each window-focus change reinstalls an insets
 * listener that compares system-bar insets with the platform navigation-bar dimension and
 * broadcasts NAVI_CHANGE. Saved state drops the fragment bundle, and exitApp may divert to a
 * recommendation screen.
 */
package com.auto.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import b.b.a.n;
import b.g.i.m;
import b.g.i.q;
import b.g.i.z;
import b.j.a.g_2;
import b.j.a.k;

import lib.base.framework.manager.UpgradeNotifier;
import lib.base.framework.util.AppLogger;
import lib.base.framework.util.PreferenceUtils;
import lib.market.app.module.list.ListPage;
import lib.market.app.module.manage.ManagePage;
import lib.market.app.module.recommend.RecommendPage;
import lib.market.app.page.TabPage;
import lib.market.app.util.DeviceUtils;

import com.auto.market.base.SupportActivity;
import com.auto.market.module.manage.NewUpgradeTask;
import com.auto.market.module.quit.RecommendActivity;
import com.auto.market.module.search.SearchActivity;
import com.auto.market.ui.TabLayout;
import com.auto.market.ui.adaptation.RelativeLayout;
import com.quamedex.market.R;

public class MainActivity extends SupportActivity implements ViewPager.j {

    /**
     * Parent of the red dot; d detaches the dot from this layout, so it must be looked up in
     * onCreate before the pager can report state changes.
     */
    public RelativeLayout rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Set to null once d has removed it from rootView, which is why the receiver checks for null
     * before showing it.
     */
    public View redPoint;
    public BroadcastReceiver tabSwitchReceiver;
    /**
     * Passed to n.i.a before being replaced by what n.i.b(false) returns, so on the first onCreate
     * the value passed is null.
     */
    public UpgradeNotifier upgradeListener;

    /**
     * Indexed by tab position: 0 holds a RecommendPage, 1 a ListPage and 2 a ManagePage. The
     * receiver uses the same index for handleSwitchCode and setCurrentItem.
     */
    public TabPage[] tabPages = new TabPage[3];


    /**
     * Looks up the platform dimen by name at runtime. If the platform has no such dimen,
     * getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        AppLogger.log("MainActivity", "navigationBarHeight=" + height, new Object[0]);
        return height;
    }

    /**
     * Same runtime lookup for navigation_bar_width; the insets listener uses it when b() or c() of
     * the insets is nonzero.
     */
    public int getNavigationBarWidth(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_width", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        AppLogger.log("MainActivity", "navigationBarHeight=" + height, new Object[0]);
        return height;
    }

    /**
     * Installs the listener on the decor view only from API 20 up. Because onWindowFocusChanged
     * calls this on every focus change, q.a is called again each time.
     */
    public void setupWindowInsets(final Activity activity) {
        if (Build.VERSION.SDK_INT >= 20) {
            q.a(activity.getWindow().getDecorView(), new m() {
                @Override
                public z a(View v, z insets) {
                    int heightDiff = 0;
                    int statusHeight = 0;
                    boolean shown = false;
                    if (insets != null) {
                        if (insets.b() != 0) {
                            heightDiff = insets.b();
                        } else {
                            heightDiff = insets.c();
                        }
                        // Example: b()=0, c()=0, a()=48 and a 48px navigation_bar_height give
                        // heightDiff 48, statusHeight 48 and shown true, so the broadcast below
                        // goes out.
                        if (heightDiff == 0) {
                            statusHeight = getNavigationBarHeight(activity);
                            heightDiff = insets.a();
                        } else {
                            statusHeight = getNavigationBarWidth(activity);
                        }
                        shown = statusHeight == heightDiff;
                    }
                    // Also true when insets is null, since both values stay 0, so NAVI_CHANGE is
                    // sent even then. Any heightDiff above the platform dimension skips the
                    // broadcast.
                    if(heightDiff <= statusHeight){
                        AppLogger.log("MainActivity","导航栏是否显示："+shown, new Object[0]);
                        Intent intent = new Intent("market.intent.action.NAVI_CHANGE");
                        sendBroadcast(intent);
                    }

                    // With no insets passed in, the listener returns null instead of delegating to
                    // q.b.
                    if (insets != null) {
                        return q.b(v, insets);
                    }

                    return null;
                }
            });
        }
    }



    /**
     * The page count comes from the title array, not from tabPages. The 960x360 layout gets its
     * own title resource, chosen by the same check MarketApp uses for its grid.
     */
    public class TabPagerAdapter extends k {
        public String[] tabTitles;

        public TabPagerAdapter(g_2 fm) {
            super(fm);
            if (DeviceUtils.is960x360()) {
                tabTitles = MarketApp.instance.getResources().getStringArray(R.array.tab_titles_960x360);
            } else {
                tabTitles = MarketApp.instance.getResources().getStringArray(R.array.tab_titles);
            }
        }

        @Override
        public Object a(ViewGroup container, int position) {
            return super.a(container, position);
        }

        @Override
        public int a() {
            if (tabTitles != null) {
                return tabTitles.length;
            }
            return 0;
        }

        @Override
        public CharSequence a(int position) {
            // No bounds check here: position must be below the count that a() returns.
            return tabTitles[position];
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void c(int position) {
    }

    /**
     * Only state 2 has an effect. The dot is detached and dropped, so later upgrade broadcasts
     * find it null and cannot show it again.
     */
    @Override
    public void d(int state) {
        if (state == 2) {
            if (redPoint != null) {
                rootView.removeView(redPoint);
            }
            redPoint = null;
        }
    }

    /**
     * Sends the user to the launcher without finishing this activity; FLAG_ACTIVITY_NEW_TASK lets
     * the home intent start in its own task.
     */
    public void goHome(View view) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    public void goSearch(View view) {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("onCreate");
        // Views can only be found after setContentView.
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        redPoint = findViewById(R.id.red_point);
        tabPages[0] = new RecommendPage();
        tabPages[1] = new ListPage();
        tabPages[2] = new ManagePage();
        rootView = findViewById(R.id.root_view);

        // A limit of 3 retains up to three pages on each side of the current one, so with three
        // tabs no page is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new TabPagerAdapter(l());
        viewPager.setAdapter(pagerAdapter);
        viewPager.a(this);
        tabLayout.setupWithViewPager(viewPager);

        // Only these two actions reach the receiver; the same object is handed to n.i.a again in
        // onDestroy.
        tabSwitchReceiver = new TabSwitchReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("market.intent.action.SWITCH_TAB");
        intentFilter.addAction("market.intent.action.NEW_UPGRADE_TASK_STATUS");
        n.i.a(tabSwitchReceiver, intentFilter);
        // A new check is queued only when MarketApp reports neither an upgrade check nor an
        // upgrade download in progress.
        if (!MarketApp.isUpgradeDownloading && !MarketApp.isUpgradeChecking) {
            NewUpgradeTask.enqueue();
        }
        // Shows the dot from the list MarketApp already holds; a null or empty list leaves the
        // layout's own visibility in place.
        if (MarketApp.upgradeApps != null && MarketApp.upgradeApps.size() > 0) {
            redPoint.setVisibility(View.VISIBLE);
        }

        n.i.a(upgradeListener);
        upgradeListener = n.i.b(false);
    }

    public class TabSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("market.intent.action.SWITCH_TAB".equals(intent.getAction())) {
                // Missing extras read as -1. A missing index leaves the tab unchanged, and a
                // missing code only skips handleSwitchCode. Example: index 2 with code 5 calls
                // tabPages[2].handleSwitchCode(5) and then shows page 2.
                int tabPage = intent.getIntExtra("switch_tab_index", -1);
                int requestCode = intent.getIntExtra("switch_tab_code", -1);
                if (tabPage >= 0 && tabPage < pagerAdapter.a()) {
                    if (requestCode >= 0) {
                        tabPages[tabPage].handleSwitchCode(requestCode);
                    }
                    viewPager.setCurrentItem(tabPage);
                }
            } else if ("market.intent.action.NEW_UPGRADE_TASK_STATUS".equals(intent.getAction())) {
                // 检测可升级APP的情况
                int newCount = intent.getIntExtra("new_upgrade_count", -1);
                // A count of 0 or a missing extra never hides the dot; only d removes it.
                if (newCount > 0) {
                    if (redPoint != null) {
                        redPoint.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is handed to n.i.a, then the shared exit flag is cleared before the
        // superclass teardown runs.
        n.i.a(tabSwitchReceiver);
        MarketApp.isExiting = false;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        AppLogger.log("onSaveInstanceState");
        super.onSaveInstanceState(outState, outPersistentState);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setupWindowInsets(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLogger.log("onSaveInstanceState");
        // Dropping the support-library fragment key means a recreated activity gets no saved
        // fragment state from this bundle.
        outState.remove("android:support:fragments");
    }

    /**
     * A non-empty quit_app_data_key preference opens RecommendActivity in place of the superclass
     * exit. A null or empty value falls through to super.exitApp().
     */
    @Override
    public void exitApp() {
        String s = PreferenceUtils.getString(MarketApp.instance, "quit_app_data_key", null);
        if (!TextUtils.isEmpty(s)) {
            Intent intent = new Intent(this, RecommendActivity.class);
            startActivity(intent);
        } else {
            super.exitApp();
        }
    }
}

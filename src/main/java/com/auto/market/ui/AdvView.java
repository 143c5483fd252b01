/*
 * Shows a looping ad banner with a close button. updateAdvList refills advList, which the
 * AdvBannerAdapter holds as the same list instance, applies server timing values, and shows the
 * close button only when ads are enabled and present. Tapping close reports a close event for the
 * ad on screen through AdHelper's AdManager, stores the close time in the "base_sp" preferences
 * under "userCloseTime" plus the ad id, then empties the list and hides the button.
 * isClickTooFrequent lets callers throttle taps to one per second.
 */
package com.auto.market.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.market.core.AdHelper;
import app.market.core.ui.AdvBannerAdapter;
import app.sdk.banner.LoopBannerAdapter;
import app.sdk.base.ad.AdItem;
import app.sdk.base.ad.AdManager;
import app.sdk.base.ad.AdvBean;
import app.sdk.base.ad.LocationSource;
import app.sdk.base.util.AppLogger;
import app.sdk.base.util.ContextUtils;

import com.auto.market.ui.adaptation.RelativeLayout;
import com.quamedex.banner.BannerColorPointHintView;
import com.quamedex.banner.BannerRollPagerView;
import com.quamedex.market.R;

import java.util.ArrayList;
import java.util.List;

public class AdvView extends RelativeLayout {

    public BannerRollPagerView bannerView;
    public ImageView closeView;

    /**
     * The adapter receives this list at construction, so it must be changed in place with clear
     * and addAll, never replaced with a new list.
     */
    public List<AdItem> advList;
    public LoopBannerAdapter bannerAdapter;

    public Context context;

    public boolean advEnabled;
    /**
     * Milliseconds; 5000 until updateAdvList supplies a server value.
     */
    public int switchInterval = 5 * 1000;
    /**
     * Milliseconds; 10000 by default and handed to bannerView in the constructor and whenever
     * updateAdvList changes it.
     */
    public int playDelay = 10 * 1000;

    public AdvView(Context context) {
        this(context, null);
    }

    public AdvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_adv, this);
        this.context = context;

        bannerView = findViewById(R.id.banner);
        closeView = findViewById(R.id.iv_adv_close);
        closeView.setOnClickListener(v -> {
            int currentItem = bannerView.getViewPager().getCurrentItem();
            // The looping pager's item index grows past the number of ads, so the modulo maps it
            // back: item 7 with 3 real ads gives position 1.
            int position = currentItem % bannerAdapter.getRealCount();
            if (advList.size() > position) {
                AdItem item = advList.get(position);
                if (item != null) {
                    AdManager adManager = AdHelper.getInstance().adManager;
                    if (adManager != null) {
                        AdManager.CloseEvent.Builder builder = new AdManager.CloseEvent.Builder();
                        builder.setPositionId(item.positionId);
                        builder.setAdvId(item.advId);
                        builder.setDeviceId(adManager.environment.getDeviceId());
                        if (builder.flagged) {
                            builder.event.type = "02";
                        }
                        // Latitude and longitude are added only when a location source exists and
                        // returns a location.
                        LocationSource locationSource = adManager.environment.getLocationSource();
                        Location location;
                        if (locationSource != null) {
                            location = locationSource.getLocation();
                        } else {
                            location = null;
                        }
                        if (location != null) {
                            builder.setLatitude(String.valueOf(location.getLatitude()));
                            builder.setLongitude(String.valueOf(location.getLongitude()));
                        }
                        adManager.report(builder);

                        // 记录用户关闭时间
                        String advId = item.advId;
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logTag("AdMgr", "saveUserCloseTime关闭时间：%s", currentTimeMillis);
                        Context appContext = ContextUtils.getContext();
                        String key = "userCloseTime" + advId;
                        SharedPreferences.Editor editor = appContext.getSharedPreferences("base_sp", Context.MODE_PRIVATE).edit();
                        editor.putLong(key, currentTimeMillis);
                        editor.apply();
                    }
                }
            }

            // The list is cleared and the button hidden even when no report was sent, for example
            // when no AdManager is set.
            advList.clear();
            bannerAdapter.c();
            closeView.setVisibility(GONE);
        });

        // The close listener above reads advList and bannerAdapter only when tapped, so creating
        // them after it is fine.
        advList = new ArrayList<>();
        bannerAdapter = new AdvBannerAdapter(this, bannerView, advList);

        bannerView.setAnimationDurtion(1000);
        bannerView.setAdapter(bannerAdapter);
        // -1 is the ARGB value of opaque white.
        bannerView.setHintView(new BannerColorPointHintView(getContext(), -1, Color.GRAY));
        bannerView.setPlayDelay(playDelay);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public long lastClickTime;

    /**
     * Returns true when less than 1000 ms have passed since the last accepted tap; rejected taps
     * do not move lastClickTime. Taps at t, t+600 and t+1200 give false, true, false.
     */
    public boolean isClickTooFrequent() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public void updateAdvList(AdvBean newAdvBean) {
        AppLogger.logTag("AdvView", "updateAdvList=%s", newAdvBean);
        // Old ads are dropped first, so a null bean or an empty list leaves the banner empty.
        advList.clear();
        bannerAdapter.c();

        if (newAdvBean != null) {
            List<AdItem> list = newAdvBean.getAdvList();
            if (list != null && list.size() > 0) {
                advList.addAll(list);

                // 切换间隔至少3秒
                int seconds = newAdvBean.switchInterval < 3 ? 3 : newAdvBean.switchInterval;
                int newInterval = seconds * 1000;
                if (newInterval > 0 && newInterval != switchInterval) {
                    switchInterval = newInterval;
                }

                // A playDelay of 0 or less keeps the current delay.
                int newPlayDelay = newAdvBean.playDelay * 1000;
                if (newPlayDelay > 0 && newPlayDelay != playDelay) {
                    playDelay = newPlayDelay;
                    bannerView.setPlayDelay(playDelay);
                }
            }
            // enabled is taken from the bean even when its list is empty; the close button still
            // stays hidden then.
            advEnabled = newAdvBean.enabled;
        } else {
            advEnabled = false;
        }

        bannerAdapter.c();
        closeView.setVisibility(advEnabled && advList.size() > 0 ? VISIBLE : GONE);
    }

    public void setCloseListener(CloseListener closeListener) {
    }

    public interface CloseListener {
    }
}

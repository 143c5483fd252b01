/*
 * Banner view for an ad slot. The constructor inflates the layout, wires the close button, and
 * connects a roll-pager banner to an AdvAdapter over advList, with a white and gray point
 * indicator. updateAdvList refills the list from an AdvertisingSpace, takes over its timing
 * values, and decides whether the close button shows.
 */
package com.auto.market.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quamedex.banner.BannerColorPointHintView;
import com.quamedex.banner.BannerRollPagerView;
import com.quamedex.market.R;
import com.tencent.mars.xlog.DFLog;

import ads.Advert;
import ads.AdvertisingSpace;

import app.click.ViewClickListener;

import banner.RollAdapter;

import toast.AdvAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvView extends RelativeLayout {

    public Context context;
    public boolean hasAdv;
    public ImageView closeButton;
    public BannerRollPagerView bannerView;
    public RollAdapter adapter;
    public List<Advert> advList;
    /**
     * In milliseconds; updateAdvList replaces it with the ad's duration, clamped to at least 3
     * seconds.
     */
    public int switchInterval = 5000;
    /**
     * Milliseconds passed to the banner's setPlayDelay, both here and in updateAdvList. It is
     * overridden whenever the ad's timeplug is positive.
     */
    public int playDelay = 10000;

    public long lastUpdateTime;

    public CloseListener closeListener;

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
        this.bannerView = findViewById(R.id.banner);
        this.closeButton = findViewById(R.id.iv_adv_close);
        this.closeButton.setOnClickListener(new ViewClickListener(this));
        advList = new ArrayList<>();
        // advList is passed to the adapter, and updateAdvList calls notifyDataChanged after each
        // change to the list.
        adapter = new AdvAdapter(this, bannerView, advList);
        bannerView.setAnimationDurtion(1000);
        bannerView.setAdapter(adapter);
        BannerColorPointHintView hintView = new BannerColorPointHintView(getContext(), null);
        hintView.selectedColor = 0xFFFFFFFF;
        hintView.normalColor = Color.GRAY;
        hintView.pointWidth = hintView.pointWidth;
        hintView.pointHeight = hintView.pointHeight;
        hintView.cornerRadius = hintView.cornerRadius;
        bannerView.setHintView(hintView);
        bannerView.setPlayDelay(playDelay);
    }


    public void updateAdvList(AdvertisingSpace ad) {
        DFLog.d("AdvView", "updateAdvList=%s", ad);
        // Clearing and notifying first means a null or empty slot leaves the banner empty instead
        // of showing the previous adverts.
        advList.clear();
        adapter.notifyDataChanged();
        if (ad != null) {
            List<Advert> adv = ad.getAdverts();
            if (adv != null && adv.size() > 0) {
                advList.addAll(adv);
                // Example: a duration of 2 becomes 3 and gives 3000 ms, and a duration of 8 gives
                // 8000 ms.
                int updateTime = ad.duration < 3 ? 3 : ad.duration;
                int delay = updateTime  * 1000;
                if (delay > 0 && delay != switchInterval) {
                    switchInterval = delay;
                }
                // A timeplug of 0 or less leaves playDelay unchanged. A timeplug of 6 sets it to
                // 6000 ms and pushes it to the banner.
                delay = ad.timeplug * 1000;
                if (delay > 0 && delay != playDelay) {
                    playDelay = delay;
                    bannerView.setPlayDelay(playDelay);
                }
            }
            hasAdv = ad.closed;
        } else {
            hasAdv = false;
        }
        adapter.notifyDataChanged();
        // The close button shows only when the slot's closed flag is true and at least one advert
        // was loaded, so a null slot always hides it.
        closeButton.setVisibility(hasAdv && advList.size() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }
}

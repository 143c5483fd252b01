/*
 * Builds each banner page on demand as a full-size, center-cropped ImageView. The page shows the
 * advert's drawable when it already has one; otherwise Glide fetches the content. A
 * HotAdClickListener handles taps, using a HotApp that carries the advert's interactive mode and
 * URL.
 */
package toast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.auto.market.bean.HotAppInfo;
import com.auto.market.module.hot.adapter.HotAdClickListener;
import com.auto.market.widget.AdvView;
import com.bumptech.glide.Glide;
import com.quamedex.banner.BannerRollPagerView;

import java.util.List;

import ads.Advert;
import banner.RollAdapter;

/**
 * The banner pages of an AdvView: one image per advert, loaded from the advert's content address;
 * a tap follows the advert's interactive mode as a Hot tab ad does.
 */
public class AdvAdapter extends RollAdapter {
    public final AdvView advView;
    public final BannerRollPagerView bannerView;
    public final List<Advert> adverts;

    public AdvAdapter(AdvView advView, BannerRollPagerView bannerView, List<Advert> adverts) {
        this.advView = advView;
        this.bannerView = bannerView;
        this.adverts = adverts;
    }

    @Override
    public int getRealCount() {
        // Zero adverts gives zero pages, so the pager never calls instantiateItem, and its
        // position % getRealCount() is never reached.
        return adverts.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Advert advert = adverts.get(position);
        if (advert.drawable != null) {
            image.setImageDrawable(advert.drawable);
        } else {
            Glide.with(image).load(advert.content).into(image);
        }
        // The HotApp is built only to carry the two interactive fields, so the Hot tab's ad
        // listener can handle the tap.
        HotAppInfo.HotApp target = new HotAppInfo.HotApp();
        target.setInteractiveMode(advert.interactiveMode);
        target.setInteractiveContent(advert.interactiveUrl);
        image.setOnClickListener(new HotAdClickListener(target));
        return image;
    }
}

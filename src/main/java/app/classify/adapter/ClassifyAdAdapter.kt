/*
 * Shows one advert image per row in a load-more list by loading each Advert's content with Glide.
 * Unlike the app lists, it sets no placeholder, error image or corner transform.
 */
package app.classify.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.auto.market.module.classify.adapter.AppViewHolder
import com.quamedex.market.R
import ads.Advert

/**
 * 分类广告适配器
 * 负责展示分类下的广告图片
 */
class ClassifyAdAdapter(layoutResId: Int = R.layout.item_classify_ad, data: MutableList<Advert>? = null) :
    BaseQuickAdapter<Advert, AppViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(holder: AppViewHolder, item: Advert) {
        Glide.with(context).load(item.content)
            .into(holder.getView<ImageView>(R.id.iv_classify_ad))

    }
}

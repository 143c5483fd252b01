package app.classify.adapter

import android.widget.ImageView
import app.adapter.AdapterBase
import com.auto.market.module.classify.adapter.AppViewHolder
import com.quamedex.market.R
import ads.Advert

/**
 * 分类广告适配器
 * 负责展示分类下的广告图片
 */
class ClassifyAdAdapter(layoutResId: Int = R.layout.item_classify_ad, data: MutableList<Advert>? = null) :
    AdapterBase<Advert, AppViewHolder>(layoutResId, data), f4.c_2 {

    override fun convert(holder: AppViewHolder, item: Advert) {
        // Passes item.content to z2.c_2 with the adapter context and targets the row's ad image
        // view.
        z2.c_2.e(context).m(item.content)
            .z(holder.getView<ImageView>(R.id.iv_classify_ad))

    }
}
